package com.ti.et.phoenix.WelcomeScreen.UI;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.toolpalette.ToolCommandBar;
import com.ti.et.phoenix.utils.UserPropertyManagement;

/**
 * The welcome screen of the first run: its "show at start-up" box, a quick-start launcher that opens a
 * document with that app (whose tool palette the Documents workspace then shows), and Help > Welcome
 * with Esc.
 */
class WelcomeDialogTest {

	/**
	 * Returns the first WelcomeDialog that is showing, or null; callers take null to mean closed.
	 * Callers use it on the event thread.
	 */
	private static WelcomeDialog showing() {
		for (Window w : Window.getWindows()) {
			if (w instanceof WelcomeDialog && w.isShowing()) {
				return (WelcomeDialog) w;
			}
		}
		return null;
	}

	/**
	 * Depth-first search by component name: a child's own name is checked before its children, and
	 * the first match wins. Returns null when nothing matches.
	 */
	private static Component named(Container c, String name) {
		for (Component child : c.getComponents()) {
			Component found = name.equals(child.getName()) ? child
					: child instanceof Container ? named((Container) child, name) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	void quickStartOpensADocumentWithTheChosenApp() throws Exception {
		Application app = StartedProgram.start("teacher");
		NspireApplication docs = (NspireApplication) app.getDocumentApp();
		// The dialog comes up after start returns, so the test polls for it.
		waitFor(() -> onEdt(() -> showing() != null));
		assertEquals(new Dimension(790, 552), onEdt(() -> showing().getSize()));

		// the user unticks "show at start-up"
		onEdt(() -> {
			((JCheckBox) named(showing(), "showAlwaysWelcome")).doClick();
			return null;
		});
		// The choice is stored as soon as the box is unticked, while the dialog is still open.
		assertEquals("no", UserPropertyManagement.getUserProperty("showWelcomeScreen"));

		// Graphs: the dialog closes (keeping its place) and a new document holds a Graphs page
		int before = docs.getDocumentCount();
		// The click is queued on the event thread, so this thread is free to poll for its effects.
		SwingUtilities.invokeLater(() -> ((AbstractButton) named(showing(), "graphs")).doClick());
		// Both conditions are checked together: the dialog is gone and exactly one document has
		// been added.
		waitFor(() -> onEdt(() -> showing() == null && docs.getDocumentCount() == before + 1));
		// Closing stores the dialog's position, which is what keeps its place.
		assertNotNull(UserPropertyManagement.getUserProperty("welcomeWindowX"));
		waitFor(() -> onEdt(() -> {
			ToolCommandBar palette = docs.getToolPanel().getmToolPalette();
			return palette.isShowing() && palette.getMenuCount() == 1 && "Graphs".equals(palette.getMenu(0).getText());
		}));
		// the keyboard enters the palette at its first tool menu
		onEdt(() -> {
			docs.getActionManager().getAction("action.showApplicationMenu").actionPerformed(null);
			return null;
		});
		// The popup opens asynchronously; it is then closed so that it does not stay open during
		// the next steps.
		waitFor(() -> onEdt(() -> docs.getToolPanel().getmToolPalette().getMenu(0).isPopupMenuVisible()));
		onEdt(() -> {
			docs.getToolPanel().getmToolPalette().getMenu(0).setPopupMenuVisible(false);
			return null;
		});

		// Help > Welcome opens it again; Esc closes it
		SwingUtilities.invokeLater(() -> app.getActionManager().getAction("action.welcome").actionPerformed(null));
		waitFor(() -> onEdt(() -> showing() != null));
		// The unticked choice made earlier is still shown in the reopened dialog.
		assertFalse(onEdt(() -> ((JCheckBox) named(showing(), "showAlwaysWelcome")).isSelected()));
		onEdt(() -> {
			WelcomeDialog d = showing();
			// Esc is simulated by running the action bound to that key stroke on the root pane.
			// Without such a binding, getActionForKeyStroke returns null and this line throws.
			d.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)).actionPerformed(null);
			return null;
		});
		// Checked without waiting, because the Esc action closes the dialog within the same event.
		assertTrue(onEdt(() -> showing() == null));
	}
}
