package com.ti.et.phoenix.app.controller.version;

import com.ti.et.phoenix.app.Application;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Shows the classroom start-up screen and, over it, whether the connected handhelds need a newer
 * operating system.
 */
public class StartupScreenManager {
	private static final Logger LOGGER = Logger.getLogger(StartupScreenManager.class.getName());

	private final Application mApp;
	private StartUpScreen startUpScreen;

	public StartupScreenManager(Application app) {
		mApp = app;
	}

	/**
	 * Shows the start-up screen, then the handheld OS dialog ("too low" or "up to date").
	 */
	public void showStartUpScreen() {
		// Built once and reused, so later calls show the same screen.
		if (startUpScreen == null) {
			startUpScreen = new StartUpScreen(mApp.getMainFrame(), mApp.getResourceManager());
		}
		startUpScreen.setVisible(true);

		// Checked on every call, after the screen is shown. The result is not kept.
		boolean tooLow = DeviceOSUtils.getInstance().areInstalledDevicesOSTooLow();
		LOGGER.log(Level.INFO, "Start-up screen: handheld OS too low = " + tooLow);
		// The dialog is owned by the start-up screen, so it stays above it.
		StartUpDialogs dialog = new StartUpDialogs(startUpScreen, mApp.getResourceManager(), tooLow);
		dialog.setLocationRelativeTo(startUpScreen);
		dialog.setVisible(true);
	}
}
