/*
 * Connects the application to macOS application events. The one-argument constructor rejects null,
 * fetches the eawt Application and installs open-file, quit and About handlers and a reopen
 * listener, each built with the app passed in.
 */
package com.ti.et.phoenix.app;

import java.util.logging.Level;
import java.util.logging.Logger;

public class OSXAppAdapter {
	private static final Logger LOG = Logger.getLogger(OSXAppAdapter.class.getName());
	private Application mainApp;
	private com.apple.eawt.Application macApp;
	private boolean openFileActivated = false;

	/**
	 * Registers no handlers and leaves mainApp null until setApplication is called.
	 */
	public OSXAppAdapter(){
		macApp = com.apple.eawt.Application.getApplication();
	}

	public OSXAppAdapter(Application app) {
		if (app == null)throw new IllegalArgumentException("The app instance is not valid to register");
		mainApp = app;
		macApp = com.apple.eawt.Application.getApplication();
		initMacOSXEvents();
	}

	private void initMacOSXEvents() {
		try {
			macApp.setOpenFileHandler(new OSXOpenFilesHandler(mainApp));
			macApp.setQuitHandler(new OSXQuitApplicationHandler(mainApp));
			macApp.setAboutHandler(new OSXAboutHandler(mainApp));
			macApp.addAppEventListener(new OSXAppReOpenedListener());
		} catch(Exception ex) {
			LOG.log(Level.SEVERE, ex.getCause().getMessage());
		}
	}

	/**
	 * Replaces only this field. Handlers already installed keep the instance they were created
	 * with.
	 */
	public void setApplication(Application app){
		if (app == null)throw new IllegalArgumentException("The app instance is not valid to register");
		mainApp = app;
	}

	public boolean isOpenFileActivated() {
		return openFileActivated;
	}
}
