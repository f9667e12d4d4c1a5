package com.ti.et.document.actions.controller.insert;

import static com.ti.et.phoenix.app.StartedProgram.clickInDialog;
import static com.ti.et.phoenix.app.StartedProgram.clickItem;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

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

	private static DocController wnd;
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
		assertEquals(DocProperty.getProperty(ctx, 4), DocProperty.getOverallCardIndex(ctx, DocProperty.getProperty(ctx, 2),
				DocProperty.getProperty(ctx, 2, 6)));
	}

	@Test
	void insertProblemAddsAProblemWithOnePage() throws Exception {
		int problems = DocProperty.getProperty(ctx, 5);
		int pages = DocProperty.getProperty(ctx, 1);
		clickItem("action.createProblemSpace");
		assertEquals(problems + 1, DocProperty.getProperty(ctx, 5));
		assertEquals(pages + 1, DocProperty.getProperty(ctx, 1));
		assertEquals(problems + 1, DocProperty.getProperty(ctx, 2));
	}

	@Test
	void insertAppFillsAnEmptyPageElseAddsAPage(@TempDir Path dir) throws Exception {
		clickItem("action.createProblemSpace");
		int pages = DocProperty.getProperty(ctx, 1);
		clickItem("action.insertGrapher");
		assertEquals(pages, DocProperty.getProperty(ctx, 1), "the empty page takes the app");
		clickItem("action.insertNotepad");
		clickItem("action.insertTabulator");
		assertEquals(pages + 2, DocProperty.getProperty(ctx, 1));
		Path file = dir.resolve("apps.tns");
		assertEquals(0, wnd.getDocument().saveDocumentN(ctx, file.toString()));
		List<String> lines = Files.readAllLines(file);
		int last = lines.lastIndexOf("problem");
		assertTrue(last >= 0, lines.toString());
		assertEquals(List.of("page 2201 0", "page 2203 0", "page 2202 0"), lines.subList(last + 1, lines.size()));
	}

	@Test
	void insertQuestionAddsAQuestionPage(@TempDir Path dir) throws Exception {
		clickItem("action.insertGrapher"); // the current page holds an app
		int pages = DocProperty.getProperty(ctx, 1);
		SwingUtilities.invokeLater(() -> NspireMenuBar.nspireMenuItemMap.get("action.showQuestionPickedDialog").doClick());
		waitFor(() -> clickInDialog("OK"));
		waitFor(() -> DocProperty.getProperty(ctx, 1) == pages + 1);
		Path file = dir.resolve("question.tns");
		assertEquals(0, wnd.getDocument().saveDocumentN(ctx, file.toString()));
		List<String> lines = Files.readAllLines(file);
		assertTrue(lines.stream().anyMatch(l -> l.startsWith("page 2207 ")), lines.toString());
	}
}
