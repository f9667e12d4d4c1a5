// Stand-in for the classroom hub's server of the laptop classroom: keeps its service port and
// whether its admin pages may show the class information (nothing listens here).
package com.ti.education.nav.shinycommproxy;

import java.util.logging.Logger;

public class ShinyCommproxyServer {
	private static final Logger LOGGER = Logger.getLogger(ShinyCommproxyServer.class.getName());

	private final int port;
	private volatile boolean allowInfoAccessFromWAR;

	public ShinyCommproxyServer(int port) {
		this.port = port;
	}

	public int getPort() {
		return port;
	}

	public void setAllowInfoAccessFromWAR(boolean allow) {
		allowInfoAccessFromWAR = allow;
		LOGGER.info("Admin access to the class information " + (allow ? "allowed" : "refused"));
	}

	public boolean isAllowInfoAccessFromWAR() {
		return allowInfoAccessFromWAR;
	}
}
