package com.ti.et.app.nav.quickpoll;

import java.util.EventObject;

/**
 * The quick poll option "allow document access" was set on or off.
 */
public class AllowDocumentAccessState extends EventObject
{
    private static final long serialVersionUID = 1L;

    /**
     * true when document access is allowed; fixed when the event is made.
     */
    private final boolean documentAccessState;

    public AllowDocumentAccessState(Object source, boolean documentAccessState)
    {
        super(source);
        this.documentAccessState = documentAccessState;
    }

    public boolean getDocumentAccessState()
    {
        return documentAccessState;
    }
}
