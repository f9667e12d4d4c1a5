package com.ti.et.phoenix.WelcomeScreen.Controller;

import com.ti.et.phoenix.WelcomeScreen.UI.WelcomeDialog;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.UserPropertyManagement;

import java.util.logging.Logger;

public class WelcomeManager {
	private int productVersionFlag;
	private int alignmentX;
	private int alignmentY;

	private WelcomeDialog showDialog;

	private static final Logger LOG = Logger.getLogger(WelcomeManager.class
			.getName());

	private static final String SHOW_WELCOME_SCREEN = "showWelcomeScreen";

	private Application mApp;

	public WelcomeManager(Application app) {
		mApp = app;

		initParameters();
		LOG.info("Welcome Screen is created");
	}

	/**
	 * A missing preference is stored as "yes" (the first run shows the welcome screen), so
	 * isShowWelcomeScreen finds a value after the first run.
	 */
	private void initParameters() {
		String welcomeScreenMode;
		welcomeScreenMode = UserPropertyManagement
				.getUserProperty(SHOW_WELCOME_SCREEN);

		if (welcomeScreenMode == null)
			setShowWelcomeScreen(true);

		// The dialog is placed at the main frame's position as it was at construction time.
		alignmentX = mApp.getMainFrame().getX();
		alignmentY = mApp.getMainFrame().getY();

		// product of distinct primes, one factor per enabled product feature
		productVersionFlag = (ProductConfig.isCASEnabled() ? 2
				: 1)
				* (ProductConfig.isTeacherEdition() ? 3
						: 1)
				* (ProductConfig.isClassroomEdition() ? 5
						: 1)
				* (ProductConfig.isLaptopEnabled() ? 7
						: 1);

	}

	public void getDialog() {

		int width, height, pageWidth = 0, pageHeight = 0;

		// The Mac dialog is 6 pixels smaller in each dimension.
		if (PlatformManagement.isMac()) {
			width = 784;
			height = 546;
		} else {

			width = 790;
			height = 552;

		}

		showDialog = new WelcomeDialog(mApp,

		alignmentX, alignmentY, width, height, productVersionFlag);

		showDialog.setVisible(true);
	}

	/**
	 * Safe to call when no dialog was created. The reference is kept after dispose.
	 */
	public void closeDialog() {
		if (showDialog != null) {
			showDialog.setVisible(false);
			showDialog.dispose();
		}
	}

	/**
	 * Returns true once a dialog has been created, even after it has been closed.
	 */
	public boolean isDialogActive() {
		boolean active = true;

		if (showDialog == null)
			active = false;

		return active;
	}

	public static boolean isShowWelcomeScreen() {
		// Unset before the first manager stores a value: the first run shows the welcome screen.
		String mode = UserPropertyManagement.getUserProperty(SHOW_WELCOME_SCREEN);
		return (mode == null || mode.equalsIgnoreCase("yes"));
	}

	/**
	 * Sets the welcome screen preference property.
	 * 
	 * @param shouldShow
	 *            boolean
	 */
	public static void setShowWelcomeScreen(boolean shouldShow) {

		// Writes are serialized on the class lock.
		synchronized (WelcomeManager.class) {
			if (shouldShow) {
				UserPropertyManagement.setUserProperty("showWelcomeScreen",
						"yes");
			} else {
				UserPropertyManagement.setUserProperty("showWelcomeScreen",
						"no");
			}
		}
	}

}
