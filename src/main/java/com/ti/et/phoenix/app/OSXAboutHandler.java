/*
 * Shows the About dialog, built around the stored Application, each time macOS sends an About
 * request.
 */
package com.ti.et.phoenix.app;

import com.apple.eawt.AboutHandler;
import com.apple.eawt.AppEvent;
import com.ti.et.phoenix.gui.AboutDialog;

public class OSXAboutHandler implements AboutHandler {
	private Application mainApp;

	public OSXAboutHandler(Application app) {
		mainApp = app;
	}

	@Override
	public void handleAbout(AppEvent.AboutEvent e) {
		new AboutDialog(mainApp).setVisible(true);
	}
}
