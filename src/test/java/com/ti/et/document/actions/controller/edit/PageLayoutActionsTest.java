package com.ti.et.document.actions.controller.edit;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ti.et.nspirews.view.NspireMenuBar;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.DocProperty;

/**
 * Edit > Page Layout jobs (delete page, select layout) on the untitled document of a started
 * teacher edition.
 */
class PageLayoutActionsTest {

	private static DocController wnd;
	private static long ctx;

	@BeforeAll
	static void start() throws Exception {
		Application app = StartedProgram.start("teacher");
		waitFor(() -> onEdt(app.getWelcomeManager()::isDialogActive));
		onEdt(() -> {
			app.getWelcomeManager().closeDialog();
			app.getMainFrame().getPerspectiveManager().switchPerspective(Application.NSPIRE_PERSPECTIVE);
			return null;
		});
		wnd = onEdt(() -> app.getDocumentApp().getWindows().firstElement());
		ctx = wnd.getExecContext().getId();
	}

	static void click(String action) throws Exception {
		onEdt(() -> {
			NspireMenuBar.nspireMenuItemMap.get(action).doClick();
			return null;
		});
	}

	@Test
	void deletePageRemovesTheCurrentPage() throws Exception {
		click("action.insertCard");
		int pages = DocProperty.getProperty(ctx, 1);
		click("action.deleteCard");
		assertEquals(pages - 1, DocProperty.getProperty(ctx, 1));
	}

	@Test
	void selectLayoutSplitsThePage(@TempDir Path dir) throws Exception {
		click("action.insertGrapher");
		click("action.cardLayout3");
		Path file = dir.resolve("layout.tns");
		assertEquals(0, wnd.getDocument().saveDocumentN(ctx, file.toString()));
		assertTrue(Files.readAllLines(file).contains("page 2201 2"), Files.readString(file));
	}
}
