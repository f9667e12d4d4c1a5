// Stand-in for the Review workspace (com.ti.et.reviewws): what the classroom side asks of it about
// quick polls (settings, naming, the poll shown, monitoring) and the monitoring listeners.
package com.ti.et.reviewws;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ti.eps.nav.host.model.queue.ClassRecordEvent;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.ExecutionContext;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.settings.Settings;

public final class ReviewWSAPI {

	private static final Logger LOGGER = Logger.getLogger(ReviewWSAPI.class.getName());

	private static final List<QuickPollMonitoringListener> LISTENERS = new CopyOnWriteArrayList<QuickPollMonitoringListener>();

	private ReviewWSAPI() {
	}

	private static ReviewApplication review() {
		return (ReviewApplication) Application.getINSTANCE().getAppDelegateManager().getDelegate("review");
	}

	public static void addQuickPollMonitoringListener(QuickPollMonitoringListener listener) {
		if (!LISTENERS.contains(listener)) {
			LISTENERS.add(listener);
		}
	}

	public static void removeQuickPollMonitoringListener(QuickPollMonitoringListener listener) {
		LISTENERS.remove(listener);
	}

	/** The document settings of the poll shown in the review workspace (the system settings when none is). */
	public static Settings getCurrentQuestionSettings() {
		DocController current = review().focusManager().getCurrentDocController();
		if (current == null) {
			return Settings.getSystemSettings();
		}
		return ApplWrapper.GetDocumentSettings(current.getExecContext().getId());
	}

	/**
	 * The class event of the poll selected in the review workspace while that workspace is shown;
	 * null otherwise (a new poll is made).
	 */
	public static ClassRecordEvent getQuickPollClassRecordEvent() {
		String key = Application.getINSTANCE().getMainFrame().getPerspectiveManager().getCurrentPerspectiveKey();
		return "review".equals(key) ? review().getSelectedPoll() : null;
	}

	/** The problem name of a poll document: "Poll n", n counting the polls of this class session. */
	public static String formatPollProblemName(boolean isReview) {
		int count = review().getPollCount();
		return "Poll " + (isReview ? Math.max(1, count) : count + 1);
	}

	/**
	 * Puts the poll into the review workspace and returns the document window whose last page is
	 * the poll.
	 */
	public static DocController startQuickPoll(ClassRecordEvent event, Settings settings, ExecutionContext context,
			boolean isReview) {
		ReviewApplication review = review();
		DocController controller = isReview ? review.focusManager().getCurrentDocController()
				: review.addPoll(event);
		if (controller == null) {
			throw new IllegalStateException("No poll document in the review workspace for " + event);
		}
		if (settings != null) {
			ApplWrapper.SetDocumentSettings(controller.getExecContext().getId(), settings, false);
		}
		review.selectPoll(event);
		LOGGER.info("Quick poll " + event + " started from context " + (context == null ? "none" : context.getId()));
		fireOpen();
		return controller;
	}

	/** Monitoring starts again for a poll sent once more. */
	public static void monitoringResentQP(ClassRecordEvent event) {
		review().pollResent(event);
		review().selectPoll(event);
		fireOpen();
	}

	/** Records in the log that the poll was sent. */
	public static void notifySessionLogger(ClassRecordEvent event) {
		LOGGER.info("Quick poll sent: " + event);
	}

	/** Monitoring ends: the answers received are kept with the poll in the review workspace. */
	public static void stopMonitoring(ClassRecordEvent event) {
		review().pollStopped(event, QuickPollManager.getInstance().getAnswers());
		for (QuickPollMonitoringListener l : LISTENERS) {
			try {
				l.stopQP();
			} catch (RuntimeException e) {
				LOGGER.log(Level.WARNING, "Quick poll listener failed", e);
			}
		}
	}

	private static void fireOpen() {
		for (QuickPollMonitoringListener l : LISTENERS) {
			try {
				l.open();
			} catch (RuntimeException e) {
				LOGGER.log(Level.WARNING, "Quick poll listener failed", e);
			}
		}
	}

	static void fireStartQPInfo(QuickPollStartEvent event) {
		for (QuickPollMonitoringListener l : LISTENERS) {
			try {
				l.startQPInfo(event);
			} catch (RuntimeException e) {
				LOGGER.log(Level.WARNING, "Quick poll listener failed", e);
			}
		}
	}

	static void fireUserSentQP(UserSession user) {
		for (QuickPollMonitoringListener l : LISTENERS) {
			try {
				l.userSentQP(user);
			} catch (RuntimeException e) {
				LOGGER.log(Level.WARNING, "Quick poll listener failed", e);
			}
		}
	}
}
