/*
 * Holds start/stop listeners in a copy-on-write list, ignoring duplicates, and passes each start
 * or stop event to all of them. Each call is wrapped, so a RuntimeException from one listener is
 * logged as a warning and the others still receive the event.
 */
package com.ti.et.app.nav.quickpoll;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps the quick poll start/stop listeners and tells each of them, in the order they were added.
 */
public class QuickPollStartStopListenerIterator
{
    private static final Logger LOG = Logger.getLogger(QuickPollStartStopListenerIterator.class.getName());

    /**
     * Copy-on-write lets listeners be added while a fire is looping; the running fire keeps the
     * list it started with.
     */
    private final List<QuickPollStartStopListenerInterface> listeners =
        new CopyOnWriteArrayList<QuickPollStartStopListenerInterface>();

    public void addQuickPollListenerInterface(QuickPollStartStopListenerInterface listener)
    {
        // Adding a listener equal to one already held does nothing.
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    public void fireQuickPollStarted(QuickPollStartStopEvent event)
    {
        for (QuickPollStartStopListenerInterface listener : listeners)
        {
            try
            {
                listener.quickPollStarted(event);
            }
            catch (RuntimeException e)
            {
                // Only RuntimeException is caught; an Error thrown by a listener still ends the
                // loop and reaches the caller.
                LOG.log(Level.WARNING, "Quick poll started listener failed", e);
            }
        }
    }

    public void fireQuickPollStopped(QuickPollStartStopEvent event)
    {
        for (QuickPollStartStopListenerInterface listener : listeners)
        {
            try
            {
                listener.quickPollStoped(event);
            }
            catch (RuntimeException e)
            {
                // Same handling as for start: the failure is logged and the remaining listeners
                // are still told.
                LOG.log(Level.WARNING, "Quick poll stopped listener failed", e);
            }
        }
    }
}
