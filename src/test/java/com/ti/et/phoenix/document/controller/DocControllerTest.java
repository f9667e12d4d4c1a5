/*
 * Opens two more documents beside the one the program starts with, makes the middle one current
 * and changes it through an engine command, then fires the Close action with invokeLater because
 * the save prompt is modal. prompt checks the showing dialogs for the localized prompt title; the
 * test answers Cancel, then No, and checks the document count, the window list and the focus
 * manager's current controller.
 */
package com.ti.et.phoenix.document.controller;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.utils.MessageUtils;

/**
 * Closing a changed document window: the save prompt, Cancel keeps it, No drops the changes and
 * closes it, and a remaining window becomes the current one.
 */
class DocControllerTest {

	private static boolean prompt() throws Exception {
		String title = MessageUtils.lookupMessage("windowClosing.promptToSave.title");
		return onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					return true;
				}
			}
			return false;
		});
	}

	@Test
	void closingAChangedDocumentAsksToSave() throws Exception {
		Application app = StartedProgram.startPastWelcome("teacher", false);
		NspireApplication docs = (NspireApplication) app.getDocumentApp();
		onEdt(() -> {
			docs.openDocument(null);
			docs.openDocument(null);
			return null;
		});
		// Three windows: the document present at start plus the two opened here.
		waitFor(() -> docs.getDocumentCount() == 3);
		DocController middle = onEdt(() -> docs.getWindows().get(1));
		onEdt(() -> {
			middle.activate();
			// Runs engine command 2200/2203 in the middle window's context; the test relies only
			// on it leaving the document dirty.
			ApplWrapper.DoCommand(middle.getExecContext().getId(), 2200, 2203);
			return null;
		});
		assertEquals(middle, onEdt(() -> docs.focusManager().getCurrentDocController()));
		com.ti.et.phoenix.document.model.Document doc = middle.getDocument();
		assertTrue(doc.isDirty());
		Runnable close = () -> docs.getActionManager().getAction("action.close").actionPerformed(null);

		SwingUtilities.invokeLater(close);
		waitFor(DocControllerTest::prompt);
		waitFor(() -> StartedProgram.clickInDialog("Cancel"));
		// Waiting for the prompt to go away makes sure Cancel was handled before the count is
		// read.
		waitFor(() -> !prompt());
		assertEquals(3, docs.getDocumentCount());
		assertTrue(onEdt(() -> docs.getWindows().contains(middle)));

		SwingUtilities.invokeLater(close);
		waitFor(DocControllerTest::prompt);
		waitFor(() -> StartedProgram.clickInDialog("No"));
		waitFor(() -> docs.getDocumentCount() == 2);
		assertFalse(onEdt(() -> docs.getWindows().contains(middle)));
		// After No the document's saveAndClose field holds 2.
		assertEquals(2, doc.saveAndClose);
		// With the middle window gone, the focus manager must still report a current controller,
		// and it must be one of the remaining windows.
		DocController next = onEdt(() -> docs.focusManager().getCurrentDocController());
		assertNotNull(next);
		assertTrue(onEdt(() -> docs.getWindows().contains(next)));
	}
}
