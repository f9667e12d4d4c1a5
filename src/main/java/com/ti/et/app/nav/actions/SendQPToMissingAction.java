package com.ti.et.app.nav.actions;

import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.app.nav.NavigatorBaseAbstractAction;
import com.ti.et.app.nav.quickpoll.QuickPollStartStopEvent;
import com.ti.et.app.nav.quickpoll.QuickPollStartStopListenerInterface;
import com.ti.et.framework.PerspectiveChangeListener;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.reviewws.QuickPollManager;

import java.awt.event.ActionEvent;

/**
 * Sends the last quick poll of the running class again, to the students who did not get it.
 * Enabled in the review workspace once a poll of this class has been stopped, while no poll runs.
 */
public class SendQPToMissingAction extends NavigatorBaseAbstractAction
    implements QuickPollStartStopListenerInterface, PerspectiveChangeListener {

    private static final long serialVersionUID = 1L;

    private final NavigatorApplication mApp;

    /** Whether a poll was run in the current class. */
    private boolean pollRun;

    public SendQPToMissingAction(IResourceManagement resourceMgt, String key, NavigatorApplication mApp) {
        super(resourceMgt, key);
        this.mApp = mApp;
        // Stays disabled until registerListenersToSendQPToMissingAction runs.
        setEnabled(false);
    }

    /**
     * Registers the listeners that drive the enabled state; the quick poll controller and the
     * perspective manager must exist.
     */
    public void registerListenersToSendQPToMissingAction() {
        mApp.getQuickPollController().getQuickPollStartStopIterator().addQuickPollListenerInterface(this);
        mApp.getMainFrame().getPerspectiveManager().addPerspectiveChangeListener(this);
        ClassSession.addListener(new ClassSession.Listener() {
            public void open(ClassPeriod classPeriod) {
                pollRun = false;
                updateEnableState();
            }

            public void close() {
                pollRun = false;
                // Disabled as soon as the class starts closing, before it has ended.
                setEnabled(false);
            }

            public void closed() {
                setEnabled(false);
            }

            public void addUserSession(UserSession session) {
            }

            public void removeUserSession(UserSession session) {
            }
        });
        updateEnableState();
    }

    @Override
    public void updateEnableState() {
        setEnabled(pollRun && ClassSession.getCurrent() != null
            && !QuickPollManager.getInstance().isActiveQuickPoll()
            && "review".equals(mApp.getMainFrame().getPerspectiveManager().getCurrentPerspectiveKey()));
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        super.actionPerformed(event);
        mApp.getQuickPollController().sendQPToMissing();
    }

    public void quickPollStarted(QuickPollStartStopEvent event) {
        // Disabled directly: no resend while a poll runs.
        setEnabled(false);
    }

    public void quickPollStoped(QuickPollStartStopEvent event) {
        // The first stopped poll of a class makes the action available, subject to the other
        // conditions in updateEnableState.
        pollRun = true;
        updateEnableState();
    }

    /**
     * Leaving or entering the review workspace changes availability.
     */
    public void perspectiveChanged(String oldKey, String newKey) {
        updateEnableState();
    }
}
