// Stand-in for the Review workspace's response simulator (com.ti.et.reviewws.testplugin), loaded
// when -DResponseSimulator is set: when a quick poll starts it answers it on every handheld the
// poll reached, writing <handheld>/quickpoll/answer.properties as a student would.
package com.ti.et.reviewws.testplugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ti.education.nspirejdk.IPlugIn;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.et.navnetcommproxy.NavNetCommProxy;
import com.ti.et.reviewws.QuickPollMonitoringListener;
import com.ti.et.reviewws.QuickPollStartEvent;
import com.ti.et.reviewws.ReviewWSAPI;

public class TestPlugIn implements IPlugIn, QuickPollMonitoringListener {

	private static final Logger LOGGER = Logger.getLogger(TestPlugIn.class.getName());

	@Override
	public void init() {
		ReviewWSAPI.addQuickPollMonitoringListener(this);
		LOGGER.info("Response simulator on (" + System.getProperty("ResponseSimulator") + ")");
	}

	@Override
	public void open() {
	}

	/** Answers the poll on each handheld that holds it and has no answer yet. */
	@Override
	public void startQPInfo(QuickPollStartEvent event) {
		File root = NavNetCommProxy.getHandheldsRoot();
		File[] handhelds = root == null ? null : root.listFiles(File::isDirectory);
		if (handhelds == null) {
			return;
		}
		for (File handheld : handhelds) {
			File poll = new File(handheld, "quickpoll");
			File pollProperties = new File(poll, "poll.properties");
			File answer = new File(poll, "answer.properties");
			if (pollProperties.isFile() && !answer.exists()) {
				Properties p = new Properties();
				p.setProperty("answer", "simulated answer from " + handheld.getName());
				try (OutputStream out = new FileOutputStream(answer)) {
					p.store(out, "Response simulator");
				} catch (IOException e) {
					LOGGER.log(Level.WARNING, "Could not answer on " + handheld.getName(), e);
				}
			}
		}
	}

	@Override
	public void stopQP() {
	}

	@Override
	public void userSentQP(UserSession userSession) {
	}
}
