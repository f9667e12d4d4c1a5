/*
 * Holds option listeners in a copy-on-write list and forwards each option event to all of them, in
 * the order they were added. A listener added during a fire is not called by that fire.
 */
package com.ti.et.app.nav.quickpoll;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the quick poll option listeners and tells each of them when an option changes.
 */
public class QuickPollOptionsListenerIterator
{
    private final List<QuickPollOptionsListenerInterface> listeners =
        new CopyOnWriteArrayList<QuickPollOptionsListenerInterface>();

    public void addQuickPollOptionsListenerInterface(QuickPollOptionsListenerInterface listener)
    {
        // A listener equal to one already held is not added again, so it is told once per event.
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    public void fireAllowDocumentAccessState(AllowDocumentAccessState state)
    {
        for (QuickPollOptionsListenerInterface listener : listeners)
        {
            // An exception from one listener ends the loop and reaches the caller, so the
            // listeners after it do not get that event.
            listener.statusAllowDocumentAccessState(state);
        }
    }

    public void fireAllowResubmit(AllowResubmitState state)
    {
        for (QuickPollOptionsListenerInterface listener : listeners)
        {
            listener.statusAllowResubmit(state);
        }
    }
}
