package com.ti.et.nspirews.view;

import static com.ti.et.phoenix.app.StartedProgram.clickItem;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;

/**
 * The Documents menu bar of a started teacher edition: its menus, and items enabled by the state of
 * the current document.
 */
class NspireMenuBarTest {

	/**
	 * Items are found by action name in the menu bar's static map and read on the event thread,
	 * where their state is changed.
	 */
	static boolean enabled(String action) throws Exception {
		return onEdt(() -> NspireMenuBar.nspireMenuItemMap.get(action).isEnabled());
	}

	@Test
	void menusAreBuiltAndItemsFollowTheDocumentState() throws Exception {
		Application app = StartedProgram.startPastWelcome("teacher", true);
		List<String> menus = onEdt(() -> {
			JMenuBar bar = app.getMainFrame().getJMenuBar();
			List<String> names = new ArrayList<>();
			for (int i = 0; i < bar.getMenuCount(); i++) {
				names.add(bar.getMenu(i).getText());
			}
			return names;
		});
		// Compared as a list, so the menu order counts too.
		assertEquals(List.of("File", "Edit", "View", "Insert", "Tools", "Window", "Help"), menus);

		// one page, nothing done yet
		assertFalse(enabled("action.Undo"));
		assertFalse(enabled("action.Redo"));
		assertFalse(enabled("action.deleteCard"));
		clickItem("action.insertCard");
		assertTrue(enabled("action.Undo"));
		assertTrue(enabled("action.deleteCard"));
		// Undoing the insert brings back the one-page state, in which deleteCard is disabled
		// again, while Redo becomes available.
		clickItem("action.Undo");
		assertTrue(enabled("action.Redo"));
		assertFalse(enabled("action.deleteCard"));
		// Paste is enabled only after something has been copied.
		clickItem("action.Copy");
		assertTrue(enabled("action.Paste"));
	}
}
