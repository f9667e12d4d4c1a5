package com.ti.et.app.nav.quickpoll;

import java.util.EventListener;

/**
 * Listener told when a quick poll option changes.
 */
public interface QuickPollOptionsListenerInterface extends EventListener
{
    /**
     * Called with the new state of the option.
     */
    void statusAllowDocumentAccessState(AllowDocumentAccessState allowDocumentAccessState);

    void statusAllowResubmit(AllowResubmitState allowResubmitState);
}
