/*
 * Opens the info dialog without an owner frame and reads the text of its editor pane, which must
 * show the processor count and java.version. A system property set after opening must appear only
 * after Refresh, and OK must hide the dialog.
 */
package com.ti.et.phoenix.utils;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.StartedProgram;

/** The JVM info window: memory, processors and properties; Refresh shows new values, OK hides it. */
class VMInfoDialogTest {

	/**
	 * Searches depth first, so a pane inside an earlier child is found before one in a later
	 * child; gives null when there is none.
	 */
	private static JEditorPane pane(Container c) {
		for (Component child : c.getComponents()) {
			JEditorPane p = child instanceof JEditorPane ? (JEditorPane) child
					: child instanceof Container ? pane((Container) child) : null;
			if (p != null) {
				return p;
			}
		}
		return null;
	}

	private static String text(VMInfoDialog dialog) throws Exception {
		JEditorPane p = pane(dialog);
		return p.getDocument().getText(0, p.getDocument().getLength());
	}

	@Test
	void refreshShowsTheCurrentProperties() throws Exception {
		VMInfoDialog dialog = onEdt(() -> {
			VMInfoDialog d = new VMInfoDialog((Frame) null);
			d.setVisible(true);
			return d;
		});
		String text = onEdt(() -> text(dialog));
		assertTrue(text.contains("availableProcessors = " + Runtime.getRuntime().availableProcessors()), text);
		assertTrue(text.contains("java.version=" + System.getProperty("java.version")));
		// The probe must be absent at first, so finding it after Refresh shows the text was built
		// again.
		assertFalse(text.contains("vmInfoProbe=1"));

		System.setProperty("vmInfoProbe", "1");
		onEdt(() -> {
			StartedProgram.find(dialog, "Refresh").doClick();
			return null;
		});
		assertTrue(onEdt(() -> text(dialog)).contains("vmInfoProbe=1"));
		onEdt(() -> {
			StartedProgram.find(dialog, "OK").doClick();
			return null;
		});
		assertFalse(onEdt(dialog::isVisible));
	}
}
