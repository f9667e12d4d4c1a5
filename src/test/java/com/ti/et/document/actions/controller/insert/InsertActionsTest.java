/*
 * Clicks Insert menu items on the first window of one started teacher edition and checks them
 * through DocProperty values, the lines of a saved .tns file after its last "problem" line, or the
 * count of pure red pixels in the current card image. Tests that depend on the current page's
 * state first make a fresh problem or page, since all tests share one document. The image test
 * goes through a file chooser answered by answerChooser, then Undo and Redo, then save and reopen,
 * and counts the red pixels again in the reopened window.
 */
package com.ti.et.document.actions.controller.insert;

import static com.ti.et.phoenix.app.StartedProgram.answerChooser;
import static com.ti.et.phoenix.app.StartedProgram.clickInDialog;
import static com.ti.et.phoenix.app.StartedProgram.clickItem;
import static com.ti.et.phoenix.app.StartedProgram.inDialog;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ti.et.nspirews.view.NspireMenuBar;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.DocProperty;

/**
 * Insert menu jobs on the untitled document of a started teacher edition: their result is in the
 * engine's document model (page count 1, current page 4, problem count 5).
 */
class InsertActionsTest {

	/**
	 * The first document window, shared by all tests.
	 */
	private static DocController wnd;
	/**
	 * Execution context id of that window, used for every DocProperty read and save.
	 */
	private static long ctx;

	@BeforeAll
	static void start() throws Exception {
		Application app = StartedProgram.startPastWelcome("teacher", true);
		wnd = onEdt(() -> app.getDocumentApp().getWindows().firstElement());
		ctx = wnd.getExecContext().getId();
	}

	@Test
	void insertPageAddsAPageAfterTheCurrentOne() throws Exception {
		int pages = DocProperty.getProperty(ctx, 1);
		clickItem("action.insertCard");
		assertEquals(pages + 1, DocProperty.getProperty(ctx, 1));
		// The new page must be the current one: property 4 is compared with the overall index
		// DocProperty derives from property 2 and from property 2 with argument 6.
		assertEquals(DocProperty.getProperty(ctx, 4), DocProperty.getOverallCardIndex(ctx, DocProperty.getProperty(ctx, 2),
				DocProperty.getProperty(ctx, 2, 6)));
	}

	@Test
	void insertProblemAddsAProblemWithOnePage() throws Exception {
		int problems = DocProperty.getProperty(ctx, 5);
		int pages = DocProperty.getProperty(ctx, 1);
		clickItem("action.createProblemSpace");
		// A new problem adds one problem and one page, and property 2 must then equal the new
		// problem count.
		assertEquals(problems + 1, DocProperty.getProperty(ctx, 5));
		assertEquals(pages + 1, DocProperty.getProperty(ctx, 1));
		assertEquals(problems + 1, DocProperty.getProperty(ctx, 2));
	}

	@Test
	void insertAppFillsAnEmptyPageElseAddsAPage(@TempDir Path dir) throws Exception {
		// A new problem gives an empty current page for the first app to fill.
		clickItem("action.createProblemSpace");
		int pages = DocProperty.getProperty(ctx, 1);
		clickItem("action.insertGrapher");
		assertEquals(pages, DocProperty.getProperty(ctx, 1), "the empty page takes the app");
		clickItem("action.insertNotepad");
		clickItem("action.insertTabulator");
		// The Notepad and Tabulator each add a page since the current page already holds an app,
		// so two more than before.
		assertEquals(pages + 2, DocProperty.getProperty(ctx, 1));
		Path file = dir.resolve("apps.tns");
		assertEquals(0, wnd.getDocument().saveDocumentN(ctx, file.toString()));
		List<String> lines = Files.readAllLines(file);
		// Lines after the last "problem" belong to the problem just made; their order shows where
		// each app's page landed.
		int last = lines.lastIndexOf("problem");
		assertTrue(last >= 0, lines.toString());
		// Exactly three pages in saved order, each with its own type code and nothing after them.
		assertEquals(List.of("page 2201 0", "page 2203 0", "page 2202 0"), lines.subList(last + 1, lines.size()));
	}

	@Test
	void insertQuestionAddsAQuestionPage(@TempDir Path dir) throws Exception {
		clickItem("action.insertGrapher"); // the current page holds an app
		int pages = DocProperty.getProperty(ctx, 1);
		// invokeLater because the item opens a modal dialog.
		SwingUtilities.invokeLater(() -> NspireMenuBar.nspireMenuItemMap.get("action.showQuestionPickedDialog").doClick());
		waitFor(() -> onEdt(() -> inDialog(JList.class)) != null);
		onEdt(() -> {
			// Index 2 of the first list found is chosen; the saved page line must then carry
			// question=3.
			inDialog(JList.class).setSelectedIndex(2);
			return null;
		});
		waitFor(() -> clickInDialog("OK"));
		// The page is added after the dialog closes, so its count is polled.
		waitFor(() -> DocProperty.getProperty(ctx, 1) == pages + 1);
		Path file = dir.resolve("question.tns");
		assertEquals(0, wnd.getDocument().saveDocumentN(ctx, file.toString()));
		List<String> lines = Files.readAllLines(file);
		assertTrue(lines.contains("page 2207 0 question=3"), lines.toString());
	}

	/** Pure red pixels on the card of the window's current page. */
	private static int redPixels(DocController w) throws Exception {
		// Rendered on the EDT; every pixel is visited and its alpha masked off, e.g. opaque red
		// 0xFFFF0000 becomes 0xFF0000 and counts.
		BufferedImage card = onEdt(() -> w.getCardViewer().getCardImage(0, null, false));
		int n = 0;
		for (int x = 0; x < card.getWidth(); x++) {
			for (int y = 0; y < card.getHeight(); y++) {
				n += (card.getRGB(x, y) & 0xFFFFFF) == 0xFF0000 ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	void insertImageShowsItOnThePageUndoablyAndKeepsItInTheFile(@TempDir Path dir) throws Exception {
		clickItem("action.insertCard");
		File png = dir.resolve("red.png").toFile();
		// A 60 by 40 image filled with pure red: 2400 pixels, the count the card must show if the
		// image is drawn pixel for pixel.
		BufferedImage red = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
		Graphics g = red.getGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 60, 40);
		ImageIO.write(red, "png", png);
		// invokeLater because the item opens a file chooser, which answerChooser then answers with
		// the PNG.
		SwingUtilities.invokeLater(() -> NspireMenuBar.nspireMenuItemMap.get("action.insertImage").doClick());
		answerChooser(png);
		// Polled until all 2400 red pixels are on the card.
		waitFor(() -> redPixels(wnd) == 60 * 40);
		clickItem("action.Undo");
		// Undo must remove the image completely.
		assertEquals(0, redPixels(wnd));
		// Redo puts the image back before the save, so the file must hold it.
		clickItem("action.Redo");
		Path file = dir.resolve("image.tns");
		assertEquals(0, wnd.getDocument().saveDocumentN(ctx, file.toString()));
		Application app = Application.getINSTANCE();
		assertTrue(onEdt(() -> app.getDocumentApp().openDocument(file.toFile())));
		// The reopened document is the newest window, whose card must show the same 2400 red
		// pixels.
		DocController reopened = onEdt(() -> app.getDocumentApp().getWindows().lastElement());
		assertEquals(60 * 40, redPixels(reopened));
		clickItem("action.close");
		// Closing the reopened window and waiting until it leaves the list leaves the first window
		// for the other tests.
		waitFor(() -> onEdt(() -> !app.getDocumentApp().getWindows().contains(reopened)));
	}
}
