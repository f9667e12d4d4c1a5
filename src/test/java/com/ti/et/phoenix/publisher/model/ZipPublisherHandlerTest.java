package com.ti.et.phoenix.publisher.model;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static com.ti.et.phoenix.publisher.PublishViewSession.action;
import static com.ti.et.phoenix.publisher.PublishViewSession.current;
import static com.ti.et.phoenix.publisher.PublishViewSession.docs;
import static com.ti.et.phoenix.publisher.PublishViewSession.find;
import static com.ti.et.phoenix.publisher.PublishViewSession.newPublishView;
import static com.ti.et.phoenix.publisher.PublishViewSession.withChooser;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.ProblemBreak;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;

/**
 * File > New Publish View document gives an empty letter sheet; with a card, a text box and a
 * problem break it is saved as a .tnsp (the file header, then a zip of the document, the layout and
 * the text resource) and opened again through File > Open with the same sheets, items and breaks;
 * a file of a newer format version is refused; the progress reaches its end even when the
 * updates come before the bar is drawn.
 */
@Timeout(value = 5, unit = TimeUnit.MINUTES)
class ZipPublisherHandlerTest {

	/**
	 * The items of all sheets in a fixed order: breaks by name, items by kind and place. Items
	 * inserted without a context go to the middle of the visible area, which moves when the window
	 * first gains focus, so an item may land on the next sheet.
	 */
	private static List<String> layout(DocController wnd) throws Exception {
		return onEdt(() -> {
			List<String> items = new ArrayList<>();
			for (PublishViewPage sheet : wnd.getPublishViewPanel().getPagePanel().getReportPages()) {
				for (Component c : sheet.getDrawPanel().getLayeredPane().getComponents()) {
					String at = " sheet " + sheet.getPageNumber() + " ";
					if (c instanceof ProblemBreak) {
						items.add("break " + ((ProblemBreak) c).getProblemNumber() + at + c.getY());
					} else if (c instanceof PublishViewComponent) {
						PublishViewComponent item = (PublishViewComponent) c;
						Component inner = item.getCompToResize();
						String text = inner instanceof PublishViewTextPane ? " " + ((PublishViewTextPane) inner).getText() : "";
						items.add(inner.getClass().getSimpleName() + " p" + item.getProblemNumber() + at + c.getBounds() + text);
					}
				}
			}
			items.sort(null);
			return items;
		});
	}

	/** The items of each sheet from front to back. */
	private static List<String> stack(DocController wnd) throws Exception {
		return onEdt(() -> {
			List<String> items = new ArrayList<>();
			for (PublishViewPage sheet : wnd.getPublishViewPanel().getPagePanel().getReportPages()) {
				for (Component c : sheet.getDrawPanel().getLayeredPane().getComponents()) {
					if (c instanceof PublishViewComponent) {
						PublishViewComponent item = (PublishViewComponent) c;
						items.add(sheet.getPageNumber() + " " + item.getCompToResize().getClass().getSimpleName() + " p" + item.getProblemNumber());
					}
				}
			}
			return items;
		});
	}

	@Test
	void newPublishViewIsSavedAsTnspAndOpensAgain() throws Exception {
		DocController wnd = newPublishView();
		PagePanel pages = wnd.getPublishViewPanel().getPagePanel();
		PublishViewPage sheet = onEdt(() -> pages.getPage(1));
		assertEquals(1, onEdt(() -> pages.getReportPages().size()));
		assertEquals(PublishViewPage.LETTER_WIDTH, sheet.getWidth());
		assertEquals(PublishViewPage.LETTER_HEIGHT, sheet.getHeight());
		assertEquals(List.of("break 1 sheet 1 0"), layout(wnd));
		File temp = new File(wnd.getPublishViewPanel().getPublisherViewTempDir().getAbsolutePath());
		assertTrue(new File(temp, "tnsp_resource").isDirectory());

		action("action.insertGrapher");
		action("action.publishView.insertText");
		onEdt(() -> {
			for (Component c : sheet.getDrawPanel().getLayeredPane().getComponents()) {
				if (c instanceof PublishViewComponent
						&& ((PublishViewComponent) c).getCompToResize() instanceof PublishViewTextPane) {
					((PublishViewTextPane) ((PublishViewComponent) c).getCompToResize()).setText("Hello");
				}
			}
			return null;
		});
		action("action.publishView.problemBreak");
		action("action.insertNotepad");
		List<String> before = layout(wnd);
		List<String> stacked = stack(wnd);
		assertEquals(5, before.size(), before.toString());
		assertTrue(before.stream().anyMatch(item -> item.startsWith("break 2 ")), before.toString());

		File saved = StartedProgram.home().resolve("sheet").toFile();
		withChooser("action.saveAs", saved);
		File tnsp = new File(saved.getPath() + ".tnsp");
		waitFor(() -> tnsp.isFile() && onEdt(() -> wnd.getDocument().isSavedFile()));
		assertTrue(onEdt(wnd::getTitle).startsWith("sheet"));
		assertEquals(tnsp.getAbsolutePath(),
				new File(docs.getDocumentRecentManager().getRecentDocuments().getFirst()).getAbsolutePath());
		byte[] head = Arrays.copyOf(Files.readAllBytes(tnsp.toPath()), 8);
		assertArrayEquals(new byte[] { '*', 'T', 'I', 'P', 'U', 'B', 6, 0 }, head);
		assertTrue(ZipPublisherHandler.isTIPUBHeaderFile(tnsp.getPath()));
		List<String> entries = new ArrayList<>();
		try (ZipInputStream zip = new ZipInputStream(new TIZipInputStream(new FileInputStream(tnsp)))) {
			for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
				entries.add(e.getName());
			}
		}
		entries.sort(null);
		// the layout, the document, and the text box, header and footer texts
		assertEquals(List.of("Publisher.xml", "sheet.tns", "tnsp_resource//rsrctxt_0.ser", "tnsp_resource//rsrctxt_1.ser",
				"tnsp_resource//rsrctxt_2.ser"), entries);

		// close it, then File > Open: the same sheet comes back
		onEdt(() -> {
			wnd.close();
			return null;
		});
		withChooser("action.openDocument", tnsp);
		waitFor(() -> current() != wnd && tnsp.equals(current().getDocument().getDocumentFile()));
		DocController opened = current();
		assertTrue(opened.getDocument().isPublishView());
		assertEquals(before, layout(opened));
		assertEquals(stacked, stack(opened));
		assertFalse(opened.getDocument().isDirty());

		// a .tnsp of a newer format version is refused with the error dialog, and no window opens
		byte[] bytes = Files.readAllBytes(tnsp.toPath());
		bytes[6] = 99;
		File newer = Files.write(StartedProgram.home().resolve("newer.tnsp"), bytes).toFile();
		int windows = docs.getDocumentCount();
		withChooser("action.openDocument", newer);
		waitFor(() -> find(JOptionPane.class) != null);
		assertEquals(windows, docs.getDocumentCount());
	}

	@Test
	void progressReachesItsEndWhenTheUpdatesComeBeforeTheBarIsDrawn() throws Exception {
		// the zip worker reports its four files while the event thread is still busy
		PublishViewProgressDialog dialog = onEdt(() -> new PublishViewProgressDialog(new Frame(), "", "", 4, false));
		CountDownLatch busy = new CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			try {
				busy.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		for (int i = 0; i < 4; i++) {
			dialog.progressUpdate();
		}
		busy.countDown();
		assertTrue(onEdt(dialog::isDone));
	}
}
