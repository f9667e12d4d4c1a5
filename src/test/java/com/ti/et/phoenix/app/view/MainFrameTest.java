/*
 * Starts the teacher edition once for the class, past the welcome screen and in the Documents
 * workspace, and shares the application and main frame between the tests through static fields.
 * One test toggles handheld-only mode and checks that size and content pane come back, then checks
 * how stored layouts are kept or deleted; the other walks the menu bar by item texts through item
 * and checks enabling and radio selection. Every Swing read or change goes through onEdt.
 */
package com.ti.et.phoenix.app.view;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.utils.UserPropertyManagement;

/**
 * Main window (handheld-only view, stored layouts) and its menus (Manage Handhelds,
 * Document View chooser) in the Documents workspace of the teacher edition.
 */
class MainFrameTest {

	private static Application app;
	private static MainFrame frame;

	@BeforeAll
	static void start() throws Exception {
		app = StartedProgram.startPastWelcome("teacher", true);
		frame = app.getMainFrame();
	}

	@Test
	void handheldOnlyViewShowsOnlyTheEmulatorAndComesBack() throws Exception {
		Dimension before = onEdt(frame::getSize);
		// The content pane's first child is kept so the test can see it removed in handheld-only
		// mode and later put back into the same content pane.
		Component tabs = onEdt(() -> frame.getContentPane().getComponent(0));
		onEdt(() -> {
			frame.setHandheldOnlyMode(true);
			return null;
		});
		// Handheld-only mode fixes the minimum size at 420x400 and narrows the frame to 420;
		// switching back must restore the size read before.
		assertEquals(new Dimension(420, 400), frame.getMinimumSize());
		assertEquals(420, onEdt(frame::getWidth));
		assertFalse(onEdt(() -> tabs.getParent() != null));
		onEdt(() -> {
			frame.setHandheldOnlyMode(false);
			return null;
		});
		assertEquals(before, onEdt(frame::getSize));
		assertSame(frame.getContentPane(), onEdt(tabs::getParent));

		// Stored layouts are dropped when they were saved by another layout version.
		File layout = new File(UserPropertyManagement.getUserDataPath(), "docs.layout");
		assertTrue(layout.createNewFile());
		// With layout_version 2 the check keeps the empty docs.layout file; with 1 it deletes it.
		UserPropertyManagement.setUserProperty("layout_version", "2");
		onEdt(() -> {
			frame.checkLayoutVersion();
			return null;
		});
		assertTrue(layout.exists());
		UserPropertyManagement.setUserProperty("layout_version", "1");
		onEdt(() -> {
			frame.checkLayoutVersion();
			return null;
		});
		assertFalse(layout.exists());
	}

	@Test
	void manageHandheldsItemsNeedAllFourActionsAndTheViewChooserSwitchesView() throws Exception {
		JMenu manage = (JMenu) item("Tools", "Manage Handhelds");
		JMenuItem clear = item("Tools", "Manage Handhelds", "Clear Scratchpad");
		onEdt(() -> {
			manage.setSelected(true);
			return null;
		});
		assertTrue(onEdt(clear::isEnabled));
		// Disabling action.exitPressToTest between a deselect and a reselect of the menu leaves
		// Clear Scratchpad disabled, while with all actions enabled it was enabled.
		onEdt(() -> {
			manage.setSelected(false);
			app.getActionManager().getAction("action.exitPressToTest").setEnabled(false);
			manage.setSelected(true);
			return null;
		});
		assertFalse(onEdt(clear::isEnabled));

		JMenuItem handheld = item("View", "Document View", "Handheld");
		JMenuItem computer = item("View", "Document View", "Computer");
		assertTrue(onEdt(handheld::isSelected));
		onEdt(() -> {
			computer.doClick();
			return null;
		});
		// The switch may complete after the click returns, so the test polls until Computer is
		// selected and Handheld is not.
		waitFor(() -> onEdt(() -> computer.isSelected() && !handheld.isSelected()));
	}

	/** The menu item at this path of texts in the main window's menu bar. */
	private static JMenuItem item(String... path) throws Exception {
		JMenuItem found = onEdt(() -> {
			Component[] children = frame.getJMenuBar().getComponents();
			JMenuItem item = null;
			// Each text is looked up among the current level's children, and a JMenu's menu
			// components become the next level, e.g. Tools, then Manage Handhelds, then Clear
			// Scratchpad; when texts repeat the last match wins.
			for (String text : path) {
				item = null;
				for (Component c : children) {
					if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
						item = (JMenuItem) c;
					}
				}
				if (item == null) {
					return null;
				}
				children = item instanceof JMenu ? ((JMenu) item).getMenuComponents() : null;
			}
			return item;
		});
		// A missing item fails with the joined path, e.g. "View > Document View > Handheld".
		assertNotNull(found, String.join(" > ", path));
		return found;
	}
}
