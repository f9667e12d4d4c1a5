// Stand-in for the lesson bundle tool (com.ti.et.lb): keeps the lesson bundle flyout windows that
// follow the main window (hidden when it is hidden or minimized, raised with it).
package com.ti.et.lb;

import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

public final class LessonBundleAPI {

	private static final Logger LOGGER = Logger.getLogger(LessonBundleAPI.class.getName());

	/** The flyout windows open now; none until a lesson bundle opens one. */
	private static final List<Window> FLYOUTS = new CopyOnWriteArrayList<Window>();

	private LessonBundleAPI() {
	}

	/** Hides every flyout, whatever its state; the reason is the main window event. */
	public static void hideFlyoutRegardless(String reason) {
		for (Window flyout : FLYOUTS) {
			flyout.setVisible(false);
		}
		LOGGER.finest("Flyouts hidden (" + FLYOUTS.size() + "): " + reason);
	}

	/** Raises the flyouts that are shown; the reason is the main window event. */
	public static void bringToFrontFlyout(String reason) {
		for (Window flyout : FLYOUTS) {
			if (flyout.isVisible()) {
				flyout.toFront();
			}
		}
		LOGGER.finest("Flyouts raised (" + FLYOUTS.size() + "): " + reason);
	}
}
