/*
 * Starts its own teacher edition inside the single test and triggers Capture Page by walking the
 * Tools menu by item text, then reads the capture count from the JList in the ScreenShotWindow
 * singleton. The window must not exist before the first capture; that capture creates and shows
 * it, and a second adds a second entry. Hiding the window and using View Screen Captures must show
 * it again.
 */
package com.ti.et.document.actions.controller.tools;

import static com.ti.et.phoenix.app.StartedProgram.clickItem;
import static com.ti.et.phoenix.app.StartedProgram.find;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JList;
import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.screenCapture.ScreenShotWindow;

/**
 * Tools > Screen Capture > Capture Page and Window > View Screen Captures of a started teacher
 * edition: each capture of the current page is added to the screen capture window, which shows.
 */
class ScreenCaptureActionsTest {

	/** Tools > Screen Capture > Capture Page. */
	static void capturePage(Application app) throws Exception {
		onEdt(() -> {
			// Menu 4 of the main frame's bar is taken as Tools; items are matched by text, and
			// null items are separators.
			JMenu tools = app.getMainFrame().getJMenuBar().getMenu(4);
			for (int i = 0; i < tools.getItemCount(); i++) {
				if (tools.getItem(i) != null && "Screen Capture".equals(tools.getItem(i).getText())) {
					JMenu capture = (JMenu) tools.getItem(i);
					for (int j = 0; j < capture.getItemCount(); j++) {
						if ("Capture Page".equals(capture.getItem(j).getText())) {
							capture.getItem(j).doClick();
						}
					}
				}
			}
			return null;
		});
	}

	static int captures() throws Exception {
		// The size of the list's model is the capture count; find locates the list inside the
		// window's content pane.
		return onEdt(() -> find(ScreenShotWindow.getInstance().getContentPane(), JList.class).getModel().getSize());
	}

	@Test
	void capturePageAddsACaptureAndShowsIt() throws Exception {
		Application app = StartedProgram.startPastWelcome("teacher", true);
		assertFalse(ScreenShotWindow.isInstantiated());
		capturePage(app);
		waitFor(() -> ScreenShotWindow.isInstantiated() && onEdt(ScreenShotWindow.getInstance()::isShowing));
		assertEquals(1, captures());
		capturePage(app);
		// The second capture is polled, as the list may update later.
		waitFor(() -> captures() == 2);

		onEdt(() -> {
			// Hidden first, so View Screen Captures is what must make it show.
			ScreenShotWindow.getInstance().setVisible(false);
			return null;
		});
		clickItem("action.viewScreenCapture");
		assertTrue(onEdt(ScreenShotWindow.getInstance()::isShowing));
	}
}
