/*
 * Drives menu actions by id through StartedProgram.clickItem on one teacher edition started once
 * for the whole class, then checks the result in the engine's document properties, in a saved .tns
 * file's text, or in pixels of the current card image rendered on the event dispatch thread. All
 * tests act on the same window and execution context, and the class declares no method order. So
 * each test first makes its own page with insertCard or insertGrapher instead of relying on what
 * another test left. Colour checks read the pixel at mid-width ten rows above the card's bottom as
 * the fill, and the bottom row as the line.
 */
package com.ti.et.document.actions.controller.edit;

import static com.ti.et.phoenix.app.StartedProgram.clickItem;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.nspirews.view.NspireMenuBar;
import com.ti.et.nspirews.view.NspirePerspective;
import com.ti.et.phoenix.jni.DocProperty;

/**
 * Edit > Page Layout jobs (delete page, select layout), and Edit > Color and the tool bar's colour
 * drop-downs on the untitled document of a started teacher edition.
 */
class PageLayoutActionsTest {

	/**
	 * The first document window, taken once in start; every test acts on it and its current page.
	 */
	private static DocController wnd;
	/**
	 * Execution context id of that window, passed to DocProperty and to saveDocumentN.
	 */
	private static long ctx;

	@BeforeAll
	static void start() throws Exception {
		// Starts the program once for all tests in the class, past the welcome screen; all state
		// built here is shared between tests.
		Application app = StartedProgram.startPastWelcome("teacher", true);
		wnd = onEdt(() -> app.getDocumentApp().getWindows().firstElement());
		ctx = wnd.getExecContext().getId();
	}

	@Test
	void deletePageRemovesTheCurrentPage() throws Exception {
		clickItem("action.insertCard");
		// Page count after a page was inserted, so there is always a page to delete and the count
		// after Delete must be exactly one less.
		int pages = DocProperty.getProperty(ctx, 1);
		clickItem("action.deleteCard");
		assertEquals(pages - 1, DocProperty.getProperty(ctx, 1));
	}

	@Test
	void selectLayoutSplitsThePage(@TempDir Path dir) throws Exception {
		clickItem("action.insertGrapher");
		clickItem("action.cardLayout3");
		Path file = dir.resolve("layout.tns");
		// saveDocumentN must return 0 here, and the chosen layout is then checked in the saved
		// text rather than through the view.
		assertEquals(0, wnd.getDocument().saveDocumentN(ctx, file.toString()));
		// The whole file text is the failure message, so a failing run shows every saved line.
		assertTrue(Files.readAllLines(file).contains("page 2201 2"), Files.readString(file));
	}

	@Test
	void fillAndLineColoursAreDrawnOnThePage() throws Exception {
		clickItem("action.insertGrapher"); // a page of its own: an empty one takes the app
		clickItem("action.color.fill.Yellow");
		clickItem("action.color.line.Blue");
		// The current page's card is rendered on the event dispatch thread, as Swing requires.
		BufferedImage card = onEdt(() -> wnd.getCardViewer().getCardImage(0, null, false));
		// Masking with 0xFFFFFF drops the alpha byte so only RGB is compared, e.g. opaque yellow
		// 0xFFFFFF00 becomes 0xFFFF00; ten rows above the bottom at mid-width is read as inside
		// the fill.
		assertEquals(0xFFFF00, card.getRGB(card.getWidth() / 2, card.getHeight() - 10) & 0xFFFFFF);
		// The very last row at mid-width is read as the page's outline, so it must carry the line
		// colour.
		assertEquals(0x0000FF, card.getRGB(card.getWidth() / 2, card.getHeight() - 1) & 0xFFFFFF);
	}

	@Test
	void aChosenColourIsOneUndoStepAndItsPreviewsNone() throws Exception {
		clickItem("action.insertGrapher");
		// Page count with the new page in place; Undo must revert only the colour, so this count
		// must still hold after it.
		int pages = DocProperty.getProperty(ctx, 1);
		// Image before any colour was applied, the reference for the fill once Undo has run.
		BufferedImage before = onEdt(() -> wnd.getCardViewer().getCardImage(0, null, false));
		JMenuItem lime = NspireMenuBar.nspireMenuItemMap.get("action.color.fill.Lime");
		onEdt(() -> { // hovered, then Yellow is chosen
			// A synthetic MOUSE_ENTERED on the Lime item previews it without choosing it; the
			// event is dispatched on the EDT like a real hover.
			lime.dispatchEvent(new MouseEvent(lime, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
			return null;
		});
		clickItem("action.color.fill.Yellow");
		// A single Undo must revert Yellow and leave no Lime preview behind; if the preview had
		// been recorded as its own step, the fill after this Undo would not match the image taken
		// before.
		clickItem("action.Undo");
		assertEquals(pages, DocProperty.getProperty(ctx, 1));
		assertFillAsBefore(before);
	}

	@Test
	void aDismissedColourMenuLeavesThePageItsOwnColour() throws Exception {
		BufferedImage before = pageWithoutFillAfterYellow();
		JMenu fill = (JMenu) NspireMenuBar.nspireMenuItemMap.get("menu.color.fill");
		JMenuItem lime = NspireMenuBar.nspireMenuItemMap.get("action.color.fill.Lime");
		onEdt(() -> { // opened, Lime hovered, then closed without a choice
			// The popup is shown before the hover and hidden after it, the order in which a user
			// opens, hovers and closes the menu without clicking.
			fill.setSelected(true);
			fill.getPopupMenu().setVisible(true);
			lime.dispatchEvent(new MouseEvent(lime, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
			fill.getPopupMenu().setVisible(false);
			fill.setSelected(false);
			return null;
		});
		assertFillAsBefore(before);
	}

	@Test
	void aDismissedToolBarDropDownLeavesThePageItsOwnColour() throws Exception {
		BufferedImage before = pageWithoutFillAfterYellow();
		// The tool bar's fill picker is reached through the current perspective, cast to
		// NspirePerspective; it is a JMenu like the menu bar's fill menu.
		JMenu fill = onEdt(() -> ((NspirePerspective) Application.getINSTANCE().getDocumentApp().getPerspective())
				.getFormatToolBar().getToolBarFillColorPicker());
		onEdt(() -> { // opened, Lime hovered and left, hovered again, then closed without a choice
			fill.setSelected(true);
			// The first menu component is a container whose children are the colour swatches; the
			// one named "Lime" is taken, and get() throws if there is none, which fails the test.
			Component lime = Arrays.stream(((Container) fill.getMenuComponent(0)).getComponents())
					.filter(c -> "Lime".equals(c.getName())).findFirst().get();
			lime.dispatchEvent(new MouseEvent(lime, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
			// Leaving and hovering again checks that a repeated preview still leaves the page's
			// own fill once the drop-down is closed without a choice.
			lime.dispatchEvent(new MouseEvent(lime, MouseEvent.MOUSE_EXITED, 0, 0, 30, 30, 0, false));
			lime.dispatchEvent(new MouseEvent(lime, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
			fill.setSelected(false);
			return null;
		});
		assertFillAsBefore(before);
	}

	@Test
	void theColourMenusAreOnAgainBackFromAPublishView() throws Exception {
		clickItem("action.newPublishDocument");
		// Waits until focus has moved to the publish view, so the return below really comes back
		// from it.
		waitFor(() -> onEdt(() -> wnd.getApplication().focusManager().getCurrentDocController().isPublishView()));
		onEdt(() -> { // its tab clicked
			wnd.activate();
			return null;
		});
		clickItem("action.insertGrapher");
		// The fill menu must be enabled again for an ordinary page once the publish view has been
		// left.
		assertTrue(onEdt(NspireMenuBar.nspireMenuItemMap.get("menu.color.fill")::isEnabled));
		clickItem("action.color.fill.Yellow");
		BufferedImage card = onEdt(() -> wnd.getCardViewer().getCardImage(0, null, false));
		assertEquals(0xFFFF00, card.getRGB(card.getWidth() / 2, card.getHeight() - 10) & 0xFFFFFF);
	}

	/** A page without fill, after Yellow was the last colour chosen on another page; its image. */
	private static BufferedImage pageWithoutFillAfterYellow() throws Exception {
		// The first new page gets Yellow; the second new page gets no colour, so its image shows
		// the page's own fill while Yellow is the last choice made.
		clickItem("action.insertGrapher");
		clickItem("action.color.fill.Yellow");
		clickItem("action.insertGrapher");
		return onEdt(() -> wnd.getCardViewer().getCardImage(0, null, false));
	}

	/** The current page's fill is drawn as in the image. */
	private static void assertFillAsBefore(BufferedImage before) throws Exception {
		BufferedImage card = onEdt(() -> wnd.getCardViewer().getCardImage(0, null, false));
		// The same sample point as the fill checks above: mid-width, ten rows above the bottom.
		int x = card.getWidth() / 2, y = card.getHeight() - 10;
		// Compared with alpha included, so any change to the fill pixel fails.
		assertEquals(before.getRGB(x, y), card.getRGB(x, y));
	}
}
