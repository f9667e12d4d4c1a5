package com.ti.et.app.nav.quickpoll;

import java.util.EventObject;

/**
 * The quick poll option "allow students to resubmit" was set on or off.
 */
public class AllowResubmitState extends EventObject
{
    private static final long serialVersionUID = 1L;

    /**
     * true when resubmitting is allowed; fixed when the event is made.
     */
    private final boolean resubmitState;

    public AllowResubmitState(Object source, boolean resubmitState)
    {
        super(source);
        this.resubmitState = resubmitState;
    }

    public boolean getResubmitState()
    {
        return resubmitState;
    }
}
