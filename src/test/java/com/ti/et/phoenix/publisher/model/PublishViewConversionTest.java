/*
 * Builds documents through the program's actions, converts them between ordinary documents and
 * publish views, and checks each result as strings. sheets() lists a publish view's sheets, breaks
 * and cards in reading order, and pages() reads a saved TNS file's problem and page lines.
 * notesAboveGraphs() builds a publish view in which Notes, added second, sits above Graphs, so
 * reading order differs from insertion order; two tests check that the TNS written by Convert to
 * TNS or by Save As follows reading order. Each test opens its own windows and leaves them open.
 */
package com.ti.et.phoenix.publisher.model;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static com.ti.et.phoenix.publisher.PublishViewSession.action;
import static com.ti.et.phoenix.publisher.PublishViewSession.current;
import static com.ti.et.phoenix.publisher.PublishViewSession.docs;
import static com.ti.et.phoenix.publisher.PublishViewSession.drag;
import static com.ti.et.phoenix.publisher.PublishViewSession.newPublishView;
import static com.ti.et.phoenix.publisher.PublishViewSession.withChooser;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.model.DocumentIntendedData.SizeState;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.view.DrawPanel;
import com.ti.et.phoenix.publisher.view.ProblemBreak;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.utils.MessageUtils;

/**
 * File > Convert to Publish View lays a document's cards out on sheets under one break per
 * problem; File > Convert to TNS (and to the handheld or computer page size)
 * turns the publish view back into a document with the same problems.
 * The other parts see which kind of document is current (Insert > Text only in a publish view).
 */
@Timeout(value = 5, unit = TimeUnit.MINUTES)
class PublishViewConversionTest {

	/** Per sheet, "break N" and "card P.C" for each item, top to bottom and left to right. */
	private static List<String> sheets(DocController wnd) throws Exception {
		// Sheets come in getReportPages order; on each sheet, items are sorted into reading order.
		return onEdt(() -> {
			List<String> out = new ArrayList<>();
			for (PublishViewPage page : wnd.getPublishViewPanel().getPagePanel().getReportPages()) {
				out.add("sheet " + page.getPageNumber());
				List<Component> items = new ArrayList<>(List.of(page.getDrawPanel().getLayeredPane().getComponents()));
				// Sorts by y, then by x when y ties: items at (40,40) and (40,300) list the one at
				// y 40 first.
				items.sort((a, b) -> a.getY() != b.getY() ? a.getY() - b.getY() : a.getX() - b.getX());
				for (Component c : items) {
					// Only breaks and cards are listed; any other child of the layered pane is
					// skipped.
					if (c instanceof ProblemBreak) {
						out.add("break " + ((ProblemBreak) c).getProblemNumber());
					} else if (c instanceof PublishViewComponent) {
						PublishViewComponent item = (PublishViewComponent) c;
						out.add("card " + item.getProblemNumber() + "." + item.getCardNumber());
					}
				}
			}
			return out;
		});
	}

	@Test
	void documentIsConvertedToPublishViewAndBack() throws Exception {
		// A publish view is opened first, so the new document that follows is a distinct window.
		DocController first = newPublishView();
		action("action.newDocument");
		waitFor(() -> current() != first);
		DocController tns = current();
		assertFalse(tns.isPublishView());
		assertFalse((boolean) onEdt(PublishViewUtilities::isCurrentDocPublishView));
		// Insert > Text is disabled while an ordinary document is current.
		assertFalse(docs.getActionManager().getAction("action.publishView.insertText").isEnabled());
		// The execution context id is the handle the native command and property calls take.
		long ctx = tns.getExecContext().getId();
		// Graphs and Notes in problem 1, Geometry in problem 2
		onEdt(() -> {
			ApplWrapper.DoCommand(ctx, 2200, 2201);
			ApplWrapper.DoCommand(ctx, 2000, 0);
			ApplWrapper.DoCommand(ctx, 2200, 2203);
			ApplWrapper.DoCommand(ctx, 2005, 0);
			ApplWrapper.DoCommand(ctx, 2200, 2214);
			return null;
		});
		File lesson = StartedProgram.home().resolve("lesson").toFile();
		withChooser("action.saveAs", lesson);
		// Waits for the save to complete before converting.
		waitFor(() -> onEdt(() -> tns.getDocument().isSavedFile()));
		action("action.convertToTnsp");
		waitFor(() -> current() != tns && current().isPublishView());
		DocController pv = current();
		assertTrue((boolean) onEdt(PublishViewUtilities::isCurrentDocPublishView));
		assertTrue(docs.getActionManager().getAction("action.publishView.insertText").isEnabled());
		// Problem 2 starts a new sheet, and within problem 1 the cards keep their numbers in
		// order.
		assertEquals(List.of("sheet 1", "break 1", "card 1.1", "card 1.2", "sheet 2", "break 2", "card 2.1"), sheets(pv));

		action("action.convertToTns");
		waitFor(() -> current() != pv && !current().isPublishView());
		long back = current().getExecContext().getId();
		assertEquals(2, DocProperty.getProperty(back, 5));
		assertEquals(2, DocProperty.getProperty(back, 1, 6));
		assertEquals(1, DocProperty.getProperty(back, 2, 6));
		// Converting back opens a new window; the publish view stays open.
		assertTrue(docs.getWindows().contains(pv));

		// to the handheld page size, and to the computer page size
		for (String sizeAction : List.of("action.convertToHHPageSizeAction", "action.convertToDesktopPageSizeAction")) {
			DocController previous = current();
			// Each conversion makes its result current, so pv is reactivated before each size
			// change.
			onEdt(() -> {
				pv.activate();
				return null;
			});
			waitFor(() -> current() == pv);
			action(sizeAction);
			// The result must be a window other than pv and other than the previous iteration's
			// result.
			waitFor(() -> current() != pv && current() != previous);
			// Action names containing "HH" expect the handheld size; the other expects the
			// computer size.
			assertEquals(sizeAction.contains("HH") ? SizeState.HHSize : SizeState.SWSize,
					current().getDocument().getDocumentIntendedData().getSizeSte());
			assertEquals(2, DocProperty.getProperty(current().getExecContext().getId(), 5));
		}
	}

	/** A publish view with Notes dropped above Graphs in problem 1 and Calculator in problem 2. */
	private static DocController notesAboveGraphs() throws Exception {
		DocController pv = newPublishView();
		DrawPanel sheet = onEdt(() -> pv.getPublishViewPanel().getPagePanel().getPage(1).getDrawPanel());
		Map<String, Component> icons = new HashMap<>();
		onEdt(() -> {
			collect((Container) Application.getINSTANCE().getPerspective()
					.getPanel(MessageUtils.lookupMessage("app.panel.configuration.name")), icons);
			return null;
		});
		// problem 1: Graphs (its first card), then Notes dropped above it; problem 2: Calculator
		drag(icons.get("menuInsertGraphs"), sheet, new Point(40, 300));
		drag(icons.get("menuInsertNotes"), sheet, new Point(40, 40));
		// A break, then Scratchpad, puts the Calculator card into problem 2.
		action("action.publishView.problemBreak");
		action("action.insertScratchPad");
		// Reading order lists card 1.2 before card 1.1.
		assertEquals(List.of("sheet 1", "break 1", "card 1.2", "card 1.1", "break 2", "card 2.1"), sheets(pv));
		return pv;
	}

	/** The written document's problems and page kinds, in file order. */
	private static List<String> pages(File file) throws Exception {
		List<String> pages = new ArrayList<>();
		for (String line : Files.readAllLines(file.toPath())) {
			if (line.startsWith("problem") || line.startsWith("page")) {
				// A "problem" line gives "problem", and a page line gives its second
				// space-separated word, so "page 2203 ..." gives "2203".
				pages.add(line.startsWith("page") ? line.split(" ")[1] : "problem");
			}
		}
		return pages;
	}

	@Test
	void cardsOfAProblemGoToTheTnsInReadingOrder() throws Exception {
		DocController pv = notesAboveGraphs();
		action("action.convertToTns");
		waitFor(() -> current() != pv && !current().isPublishView());
		File saved = StartedProgram.home().resolve("order").toFile();
		DocController tns = current();
		withChooser("action.saveAs", saved);
		File file = new File(saved.getPath() + ".tns");
		waitFor(() -> file.isFile() && onEdt(() -> tns.getDocument().isSavedFile()));
		// the cards of problem 1 go in the order they are read on the sheet
		assertEquals(List.of("problem", "2203", "2201", "problem", "2200"), pages(file));
	}

	@Test
	void publishViewSavedAsTnsKeepsTheReadingOrder() throws Exception {
		notesAboveGraphs();
		// File > Save As, the user picks the TNS type and a name
		File file = StartedProgram.home().resolve("sheets.tns").toFile();
		// Queued on the event thread, because the modal chooser would block a direct call.
		SwingUtilities.invokeLater(() -> docs.getActionManager().getAction("action.saveAs").actionPerformed(null));
		waitFor(() -> onEdt(() -> StartedProgram.inDialog(JFileChooser.class)) != null);
		onEdt(() -> {
			JFileChooser c = StartedProgram.inDialog(JFileChooser.class);
			String tns = MessageUtils.lookupMessage("documentSaveDialog.fileFilter.desc");
			// Picks the filter whose description is the TNS one; if none matches, the chooser's
			// current filter stays.
			for (FileFilter f : c.getChoosableFileFilters()) {
				if (tns.equals(f.getDescription())) {
					c.setFileFilter(f);
				}
			}
			c.setSelectedFile(file);
			c.approveSelection();
			return null;
		});
		// The file appears only after the save ends, so it is polled.
		waitFor(() -> onEdt(file::isFile));
		assertEquals(List.of("problem", "2203", "2201", "problem", "2200"), pages(file));
	}

	/**
	 * Same walk as in the drag tests, but it fills the map passed in.
	 */
	private static void collect(Container c, Map<String, Component> named) {
		for (Component child : c.getComponents()) {
			if (child.getName() != null) {
				named.put(child.getName(), child);
			}
			if (child instanceof Container) {
				collect((Container) child, named);
			}
		}
	}
}
