package com.ti.et.nspirews.actions.controller;

import static com.ti.et.phoenix.app.StartedProgram.clickItem;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.jni.DocProperty;

/**
 * Edit and View menu jobs (undo/redo, copy/paste, previous/next page) on the untitled document of
 * a started teacher edition; the result is read from the engine's document model.
 */
class EditActionsTest {

	/**
	 * Engine id of the first window's execution context. All tests share one started program and
	 * one document, so each test compares against the state it finds, not against fixed counts.
	 */
	private static long ctx;

	@BeforeAll
	static void start() throws Exception {
		Application app = StartedProgram.startPastWelcome("teacher", true);
		// The window list is read on the event thread, like all Swing state here.
		ctx = onEdt(() -> app.getDocumentApp().getWindows().firstElement()).getExecContext().getId();
	}

	static int pages() {
		return DocProperty.getProperty(ctx, 1);
	}

	@Test
	void undoAndRedoAnInsertedProblem() throws Exception {
		int pages = pages();
		clickItem("action.createProblemSpace");
		clickItem("action.Undo");
		assertEquals(pages, pages());
		clickItem("action.Redo");
		assertEquals(pages + 1, pages());
	}

	@Test
	void copyAndPasteAPage() throws Exception {
		// Copy and Paste act on the page just inserted; pasting adds one page after it, so both
		// values rise by one.
		clickItem("action.insertGeometry");
		int pages = pages();
		int current = DocProperty.getProperty(ctx, 4);
		clickItem("action.Copy");
		clickItem("action.Paste");
		assertEquals(pages + 1, pages());
		assertEquals(current + 1, DocProperty.getProperty(ctx, 4));
	}

	@Test
	void previousAndNextPage() throws Exception {
		// Inserting first leaves more than one page, so prevPage has a page to move back to.
		clickItem("action.insertCard");
		int current = DocProperty.getProperty(ctx, 4);
		clickItem("action.prevPage");
		assertEquals(current - 1, DocProperty.getProperty(ctx, 4));
		clickItem("action.nextPage");
		assertEquals(current, DocProperty.getProperty(ctx, 4));
	}
}
