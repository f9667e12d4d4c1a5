// Stand-in for the web content service (com.ti.et.web.handler): no web server is reachable, so it
// knows no web location and its content worker fetches nothing.
package com.ti.et.web.handler;

import java.util.logging.Logger;

import com.ti.et.fileManagement.exports.IDevice;

public class WebHandler implements IWebHandler {

	private static final Logger LOGGER = Logger.getLogger(WebHandler.class.getName());

	public static final WebHandler instance = new WebHandler();

	@Override
	public IDevice[] enumerateWebLocations() {
		LOGGER.fine("No web server reachable; no web locations");
		return new IDevice[0];
	}

	public void pauseWebContentWorker() {
		LOGGER.fine("Web content worker paused");
	}

	public void unPauseWebContentWorker() {
		LOGGER.fine("Web content worker resumed");
	}
}
