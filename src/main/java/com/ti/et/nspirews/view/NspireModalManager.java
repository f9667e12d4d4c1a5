package com.ti.et.nspirews.view;

import com.ti.et.nspirews.NspireApplication;

import java.awt.Dialog;
import java.awt.Window;
import java.util.logging.Logger;

/**
 * Tells the actions of the documents workspace whether a modal dialog is up. While one is, an
 * action started from the main window (an accelerator, a toolbar button, a close request) is
 * consumed instead of run, so it cannot change the documents behind the dialog.
 */
public class NspireModalManager {

	private static final Logger LOGGER = Logger.getLogger(NspireModalManager.class.getName());

	/**
	 * Static, so the static queries use the manager built last. Until one is built, every showing
	 * modal dialog counts.
	 */
	private static NspireApplication application;

	/**
	 * @param app the documents workspace whose main window the dialogs belong to
	 */
	public NspireModalManager(NspireApplication app) {
		application = app;
	}

	/**
	 * @return true when an action must not run because a modal dialog is up
	 */
	public static boolean consumeAction() {
		Dialog dialog = findModalDialog();
		if (dialog != null) {
			LOGGER.fine("Action consumed, modal dialog up: " + dialog.getName());
			return true;
		}
		return false;
	}

	/**
	 * @return true when a modal dialog is showing
	 */
	public static boolean modalDialogPresent() {
		return findModalDialog() != null;
	}

	/**
	 * @return the last opened modal dialog that is showing, or null
	 */
	private static Dialog findModalDialog() {
		Dialog found = null;
		for (Window window : Window.getWindows()) {
			// Keeps the last match from Window.getWindows(). A dialog under a separate, showing
			// tool frame is skipped, so actions in the main window still run.
			if (window instanceof Dialog && ((Dialog) window).isModal() && window.isShowing()
					&& (application == null || isOfApplication(window))) {
				found = (Dialog) window;
			}
		}
		return found;
	}

	/**
	 * A dialog belongs to the application unless it is owned by another showing top window than
	 * the main window (a separate tool frame such as the script editor).
	 */
	private static boolean isOfApplication(Window window) {
		Window owner = window.getOwner();
		// Climbs to the top owner. Example: a dialog owned by a dialog owned by the main frame
		// yields the main frame, so it counts.
		while (owner != null && owner.getOwner() != null) {
			owner = owner.getOwner();
		}
		return owner == null || owner == application.getMainFrame() || !owner.isShowing();
	}
}
