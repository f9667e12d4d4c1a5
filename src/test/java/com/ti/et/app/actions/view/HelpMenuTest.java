/*
 * Starts the teacher edition, opens the documents workspace, and inspects the Help menu and the
 * licence actions. The menu-listing test is ordered first because a refused activation adds a
 * Manage Subscription submenu, which would change the listed items. Licence actions are fired
 * straight from the action manager and their refusal dialogs closed, after which the licence must
 * still be unpaid and not borrowed.
 */
package com.ti.et.app.actions.view;

import static com.ti.et.app.AppUi.click;
import static com.ti.et.app.AppUi.dialog;
import static com.ti.et.app.AppUi.item;
import static com.ti.et.app.AppUi.press;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;

/**
 * The Help menu of the teacher edition (checked first: a refused activation adds an empty
 * Manage Subscription submenu), activation and the other licence actions, which the licence
 * service refuses, and menus built from the message bundle.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HelpMenuTest {

	private static Application app;

	@BeforeAll
	static void start() throws Exception {
		app = StartedProgram.start("teacher");
		onEdt(() -> {
			app.getMainFrame().getPerspectiveManager().switchPerspective(Application.NSPIRE_PERSPECTIVE);
			return null;
		});
	}

	/**
	 * Lists the Help menu's entries in order, with "-" for each separator or any other component
	 * that is not a menu item.
	 */
	private static List<String> helpItems() throws Exception {
		JMenu help = (JMenu) item("Help");
		return onEdt(() -> {
			List<String> texts = new ArrayList<>();
			for (Component c : help.getMenuComponents()) {
				texts.add(c instanceof JMenuItem ? ((JMenuItem) c).getText() : "-");
			}
			return texts;
		});
	}

	@Test
	@Order(1)
	void helpMenuListsItsItemsWithoutLicenceItems() throws Exception {
		// Exact list with separators; there is no Manage Subscription entry, because no activation
		// has been tried yet.
		assertEquals(List.of("Help", "Online Help", "Activate", "-", "Register", "-", "Download Latest Guidebook", "-",
				"Education Web Site", "Activities Exchange", "Knowledge Base", "-", "Product Improvement Program", "-",
				"Check for Software Updates", "Check for Handheld OS Updates", "Check Hub Details", "-",
				"About Teacher Software CAS", "Welcome Screen"), helpItems());
	}

	@Test
	void activateIsRefusedAndLeavesActivateAvailable() throws Exception {
		click("Help", "Activate");
		JDialog refusal = dialog("Activation");
		press(refusal, "OK");
		waitFor(() -> !refusal.isShowing());
		assertFalse(app.license().isPaidVersion());
		JMenuItem activate = item("Help", "Activate");
		assertTrue(onEdt(activate::isEnabled));
		// Only the first three entries are compared, since the refusal may add entries further
		// down.
		assertEquals(List.of("Help", "Online Help", "Activate"), helpItems().subList(0, 3));
	}

	@Test
	void licenceUpdateAndBorrowAreRefused() throws Exception {
		Action update = app.getActionManager().getAction("action.updateLicense");
		// Posted to the event thread because the action shows a modal dialog.
		SwingUtilities.invokeLater(() -> update.actionPerformed(null));
		JDialog refusal = dialog("License update");
		press(refusal, "OK");
		waitFor(() -> !refusal.isShowing());

		Action borrow = app.getActionManager().getAction("action.license");
		assertEquals("Borrow License", borrow.getValue(Action.NAME));
		SwingUtilities.invokeLater(() -> borrow.actionPerformed(null));
		JDialog failure = dialog("License");
		press(failure, "OK");
		waitFor(() -> !failure.isShowing());
		// The name is read again after the failure to check that the action kept its label.
		assertEquals("Borrow License", onEdt(() -> borrow.getValue(Action.NAME)));
		assertTrue(app.getActionManager().getAction("action.purchaseNow").isEnabled());
		assertFalse(app.license().isPaidBorrowedLicense());
	}

	@Test
	void menusTakeTextMnemonicAcceleratorAndTipFromTheBundle() throws Exception {
		JMenu help = (JMenu) item("Help");
		assertEquals("menuHelp", help.getName());
		// Both the menu's mnemonic and its Help item's mnemonic come from the bundle; both are H.
		assertEquals(KeyEvent.VK_H, help.getMnemonic());

		JMenuItem helpItem = item("Help", "Help");
		assertEquals(KeyEvent.VK_H, helpItem.getMnemonic());
		assertEquals(KeyStroke.getKeyStroke("F1"), helpItem.getAccelerator());
		// The tip is read from the item's action under SHORT_DESCRIPTION, the key Swing uses for
		// tool tips.
		assertEquals("Open the help", helpItem.getAction().getValue(Action.SHORT_DESCRIPTION));

		// No accelerator key in the bundle: none is set.
		assertNull(item("Help", "Online Help").getAccelerator());
	}
}
