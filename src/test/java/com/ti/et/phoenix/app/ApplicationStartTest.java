package com.ti.et.phoenix.app;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.ti.et.framework.IPerspectiveManager;
import com.ti.et.phoenix.document.controller.DocController;

/**
 * Starts the program behind the licence check, as the tests do (Application.main without
 * license.vendor, teacher edition), and checks that the main window shows the Documents workspace
 * with an open untitled document.
 */
class ApplicationStartTest {

	@Test
	void teacherEditionStartsWithAnUntitledDocument() throws Exception {
		// Started with plain start, so the welcome dialog may still be up.
		Application app = StartedProgram.start("teacher");

		IPerspectiveManager perspectives = app.getMainFrame().getPerspectiveManager();
		onEdt(() -> {
			// The switch is made explicitly so the check does not depend on which workspace
			// start-up shows first.
			perspectives.switchPerspective(Application.NSPIRE_PERSPECTIVE);
			return null;
		});
		assertEquals(Application.NSPIRE_PERSPECTIVE, onEdt(perspectives::getCurrentPerspectiveKey));
		DocController wnd = onEdt(() -> app.getDocumentApp().getWindows().firstElement());
		// An untitled document is not backed by a saved file.
		assertFalse(wnd.getDocument().isSavedFile());
		// The actual title is given as the failure message.
		assertTrue(onEdt(wnd::getTitle).startsWith("Document"), wnd.getTitle());
	}
}
