// Stand-in for the native document engine: the program as the engine sees it. The engine tells it which
// commands are available (updateMenu) and pauses or resumes its timers.
package com.ti.et.phoenix.jni;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.controller.ADocumentActionManager;
import com.ti.et.phoenix.document.controller.DocController;

import java.util.logging.Logger;

public class HostApplication {

	private static final Logger LOGGER = Logger.getLogger(HostApplication.class.getName());

	private boolean active;

	public HostApplication() {
	}

	public void setActive(boolean active) {
		this.active = active;
		LOGGER.fine("host application active: " + active);
	}

	/** Turns the engine's heart beat (the tick its apps' timers run on) on or off. */
	public void toggleHeartBeatTimer(boolean on) {
		LOGGER.fine("heart beat " + (on ? "on" : "off"));
	}

	/** Autosave and the other engine timers stop. */
	public static synchronized void pauseAllAppTimers() {
		LOGGER.fine("app timers paused");
	}

	public static synchronized void resumeAllAppTimers() {
		LOGGER.fine("app timers resumed");
	}

	/** Enables or disables the program's actions for the commands of the document (1 = available). */
	public static void updateMenu(long ctx, int[] commands, int[] availability) {
		Application app = Application.getINSTANCE();
		DocController wnd = app == null ? null : app.getNspireWndFromExecId(ctx);
		// a document of a workspace without document actions (the review workspace) has no menu to update
		if (wnd != null && wnd.getApplication().getActionManager() instanceof ADocumentActionManager) {
			wnd.getApplication().actionManager().updateMenu(commands, availability);
		}
	}
}
