package com.ti.et.phoenix.statusBar;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;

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
		assertEquals(after / 100.0, docs.getNormalBoldnessValue(), 1e-9);
		assertEquals(true, after > before, before + " -> " + after);
	}

	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
