/*
 * Measures elapsed wall-clock milliseconds between paired callbacks and posts each span as a
 * TimingHit. The pairs are class open to close, pause to resume, presentation start to stop, and
 * quick-poll start to stop. Each start callback stores a timestamp (and, for presentations and
 * polls, context) in a field, and the matching stop subtracts it from the current time. Only the
 * pause timestamp is cleared after use. The other start fields keep their last value until the
 * next start, so each stop measures from the most recent start.
 */
package com.ti.et.app.nav.analytics;

import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.model.roster.Person;
import com.ti.eps.nav.host.session.PauseManager;
import com.ti.et.phoenix.app.analytics.AnalyticsManager;
import com.ti.et.phoenix.app.analytics.TimingHit;
import com.ti.et.reviewws.QuickPollManager;
import com.ti.et.reviewws.QuickPollMonitoringListener;
import com.ti.et.reviewws.QuickPollStartEvent;

import java.util.logging.Level;
import java.util.logging.Logger;

public class NavigatorAnalyticsTiming extends NavigatorAnalyticsListener implements PauseManager.Listener {
    private static final Logger LOG = Logger.getLogger(NavigatorAnalyticsTiming.class.getName());

    /**
     * Set by open and read by close to give the class-in-session duration.
     */
    private long classPeriodStart;
    private long presentationStart;
    /**
     * Zero means no pause is pending; classPaused sets it on pause and clears it after posting on
     * resume.
     */
    private long classPeriodPaused;
    private long quickPollStart;
    /**
     * Kept from the presentation start only so the stop log can name the presenter.
     */
    private Person presenter;
    /**
     * Captured at poll start because stopQP needs the type but receives no event.
     */
    private QuickPollMonitoringListener.QPType qpType;
    
    /**
     * Default constructor.
     */
    public NavigatorAnalyticsTiming() {
        // The other listeners are registered by the superclass constructor.
        PauseManager.addListener(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.eps.nav.host.session.ClassSession.Listener#open(com.ti.eps.nav.host.model.roster.ClassPeriod)
     */
    public void open(ClassPeriod period) {
        classPeriodStart = System.currentTimeMillis();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.eps.nav.host.session.ClassSession.Listener#close()
     */
    public void close() {
        // For example, opened at 10000 ms and closed at 70000 ms posts 60000.
        long result = System.currentTimeMillis() - classPeriodStart;

        LOG.log(Level.FINER, TimingHit.CLASS_CLASS_IN_SESSION + ": " + result);
        AnalyticsManager.postHit(TimingHit.CLASS_CLASS_IN_SESSION, result);
    }

    /**
     * Public method that is called when we are pausing or resuming the session.
     * 
     * @param isPaused
     *            flag indicating whether the class is paused.
     */
    public void classPaused(boolean isPaused) {
        // A pause sets a fresh timestamp, so two pauses in a row measure from the second one.
        if (isPaused) {
            classPeriodPaused = System.currentTimeMillis();
        } else {
            // A resume with no pending pause posts nothing, and the reset below makes a repeated
            // resume post only once. For example, pause at 1000 and resume at 4000 posts 3000.
            if (classPeriodPaused > 0) {
                long result = System.currentTimeMillis() - classPeriodPaused;

                LOG.log(Level.FINER, TimingHit.CLASS_CLASS_PAUSED + ": " + result);
                AnalyticsManager.postHit(TimingHit.CLASS_CLASS_PAUSED, result);

                classPeriodPaused = 0;
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.et.livePresenter.gui.screenCapture.views.presentation.PresentationViewPanel.PresentationListener#presentationStartedAction(java.lang.Object, com.ti.eps.nav.host.model.roster.Person)
     */
    public void presentationStartedAction(Object invocationSource, Person person) {
        presentationStart = System.currentTimeMillis();
        presenter = person;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.et.livePresenter.gui.screenCapture.views.presentation.PresentationViewPanel.PresentationListener#presentationStoppedAction()
     */
    public void presentationStoppedAction() {
        long result = System.currentTimeMillis() - presentationStart;
        // Dereferences the presenter stored at the last start, so a stop needs a preceding start
        // with a non-null person.
        LOG.log(Level.FINER, "Finished Presentation of: " + presenter.getUserInfo().getUserName() + " : "
                + TimingHit.LIVE_PRESENTER_TOTAL_TIME + ": " + result + "ms");
        AnalyticsManager.postHit(TimingHit.LIVE_PRESENTER_TOTAL_TIME, result);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.et.reviewws.QuickPollMonitoringListener#startQPInfo(com.ti.et.reviewws.QuickPollStartEvent)
     */
    @Override
    public void startQPInfo(QuickPollStartEvent event) {
        quickPollStart = System.currentTimeMillis();
        qpType = event.getQpType();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.et.reviewws.QuickPollMonitoringListener#stopQP()
     */
    @Override
    public void stopQP() {
        long result = System.currentTimeMillis() - quickPollStart;

        // The shared hit constant is set to the stored type and the current allow-resubmit flag
        // before posting. The flag is therefore read at stop time, not at start.
        TimingHit.CUSTOM_QUICK_POLL_QUESTION_TYPE.updateVariableForCustomQPType(qpType,
            QuickPollManager.getInstance().isAllowResubmit());
        // The logged variable name reflects the update just made above.
        LOG.log(Level.FINER, "Analytics::" + TimingHit.CUSTOM_QUICK_POLL_QUESTION_TYPE.variable() + "::" + result);
        AnalyticsManager.postHit(TimingHit.CUSTOM_QUICK_POLL_QUESTION_TYPE, result);
    }
}
