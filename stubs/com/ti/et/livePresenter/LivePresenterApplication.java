// Stand-in for the live presenter (com.ti.et.livePresenter): owns the class screen capture window.
package com.ti.et.livePresenter;

import java.io.File;
import java.util.logging.Logger;

import com.ti.et.livePresenter.gui.screenCapture.ScreenCaptureFrame;

public final class LivePresenterApplication {

	private static final Logger LOGGER = Logger.getLogger(LivePresenterApplication.class.getName());

	private static LivePresenterApplication instance;
	private static File settingsFolder;

	private ScreenCaptureFrame screenCaptureFrame;

	private LivePresenterApplication() {
	}

	public static synchronized LivePresenterApplication getInstance() {
		if (instance == null) {
			instance = new LivePresenterApplication();
		}
		return instance;
	}

	/** Sets the folder (under the user's data) where the presenter keeps its settings. */
	public static synchronized void configure(String preferencesFolder) {
		settingsFolder = new File(preferencesFolder);
		LOGGER.info("Live presenter settings folder: " + settingsFolder);
	}

	/** The screen capture window, or null while it was never opened. */
	public synchronized ScreenCaptureFrame getScreenCaptureFrame() {
		return screenCaptureFrame;
	}

	/** Opens the screen capture window (made on first use). */
	public synchronized void showScreenCaptureFrame(boolean workAreaOnly) {
		if (screenCaptureFrame == null) {
			screenCaptureFrame = new ScreenCaptureFrame();
		}
		screenCaptureFrame.showFrame(workAreaOnly);
	}
}
