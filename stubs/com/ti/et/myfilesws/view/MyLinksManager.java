// Stand-in for the My Files workspace (com.ti.et.myfilesws.view): reads the web links shown in the
// workspace. No web server is reachable, so it reads none; it keeps whether reading is paused
// (it is while a quick poll runs).
package com.ti.et.myfilesws.view;

import java.util.logging.Logger;

public class MyLinksManager {

	private static final Logger LOGGER = Logger.getLogger(MyLinksManager.class.getName());

	private boolean paused;

	public synchronized void pauseLinksReader() {
		paused = true;
		LOGGER.fine("Links reader paused");
	}

	public synchronized void unPauseLinksReader() {
		paused = false;
		LOGGER.fine("Links reader resumed");
	}
}
