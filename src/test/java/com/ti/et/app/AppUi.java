package com.ti.et.app;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;

/**
 * Test helper for the area's tests: menu items of the main window's menu bar, and the dialogs
 * they open, driven as a user does.
 */
public final class AppUi {

	private AppUi() {
	}

	/** The item at this path of menu texts in the main window's menu bar, e.g. ("Help", "About"). */
	public static JMenuItem item(String... path) throws Exception {
		// Menus are read on the event thread, as Swing requires.
		JMenuItem item = onEdt(() -> {
			Container c = Application.getINSTANCE().getMainFrame().getJMenuBar();
			JMenuItem found = null;
			for (String text : path) {
				// Reset for each level, so a text missing at any level gives null, not the item of
				// the level before.
				found = null;
				// A JMenu keeps its items in its popup: getComponents would not list them,
				// getMenuComponents does.
				Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
				for (Component child : children) {
					// No break: with two items of the same text, the last one wins.
					if (child instanceof JMenuItem && text.equals(((JMenuItem) child).getText())) {
						found = (JMenuItem) child;
					}
				}
				if (found == null) {
					return null;
				}
				c = found;
			}
			return found;
		});
		// The joined path, e.g. "Help > About", names the missing item in the failure message.
		assertNotNull(item, String.join(" > ", path));
		return item;
	}

	/** Clicks the menu item later on the event thread (it may open a modal dialog). */
	public static void click(String... path) throws Exception {
		JMenuItem item = item(path);
		// Clicked later so that a modal dialog it opens does not block the calling thread.
		SwingUtilities.invokeLater(item::doClick);
	}

	/** Waits for a showing dialog with this title, component name or shown text. */
	public static JDialog dialog(String title) throws Exception {
		AtomicReference<JDialog> found = new AtomicReference<>();
		// Polled until a match shows. A shown text matches as a substring, and with several
		// matches the last dialog found is returned.
		waitFor(() -> onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && (title.equals(((JDialog) w).getTitle()) || title.equals(w.getName())
						|| collect((JDialog) w, new StringBuilder()).indexOf(title) >= 0)) {
					found.set((JDialog) w);
				}
			}
			return found.get() != null;
		}));
		return found.get();
	}

	/** Clicks the button with this text in the dialog. */
	public static void press(JDialog dialog, String text) throws Exception {
		AbstractButton b = onEdt(() -> StartedProgram.find(dialog, text));
		assertNotNull(b, text);
		// Clicked later, as the click may open another modal dialog.
		SwingUtilities.invokeLater(b::doClick);
	}

	/** All label and text-field texts shown in the container, one per line. */
	public static String texts(Container c) throws Exception {
		return onEdt(() -> collect(c, new StringBuilder()).toString());
	}

	/**
	 * Depth-first, in component order. A null label text is appended as "null".
	 */
	private static StringBuilder collect(Container c, StringBuilder sb) {
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel) {
				sb.append(((JLabel) child).getText()).append('\n');
			} else if (child instanceof JTextComponent) {
				sb.append(((JTextComponent) child).getText()).append('\n');
			}
			if (child instanceof Container) {
				collect((Container) child, sb);
			}
		}
		return sb;
	}
}
