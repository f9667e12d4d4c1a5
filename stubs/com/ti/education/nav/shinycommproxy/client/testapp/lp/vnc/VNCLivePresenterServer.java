// Stand-in for the classroom hub's screen-sharing server on the student's computer: keeps whether
// the student's screen is shared and on which port (nothing listens here).
package com.ti.education.nav.shinycommproxy.client.testapp.lp.vnc;

import java.util.logging.Logger;

public class VNCLivePresenterServer {
	private static final Logger LOGGER = Logger.getLogger(VNCLivePresenterServer.class.getName());

	private static int port = -1;

	private VNCLivePresenterServer() {
	}

	public static synchronized void start(int sharePort) {
		port = sharePort;
		LOGGER.info("Live presenter sharing on port " + sharePort);
	}

	public static synchronized void stop() {
		if (port >= 0) {
			LOGGER.info("Live presenter stopped");
		}
		port = -1;
	}

	public static synchronized boolean isRunning() {
		return port >= 0;
	}

	public static synchronized int getPort() {
		return port;
	}
}
