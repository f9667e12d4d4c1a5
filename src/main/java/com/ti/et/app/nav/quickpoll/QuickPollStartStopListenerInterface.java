package com.ti.et.app.nav.quickpoll;

import java.util.EventListener;

/**
 * Listener told when a quick poll starts and when it stops.
 */
public interface QuickPollStartStopListenerInterface extends EventListener
{
    void quickPollStarted(QuickPollStartStopEvent event);

    /**
     * Called when a poll stops; the method name stands as declared.
     */
    void quickPollStoped(QuickPollStartStopEvent event);
}
