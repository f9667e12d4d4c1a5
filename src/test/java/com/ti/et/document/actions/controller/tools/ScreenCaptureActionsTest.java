package com.ti.et.document.actions.controller.tools;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JList;
import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

import com.ti.et.nspirews.view.NspireMenuBar;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.screenCapture.ScreenShotWindow;

/**
 * Tools > Screen Capture > Capture Page and Window > View Screen Captures of a started teacher
 * edition: each capture of the current page is added to the screen capture window, which shows.
 */
class ScreenCaptureActionsTest {

	static void click(String action) throws Exception {
		onEdt(() -> {
			NspireMenuBar.nspireMenuItemMap.get(action).doClick();
			return null;
		});
	}

	/** Tools > Screen Capture > Capture Page. */
	static void capturePage(Application app) throws Exception {
		onEdt(() -> {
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
		return onEdt(() -> list(ScreenShotWindow.getInstance().getContentPane()).getModel().getSize());
	}

	static JList<?> list(Container c) {
		for (Component child : c.getComponents()) {
			JList<?> l = child instanceof JList ? (JList<?>) child
					: child instanceof Container ? list((Container) child) : null;
			if (l != null) {
				return l;
			}
		}
		return null;
	}

	@Test
	void capturePageAddsACaptureAndShowsIt() throws Exception {
		Application app = StartedProgram.start("teacher");
		waitFor(() -> onEdt(app.getWelcomeManager()::isDialogActive));
		onEdt(() -> {
			app.getWelcomeManager().closeDialog();
			app.getMainFrame().getPerspectiveManager().switchPerspective(Application.NSPIRE_PERSPECTIVE);
			return null;
		});
		assertFalse(ScreenShotWindow.isInstantiated());
		capturePage(app);
		waitFor(() -> ScreenShotWindow.isInstantiated() && onEdt(ScreenShotWindow.getInstance()::isShowing));
		assertEquals(1, captures());
		capturePage(app);
		waitFor(() -> captures() == 2);

		onEdt(() -> {
			ScreenShotWindow.getInstance().setVisible(false);
			return null;
		});
		click("action.viewScreenCapture");
		assertTrue(onEdt(ScreenShotWindow.getInstance()::isShowing));
	}
}
