// Stand-in for the Review workspace (com.ti.et.reviewws): told how a quick poll goes (monitoring
// opened, poll started, a student answered, poll stopped).
package com.ti.et.reviewws;

import com.ti.eps.nav.host.session.UserSession;

public interface QuickPollMonitoringListener {

	/** The kind of question a poll asks. */
	enum QPType {
		MULTIPLE_CHOICE,
		OPEN_RESPONSE,
		EQUATION,
		EXPRESSION,
		COORDINATE_POINTS,
		LIST,
		IMAGE,
		CHEMISTRY,
		/** The poll document does not say. */
		UNKNOWN
	}

	/** The review workspace started monitoring a poll. */
	void open();

	void startQPInfo(QuickPollStartEvent event);

	void stopQP();

	/** The student sent an answer. */
	void userSentQP(UserSession userSession);
}
