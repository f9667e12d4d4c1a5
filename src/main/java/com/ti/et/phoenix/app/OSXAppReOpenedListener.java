/*
 * Logs an INFO line each time macOS reports that the application was reopened, for example by
 * clicking its Dock icon.
 */
package com.ti.et.phoenix.app;

import com.apple.eawt.AppEvent;
import com.apple.eawt.AppReOpenedListener;

import java.util.logging.Level;
import java.util.logging.Logger;

public class OSXAppReOpenedListener implements AppReOpenedListener {
	private static final Logger LOG = Logger.getLogger(OSXAppReOpenedListener.class.getName());
	@Override
	public void appReOpened(AppEvent.AppReOpenedEvent e) {
		LOG.log(Level.INFO, "ReOpen App...");
	}

}
