/*
 * Routes a macOS quit request through the application's own close path. It cancels the system quit
 * when the application is still open after closeApp returns.
 */
package com.ti.et.phoenix.app;

import com.apple.eawt.AppEvent;
import com.apple.eawt.QuitHandler;
import com.apple.eawt.QuitResponse;

public class OSXQuitApplicationHandler implements QuitHandler {
	private Application mainApp;

	public OSXQuitApplicationHandler(Application app) {
		mainApp = app;
	}

	@Override
	public void handleQuitRequestWith(AppEvent.QuitEvent e, QuitResponse response) {
		mainApp.closeApp();
		if(!mainApp.isClosed()){
			response.cancelQuit();
		}

	}
}
