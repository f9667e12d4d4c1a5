/*
 * Works on two text items inserted into a fresh publish view before all tests; every test shares
 * that document and its first sheet, so items added, moved or removed by one test are seen by the
 * next, and the class sets no method order. items lists the sheet's items in layered-pane order,
 * and press gives a component the focus the program tracks, which the Edit actions then act on.
 * Swing state is read and changed through onEdt, while clicks that open modal dialogs or choosers
 * are queued with invokeLater so the test can go on and answer them.
 */
package com.ti.et.phoenix.publisher.view;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static com.ti.et.phoenix.publisher.PublishViewSession.action;
import static com.ti.et.phoenix.publisher.PublishViewSession.docs;
import static com.ti.et.phoenix.publisher.PublishViewSession.newPublishView;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.ti.et.nspirews.view.NspireMenuBar;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.publisher.controller.PublishViewLinkAction;
import com.ti.et.phoenix.publisher.controller.PublishViewLinkDialog;
import com.ti.et.phoenix.utils.MessageUtils;

/**
 * An item's right-click menu (send to back, undoable) and Edit > Cut, Copy, Delete on an
 * item and Paste onto the sheet; the sheet's right-click menu (its items follow their actions, its
 * image insert puts the image where it was opened) and the text's (alignment); Edit > Color > Text
 * on a text item's selection.
 */
@Timeout(value = 5, unit = TimeUnit.MINUTES)
class PublishViewComponentTest {

	/**
	 * Set once in open and shared by every test.
	 */
	private static DocController wnd;
	private static DrawPanel sheet;

	/**
	 * Two text items give the tests one item to act on and another to compare z-order with.
	 */
	@BeforeAll
	static void open() throws Exception {
		wnd = newPublishView();
		sheet = onEdt(() -> wnd.getPublishViewPanel().getPagePanel().getPage(1).getDrawPanel());
		action("action.publishView.insertText");
		action("action.publishView.insertText");
	}

	/**
	 * Lists items in the layered pane's component order, which is also the z-order index: index 0
	 * is painted on top.
	 */
	private static List<PublishViewComponent> items() throws Exception {
		return onEdt(() -> {
			List<PublishViewComponent> found = new ArrayList<>();
			for (Component c : sheet.getLayeredPane().getComponents()) {
				if (c instanceof PublishViewComponent) {
					found.add((PublishViewComponent) c);
				}
			}
			return found;
		});
	}

	/** Presses the mouse on the component (the right button when popup) and waits until it has the focus. */
	private static void press(Component c, boolean popup) throws Exception {
		// The popup flag sets isPopupTrigger on the event; waiting on the focus manager makes
		// later Edit actions apply to this component.
		onEdt(() -> {
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, popup,
					popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
			return null;
		});
		waitFor(() -> onEdt(() -> docs.focusManager().getCurrentFocusedComponent() == c));
	}

	/** Presses the right button on the component at the point, as a user opens its menu. */
	private static void rightClick(Component c, Point at) throws Exception {
		onEdt(() -> {
			// Unlike press, this does not wait for focus; the point is in the component's own
			// coordinates, and the sheet menu later places an image there.
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, at.x, at.y, 1, true,
					MouseEvent.BUTTON3));
			return null;
		});
	}

	/**
	 * Menu items are found by their visible text, so the action's NAME is read from the action
	 * manager rather than written out.
	 */
	private static String name(String action) {
		return (String) docs.getActionManager().getAction(action).getValue(Action.NAME);
	}

	@Test
	void sheetMenuFollowsItsActionsAndPutsAnImageWhereItWasOpened() throws Exception {
		// Cut before the menu opens must enable the menu's Paste; pasting restores the count.
		int count = items().size();
		press(items().get(0), false);
		action("action.Cut");
		JPopupMenu menu = onEdt(sheet::getDrawPanelPopUpMenu);
		rightClick(sheet, new Point(300, 700));
		assertTrue(onEdt(() -> StartedProgram.find(menu, name("action.Paste")).isEnabled()));
		onEdt(() -> {
			StartedProgram.find(menu, name("action.Paste")).doClick();
			return null;
		});
		assertEquals(count, items().size());

		File png = StartedProgram.home().resolve("sheet.png").toFile();
		// A 200x200 black image in the home directory is the file answered in the chooser.
		ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", png);
		rightClick(sheet, new Point(300, 700));
		JMenu insert = onEdt(() -> StartedProgram.find(menu, JMenu.class));
		// Queued because the item opens a modal chooser that would block the event thread;
		// answerChooser then picks the png.
		SwingUtilities.invokeLater(() -> StartedProgram.find(insert.getPopupMenu(), name("action.insertImage")).doClick());
		StartedProgram.answerChooser(png);
		// The image item must sit exactly at (300, 700), the point where the menu was opened.
		waitFor(() -> items().stream()
				.anyMatch(c -> c.getCompToResize() instanceof PublishViewImage && c.getLocation().equals(new Point(300, 700))));
	}

	@Test
	void textMenuAlignsTheText() throws Exception {
		PublishViewTextPane text = (PublishViewTextPane) items().stream()
				.filter(c -> c.getCompToResize() instanceof PublishViewTextPane).findFirst().get().getCompToResize();
		rightClick(text, new Point(5, 5));
		// Alignment is checked as an attribute of the first paragraph element, not of the
		// characters.
		JPopupMenu menu = onEdt(text::getPopupMenu);
		// This menu must be showing before its item is clicked.
		waitFor(() -> onEdt(menu::isShowing));
		onEdt(() -> {
			StartedProgram.find(menu, MessageUtils.lookupMessage("action.publishView.alignCenter.text")).doClick();
			return null;
		});
		assertEquals(StyleConstants.ALIGN_CENTER,
				onEdt(() -> StyleConstants.getAlignment(text.getStyledDocument().getParagraphElement(0).getAttributes())));
	}

	private static PublishViewTextPane textPane() throws Exception {
		return (PublishViewTextPane) items().stream().filter(c -> c.getCompToResize() instanceof PublishViewTextPane)
				.findFirst().get().getCompToResize();
	}

	/** The colour of the pane's first letter. */
	private static Color firstLetter(PublishViewTextPane text) throws Exception {
		// StyleConstants.getForeground returns black when no colour is set, so uncoloured text
		// reads as Color.BLACK.
		return onEdt(() -> StyleConstants.getForeground(text.getStyledDocument().getCharacterElement(0).getAttributes()));
	}

	private static void hover(JMenuItem item) throws Exception {
		onEdt(() -> {
			// A MOUSE_ENTERED event acts as the pointer moving onto the item; no click is sent.
			item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
			return null;
		});
	}

	@Test
	void selectedTextIsColouredRedAndUndone() throws Exception {
		PublishViewTextPane text = textPane();
		press(text, false);
		// With a text item focused, the text colour menu is on and the fill colour menu off.
		assertTrue(onEdt(NspireMenuBar.nspireMenuItemMap.get("menu.color.text")::isEnabled));
		assertFalse(onEdt(NspireMenuBar.nspireMenuItemMap.get("menu.color.fill")::isEnabled));
		onEdt(() -> {
			text.selectAll();
			return null;
		});
		// The item is hovered before it is clicked, on the path a user's pointer takes.
		hover(NspireMenuBar.nspireMenuItemMap.get("action.color.text.Red"));
		StartedProgram.clickItem("action.color.text.Red");
		assertEquals(Color.RED, firstLetter(text));
		action("action.Undo");
		// The pane is found again rather than reused, so the check holds whether or not Undo keeps
		// the same pane object.
		assertEquals(Color.BLACK, firstLetter(textPane()));
	}

	@Test
	void aDismissedTextColourMenuLeavesTheTextItsColour() throws Exception {
		PublishViewTextPane text = textPane();
		press(text, false);
		JMenu menu = (JMenu) NspireMenuBar.nspireMenuItemMap.get("menu.color.text");
		// The menu is opened by hand, without a click, so no colour is chosen.
		onEdt(() -> { // the text selected, the menu opened, Lime hovered, then closed without a choice
			text.selectAll();
			menu.setSelected(true);
			menu.getPopupMenu().setVisible(true);
			return null;
		});
		hover(NspireMenuBar.nspireMenuItemMap.get("action.color.text.Lime"));
		onEdt(() -> {
			menu.getPopupMenu().setVisible(false);
			menu.setSelected(false);
			return null;
		});
		// Hovering Lime without choosing it must leave the first letter black.
		assertEquals(Color.BLACK, firstLetter(text));
	}

	@Test
	void sendToBackFromTheItemMenuIsUndoable() throws Exception {
		PublishViewComponent item = items().get(0);
		PublishViewComponent other = items().get(1);
		JLayeredPane pane = sheet.getLayeredPane();
		int before = onEdt(() -> pane.getComponentZOrder(item));
		// At the start the first item lies in front of the second.
		assertTrue(before < onEdt(() -> pane.getComponentZOrder(other)));
		press(item, true);
		// The item's menu comes from its component listener, not from getComponentPopupMenu.
		JPopupMenu menu = onEdt(() -> item.getComponentListener().getPopUp());
		waitFor(() -> onEdt(menu::isShowing));
		onEdt(() -> {
			// The loop does not stop at a match: every item with that text is clicked.
			for (Component c : menu.getComponents()) {
				if (c instanceof JMenuItem && MessageUtils.lookupMessage("action.publishView.sendToBack.text")
						.equals(((JMenuItem) c).getText())) {
					((JMenuItem) c).doClick();
				}
			}
			return null;
		});
		// Sent to back, the item's index rises above the other's, since a higher index is painted
		// further back.
		assertTrue(onEdt(() -> pane.getComponentZOrder(item) > pane.getComponentZOrder(other)));
		action("action.Undo");
		assertEquals(before, onEdt(() -> pane.getComponentZOrder(item)));
	}

	@Test
	void copiedItemIsPastedOntoTheSheetWithItsSize() throws Exception {
		// Sized to 300x150 so its copy can be recognised by size.
		PublishViewComponent item = items().get(1);
		onEdt(() -> {
			item.setSize(300, 150);
			return null;
		});
		press(item, false);
		action("action.Copy");
		press(sheet, false);
		int count = items().size();
		action("action.Paste");
		List<PublishViewComponent> pasted = items();
		// Keeps only items other than the original with that 300x150 size; exactly one must
		// remain, the pasted copy.
		pasted.removeIf(c -> c == item || c.getWidth() != 300 || c.getHeight() != 150);
		assertEquals(count + 1, items().size());
		assertEquals(1, pasted.size());

		// cut takes it off the sheet, paste brings it back; delete removes it
		press(pasted.get(0), false);
		action("action.Cut");
		assertEquals(count, items().size());
		press(sheet, false);
		action("action.Paste");
		assertEquals(count + 1, items().size());
		// The item pasted back is taken as the first 300-wide item other than the original.
		PublishViewComponent again = items().stream().filter(c -> !c.equals(item) && c.getWidth() == 300).findFirst().get();
		press(again, false);
		action("action.Delete");
		assertEquals(count, items().size());
	}

	/** Presses and releases the key on the component, as the keyboard does. */
	private static void key(Component c, int code, char ch) throws Exception {
		// A printable key sends pressed, typed and released events; a key with CHAR_UNDEFINED,
		// such as End, sends no typed event, as a real keyboard does.
		onEdt(() -> {
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, ch));
			if (ch != KeyEvent.CHAR_UNDEFINED) {
				c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, ch));
			}
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, ch));
			return null;
		});
	}

	@Test
	void typingAfterABackspaceNextToALinkCanBeUndone() throws Exception {
		// the new text item takes the focus, on whichever sheet the program puts it
		Component focused = onEdt(() -> docs.focusManager().getCurrentFocusedComponent());
		// The focused component is recorded first, so the wait can tell when focus moves to the
		// new item.
		action("action.publishView.insertText");
		waitFor(() -> onEdt(() -> docs.focusManager().getCurrentFocusedComponent()) != focused);
		// Whatever holds the focus after the insert is taken as the new item; the cast fails
		// otherwise.
		PublishViewComponent item = (PublishViewComponent) onEdt(() -> docs.focusManager().getCurrentFocusedComponent());
		PublishViewTextPane text = (PublishViewTextPane) item.getCompToResize();
		assertEquals("Type text here", onEdt(text::getText));
		press(text, false);
		// its first word, selected, becomes the link "Link" through Insert > Hyperlink
		PublishViewLinkDialog dialog = ((PublishViewLinkAction) docs.getActionManager().getAction("action.publishView.link"))
				.getLinksDialog();
		onEdt(() -> {
			// Offsets 0 to 4 cover the word Type in the placeholder text.
			text.select(0, 4);
			return null;
		});
		// Queued because the link dialog blocks until it closes; the dialog was taken from the
		// action beforehand so it can be filled in here.
		SwingUtilities.invokeLater(() -> docs.getActionManager().getAction("action.publishView.link").actionPerformed(null));
		waitFor(() -> onEdt(dialog::isShowing));
		onEdt(() -> {
			dialog.getNameField().setText("Link");
			dialog.getaddressField().setText("https://example.org");
			return null;
		});
		SwingUtilities.invokeLater(() -> dialog.getOkButton().doClick());
		waitFor(() -> onEdt(() -> !dialog.isShowing()));
		// Backspace right after the link, then End and "x": Edit > Undo takes the "x" back
		onEdt(() -> {
			// Offset 4 is right after the four-letter link text.
			text.setCaretPosition(4);
			return null;
		});
		key(text, KeyEvent.VK_BACK_SPACE, '\b');
		key(text, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED);
		key(text, KeyEvent.VK_X, 'x');
		// Trace: Link text here, Backspace at 4 removes k to give Lin text here, End moves the
		// caret to the end and x is appended.
		assertEquals("Lin text herex", onEdt(text::getText));
		action("action.Undo");
		// Undo must take back only the x; the pane is read again from the item.
		assertEquals("Lin text here", onEdt(((PublishViewTextPane) item.getCompToResize())::getText));
	}
}
