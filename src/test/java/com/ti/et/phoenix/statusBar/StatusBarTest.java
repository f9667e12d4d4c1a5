/*
 * Starts the program as a student, closes the opening dialog, clicks "+" on the boldness item of
 * the main frame's status bar, and checks that the item's value rose and that the documents'
 * normal boldness matches it.
 */
package com.ti.et.phoenix.statusBar;

import static com.ti.et.phoenix.app.StartedProgram.find;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;

/**
 * The Documents workspace's status bar: the boldness item's "+" raises the boldness of the
 * documents in normal view.
 */
class StatusBarTest {

	@Test
	void boldnessPlusRaisesTheDocumentsBoldness() throws Exception {
		Application app = StartedProgram.start("student");
		StartedProgram.clickInDialog("Close");
		ADocumentApplication docs = (ADocumentApplication) app.getDocumentApp();
		BoldnessStatusBarItem item = onEdt(() -> find(app.getMainFrame(), BoldnessStatusBarItem.class));
		assertNotNull(item);

		int before = onEdt(item::getAdjustableValue);
		onEdt(() -> {
			item.getAddButton().doClick();
			return null;
		});
		int after = onEdt(item::getAdjustableValue);
		// The item counts in hundredths, so a value of 150 must give a normal boldness of 1.5.
		assertEquals(after / 100.0, docs.getNormalBoldnessValue(), 1e-9);
		assertEquals(true, after > before, before + " -> " + after);
	}
}
