package com.ti.et.app.nav.quickpoll;

import java.util.EventObject;

/**
 * Tells listeners that a quick poll was started or stopped.
 */
public class QuickPollStartStopEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Given by the source; this class does not interpret it.
     */
    private final int id;

    /**
     * @param source the object that started or stopped the poll
     * @param id an identifier the source gives the event
     */
    public QuickPollStartStopEvent(Object source, int id)
    {
        super(source);
        this.id = id;
    }

    public int getId()
    {
        return id;
    }
}
