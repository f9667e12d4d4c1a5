package com.ti.et.phoenix.publisher.view;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static com.ti.et.phoenix.publisher.PublishViewSession.action;
import static com.ti.et.phoenix.publisher.PublishViewSession.docs;
import static com.ti.et.phoenix.publisher.PublishViewSession.find;
import static com.ti.et.phoenix.publisher.PublishViewSession.newPublishView;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.TimeUnit;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.ti.et.nspirews.view.NspireFontToolBar;
import com.ti.et.nspirews.view.NspirePerspective;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.statusBar.controller.StatusBarZoomItemUpdated;
import com.ti.et.phoenix.utils.MessageUtils;

/**
 * The sheets of a publish view: headers and footers shared by every sheet, their editing ended
 * by a click on the sheet, problem breaks (insert, undo, remove from the break's menu), adding
 * and removing sheets from a sheet's menu, the Show/Hide dialog and the zoom.
 */
@Timeout(value = 5, unit = TimeUnit.MINUTES)
class PagePanelTest {

	private static DocController wnd;
	private static PagePanel pages;

	@BeforeAll
	static void open() throws Exception {
		wnd = newPublishView();
		pages = wnd.getPublishViewPanel().getPagePanel();
	}

	private static List<ProblemBreak> breaks() throws Exception {
		return onEdt(() -> {
			List<ProblemBreak> found = new ArrayList<>();
			for (PublishViewPage page : pages.getReportPages()) {
				for (Component c : page.getDrawPanel().getLayeredPane().getComponents()) {
					if (c instanceof ProblemBreak) {
						found.add((ProblemBreak) c);
					}
				}
			}
			return found;
		});
	}

	/** Opens the right-click menu of the component as a user does. */
	private static void rightClick(Component c) throws Exception {
		onEdt(() -> {
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, true,
					MouseEvent.BUTTON3));
			return null;
		});
	}

	/** Clicks the component with the left button as a user does. */
	private static void click(Component c) throws Exception {
		onEdt(() -> {
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
				c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			}
			return null;
		});
	}

	/** Clicks the item of the sheet's right-click menu (later: it may show a message). */
	private static void sheetMenu(int sheet, String key) throws Exception {
		DrawPanel panel = onEdt(() -> pages.getPage(sheet).getDrawPanel());
		rightClick(panel);
		SwingUtilities.invokeLater(() -> StartedProgram.find(panel.getDrawPanelPopUpMenu(), MessageUtils.lookupMessage(key)).doClick());
	}

	@Test
	void sheetsAreAddedAndOnlyEmptyOnesRemoved() throws Exception {
		sheetMenu(1, "publishView.drawPanelPopup.addSheet");
		waitFor(() -> onEdt(() -> pages.getReportPages().size()) == 2);
		PublishViewPage second = onEdt(() -> pages.getPage(2));
		assertEquals("2", onEdt(() -> second.getFooterPanel().getPublishPageNumber() + ""));

		// the header typed on one sheet (it has the focus) is the header of every sheet
		PublishViewTextPane header = onEdt(() -> pages.getPage(1).getHeaderPanel().getHeaderTextField());
		onEdt(header::requestFocusInWindow);
		waitFor(() -> onEdt(header::isFocusOwner));
		onEdt(() -> {
			header.replaceSelection("Unit 3");
			return null;
		});
		assertEquals("Unit 3", onEdt(() -> second.getHeaderPanel().getHeaderTextField().getText()));

		// the empty second sheet goes; the first holds its problem break and stays, with a message
		sheetMenu(2, "publishView.drawPanelPopup.removeSheet");
		waitFor(() -> onEdt(() -> pages.getReportPages().size()) == 1);
		sheetMenu(1, "publishView.drawPanelPopup.removeSheet");
		waitFor(() -> find(JOptionPane.class) != null);
		assertEquals(MessageUtils.lookupMessage("action.publishView.cantRemoveSheetMessage"),
				find(JOptionPane.class).getMessage());
		assertTrue(StartedProgram.clickInDialog("OK"));
		assertEquals(1, onEdt(() -> pages.getReportPages().size()));
	}

	@Test
	void footerEditingEndsOnTheSheetAfterTheFontSizeListWasOpened() throws Exception {
		PublishViewPage sheet = onEdt(() -> pages.getPage(1));
		PublishViewTextPane header = onEdt(() -> sheet.getHeaderPanel().getHeaderTextField());
		PublishViewTextPane footer = onEdt(() -> sheet.getFooterPanel().getFooterTextField());
		NspireFontToolBar font = onEdt(() -> ((NspirePerspective) docs.getPerspective()).getFontToolBar());
		JComboBox<Integer> size = font.getTextFontCombos().getFontSizeCombo();
		// the header is edited and the font size list opened (its editor takes the focus, the
		// toolbar stays on); the footer is clicked, then the sheet, which ends the editing
		click(header);
		waitFor(() -> onEdt(header::isFocusOwner));
		click(onEdt(() -> StartedProgram.find(size, JButton.class)));
		waitFor(() -> onEdt(() -> size.isPopupVisible() && size.getEditor().getEditorComponent().isFocusOwner()));
		click(footer);
		waitFor(() -> onEdt(footer::isFocusOwner));
		click(sheet.getDrawPanel());
		waitFor(() -> onEdt(sheet.getDrawPanel()::isFocusOwner));
		assertFalse(onEdt(footer::isEditable));
		assertFalse(onEdt(header::isEditable));
		assertEquals(NspireFontToolBar.EnableStatus.DISABLED, onEdt(font::getEnableStatus));
	}

	@Test
	void problemBreakIsInsertedAndUndone() throws Exception {
		long ctx = wnd.getExecContext().getId();
		int problems = DocProperty.getProperty(ctx, 5);
		int before = breaks().size();
		action("action.publishView.problemBreak");
		assertEquals(problems + 1, DocProperty.getProperty(ctx, 5));
		List<ProblemBreak> after = breaks();
		assertEquals(before + 1, after.size());
		assertTrue(after.stream().anyMatch(b -> b.getProblemNumber() == problems + 1));
		action("action.Undo");
		waitFor(() -> breaks().size() == before);
		assertEquals(problems, DocProperty.getProperty(ctx, 5));

		// inserted again, it is removed from its own right-click menu
		action("action.publishView.problemBreak");
		ProblemBreak added = breaks().stream().filter(b -> b.getProblemNumber() == problems + 1).findFirst().get();
		rightClick(added);
		waitFor(() -> onEdt(() -> docs.focusManager().getCurrentFocusedComponent() == added));
		onEdt(() -> {
			StartedProgram.find(added.getComponentPopupMenu(), MessageUtils.lookupMessage("action.publishView.removeProblemBreak.text"))
					.doClick();
			return null;
		});
		waitFor(() -> breaks().size() == before);
		assertEquals(problems, DocProperty.getProperty(ctx, 5));
	}

	@Test
	void showHideDialogSwitchesBreaksAndBordersAtOnce() throws Exception {
		assertTrue(onEdt(pages::isShowProblemBreaks));
		SwingUtilities.invokeLater(() -> docs.getActionManager().getAction("action.publishView.showHide").actionPerformed(null));
		waitFor(() -> find(JCheckBox.class) != null);
		String breaksText = MessageUtils.lookupMessage("action.publishView.ShowHideProblemBreak.text");
		assertTrue(StartedProgram.clickInDialog(breaksText));
		assertFalse(onEdt(pages::isShowProblemBreaks));
		assertFalse(breaks().get(0).isVisible());
		assertTrue(wnd.getDocument().isDirty());
		assertTrue(StartedProgram.clickInDialog(breaksText));
		assertTrue(StartedProgram.clickInDialog(MessageUtils.lookupMessage("dialog.okButton.desc")));
		assertTrue(onEdt(pages::isShowProblemBreaks));
	}

	@Test
	void zoomScalesTheSheets() throws Exception {
		int width = onEdt(() -> pages.getTransformLayer().getPreferredSize().width);
		onEdt(() -> {
			docs.focusManager().getStatusBarItemListenerIterator().fireStatusBarZoomItemUpdate(new StatusBarZoomItemUpdated(2.0));
			return null;
		});
		assertEquals(2.0, pages.getZoomModel().getScale());
		assertEquals(2 * width, onEdt(() -> pages.getTransformLayer().getPreferredSize().width), 2);
	}
}
