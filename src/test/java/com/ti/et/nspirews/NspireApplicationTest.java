/*
 * The whole class shares one program started with a two-problem document on the command line, and
 * @Order fixes the run order because the last test closes the application. start writes the
 * document text, starts the program with its path, and waits until the newest window shows that
 * file. The tests then check the window and page counts, the page sorter tree's rows through
 * inserts, deletes and selections, and the preferences file written on close.
 */
package com.ti.et.nspirews;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JTree;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.ti.et.nspirews.view.NspireMenuBar;
import com.ti.et.phoenix.app.AppDelegateManager.NotifyDelegates;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.DocProperty;

/**
 * The Documents workspace started with a document on the command line (it opens in place of the
 * blank one), its page sorter, and its close, which stores the view preferences.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NspireApplicationTest {

	private static Application app;
	private static File doc;

	@BeforeAll
	static void start() throws Exception {
		doc = Files.createTempDirectory("docs").resolve("two problems.tns").toFile();
		// Two "problem" lines and three "page" lines, matching the counts checked in the first
		// test.
		Files.writeString(doc.toPath(), "DOCUMENT-STANDIN\nversion 0501\nproblem\npage 2201 0\nproblem\npage 2200 0\npage 2200 0\n");
		app = StartedProgram.start("teacher", doc.getPath());
		// Polled until the newest window shows the command-line file.
		waitFor(() -> onEdt(() -> doc.equals(app.getDocumentApp().getWindows().lastElement().getDocument().getDocumentFile())));
	}

	@Test
	@Order(1)
	void theCommandLineDocumentOpensInPlaceOfTheBlankOne() throws Exception {
		Vector<DocController> windows = onEdt(() -> app.getDocumentApp().getWindows());
		// The blank document's window must go, leaving only this one.
		waitFor(() -> onEdt(windows::size) == 1);
		long ctx = windows.get(0).getExecContext().getId();
		// Two problems and three pages, as in the written file.
		assertEquals(2, DocProperty.getProperty(ctx, 5));
		assertEquals(3, DocProperty.getProperty(ctx, 1));
	}

	@Test
	@Order(2)
	void pageSorterFollowsThePagesAndGoesToTheSelectedOne() throws Exception {
		onEdt(() -> {
			// The welcome dialog is closed before the menu items are used.
			app.getWelcomeManager().closeDialog();
			return null;
		});
		StartedProgram.clickItem("action.showPageSorterPanel");
		// The tree comes from the first window's card stack viewer.
		JTree tree = onEdt(() -> (JTree) app.getDocumentApp().getWindows().get(0).getDocument().getCardStackViewer()
				.getCardStackTree());
		waitFor(() -> onEdt(tree::isShowing));
		// Rows are the document name, then each problem followed by its pages.
		assertEquals("[two problems, Problem 1, 1.1, Problem 2, 2.1, 2.2]", onEdt(() -> rows(tree)));
		StartedProgram.clickItem("action.insertCard");
		// insertCard adds 1.2 after 1.1 in problem 1; deleteCard then removes it again.
		assertEquals("[two problems, Problem 1, 1.1, 1.2, Problem 2, 2.1, 2.2]", onEdt(() -> rows(tree)));
		StartedProgram.clickItem("action.deleteCard");
		assertEquals("[two problems, Problem 1, 1.1, Problem 2, 2.1, 2.2]", onEdt(() -> rows(tree)));
		onEdt(() -> {
			// Row 4 is "2.1"; the sorter is toggled and then row 5, "2.2", is selected.
			tree.setSelectionRow(4);
			return null;
		});
		StartedProgram.clickItem("action.showPageSorterPanel");
		onEdt(() -> {
			tree.setSelectionRow(5);
			return null;
		});
		long ctx = onEdt(() -> app.getDocumentApp().getWindows().get(0).getExecContext().getId());
		// Selecting "2.2" makes the third page overall the current one.
		assertEquals(3, DocProperty.getProperty(ctx, 4));
		// Visibility is taken before the save; the assertion message states what it means.
		boolean sorterInFront = onEdt(tree::isShowing);
		StartedProgram.clickItem("action.saveDocument");
		assertTrue(sorterInFront, "a page of the same app keeps the page sorter in front");
	}

	private static String rows(JTree tree) {
		// Each row's last path component, joined by List.toString, e.g. "[two problems, Problem 1,
		// 1.1, ...]".
		List<Object> rows = new ArrayList<>();
		for (int i = 0; i < tree.getRowCount(); i++) {
			rows.add(tree.getPathForRow(i).getLastPathComponent());
		}
		return rows.toString();
	}

	@Test
	@Order(3)
	void closeStoresTheViewPreferences() throws Exception {
		onEdt(() -> {
			app.getWelcomeManager().closeDialog();
			// Scale 300 is set so the preferences must store handheldScale as "3.0".
			NspireMenuBar.nspireMenuItemMap.get("action.scaleHandheld300").doClick();
			// WILL_CLOSE must be accepted before DID_CLOSE is sent; afterwards no window remains.
			assertTrue(app.getAppDelegateManager().notifyDelegates(NotifyDelegates.WILL_CLOSE));
			app.getAppDelegateManager().notifyDelegates(NotifyDelegates.DID_CLOSE);
			return null;
		});
		assertTrue(app.getDocumentApp().getWindows().isEmpty());
		Properties prefs = new Properties();
		try (var in = Files.newInputStream(preferences())) {
			prefs.load(in);
		}
		assertEquals("3.0", prefs.getProperty("handheldScale"));
		// zoomToFitEnabled is stored as "0".
		assertEquals("0", prefs.getProperty("zoomToFitEnabled"));
		assertTrue(prefs.containsKey("boldness"), prefs.toString());
	}

	static Path preferences() throws Exception {
		try (var files = Files.walk(StartedProgram.home())) {
			// The first file anywhere under home named preferences.properties; orElseThrow fails
			// the test if none was written, and the stream is closed by the try.
			return files.filter(p -> p.endsWith("preferences.properties")).findFirst().orElseThrow();
		}
	}
}
