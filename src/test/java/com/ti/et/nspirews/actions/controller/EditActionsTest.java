package com.ti.et.nspirews.actions.controller;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ti.et.nspirews.view.NspireMenuBar;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.jni.DocProperty;

/**
 * Edit and View menu jobs (undo/redo, copy/paste, previous/next page) on the untitled document of
 * a started teacher edition; the result is read from the engine's document model.
 */
class EditActionsTest {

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
		ctx = onEdt(() -> app.getDocumentApp().getWindows().firstElement()).getExecContext().getId();
	}

	static void click(String action) throws Exception {
		onEdt(() -> {
			NspireMenuBar.nspireMenuItemMap.get(action).doClick();
			return null;
		});
	}

	static int pages() {
		return DocProperty.getProperty(ctx, 1);
	}

	@Test
	void undoAndRedoAnInsertedProblem() throws Exception {
		int pages = pages();
		click("action.createProblemSpace");
		click("action.Undo");
		assertEquals(pages, pages());
		click("action.Redo");
		assertEquals(pages + 1, pages());
	}

	@Test
	void copyAndPasteAPage() throws Exception {
		click("action.insertGeometry");
		int pages = pages();
		int current = DocProperty.getProperty(ctx, 4);
		click("action.Copy");
		click("action.Paste");
		assertEquals(pages + 1, pages());
		assertEquals(current + 1, DocProperty.getProperty(ctx, 4));
	}

	@Test
	void previousAndNextPage() throws Exception {
		click("action.insertCard");
		int current = DocProperty.getProperty(ctx, 4);
		click("action.prevPage");
		assertEquals(current - 1, DocProperty.getProperty(ctx, 4));
		click("action.nextPage");
		assertEquals(current, DocProperty.getProperty(ctx, 4));
	}
}
