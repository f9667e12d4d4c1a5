// Stand-in for the Review workspace's activity table plug-in (com.ti.et.reviewws): keeps, for the
// running quick poll, which students have answered and when.
package com.ti.et.reviewws.contributionListPlugin;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import com.ti.education.nspirejdk.IPlugIn;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.et.reviewws.QuickPollMonitoringListener;
import com.ti.et.reviewws.QuickPollStartEvent;
import com.ti.et.reviewws.ReviewWSAPI;

public class ActivityTablePlugin implements IPlugIn, QuickPollMonitoringListener {

	private static final Logger LOGGER = Logger.getLogger(ActivityTablePlugin.class.getName());

	private final Map<String, Date> activity = new LinkedHashMap<String, Date>();

	@Override
	public void init() {
		ReviewWSAPI.addQuickPollMonitoringListener(this);
	}

	/** A new poll is monitored: the table starts empty. */
	@Override
	public synchronized void open() {
		activity.clear();
	}

	@Override
	public void startQPInfo(QuickPollStartEvent event) {
		LOGGER.fine("Quick poll sent to " + event.getQpSize() + " student(s)");
	}

	@Override
	public synchronized void stopQP() {
		LOGGER.info("Quick poll activity: " + activity.size() + " answer(s) " + activity.keySet());
	}

	@Override
	public synchronized void userSentQP(UserSession userSession) {
		activity.put(userSession.getStudent().getUserInfo().getUserName(), new Date());
	}
}
