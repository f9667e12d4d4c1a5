package com.ti.et.phoenix.smartview.view;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLayeredPane;

import org.junit.jupiter.api.Test;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.utils.UserPropertyManagement;

/**
 * The SmartView panel: the handheld picture is drawn with the screen over its display; the
 * keypad-only view takes the screen away and the handheld view brings it back, each kept in the
 * preferences.
 */
class NspireEmulatorDeviceTest {

	private static boolean drawn(GenericKeypad keypad) {
		return keypad.svgCanvas.getSVGDocument() != null && keypad.display.isVisible() && keypad.display.getWidth() > 0;
	}

	@Test
	void keypadTypeAndViewAreChosenAndKept() throws Exception {
		Application app = StartedProgram.startPastWelcome("teacher", true);
		NspireApplication docs = (NspireApplication) app.getDocumentApp();
		onEdt(() -> {
			docs.getActionManager().getAction("action.showSmartViewPanel").actionPerformed(null);
			return null;
		});
		NspireEmulatorDevice device = docs.getEmulatorDevice();
		waitFor(() -> onEdt(() -> device.isShowing() && drawn(device.getCurrentKeypad())));
		assertEquals(JLayeredPane.PALETTE_LAYER, onEdt(() -> device.getCurrentKeypad().getLayer(device.getCurrentKeypad().display)));

		// one keypad type in this region, the one kept in the preferences
		assertEquals(1, (int) onEdt(() -> device.getSwitchingPanel().getCombo().getItemCount()));
		assertEquals(EmulatorManager.getEmulatorOptions()[0], EmulatorManager.getStoredEmulatorType());

		onEdt(() -> {
			device.getSwitchingPanel().switchEmulatorViewTo(SmartViewOptionsPanel.View.KEYPAD_PLUS_SIDE);
			return null;
		});
		assertEquals("keypadPlusSide", UserPropertyManagement.getUserProperty(SmartViewOptionsPanel.EMULATOR_VIEW_PROPERTY));
		assertTrue(onEdt(() -> device.getCurrentKeypad().getLayer(device.getCurrentKeypad().display) < JLayeredPane.DEFAULT_LAYER));
		onEdt(() -> {
			device.getSwitchingPanel().switchEmulatorViewTo(SmartViewOptionsPanel.View.HANDHELD);
			return null;
		});
		assertEquals("normal", UserPropertyManagement.getUserProperty(SmartViewOptionsPanel.EMULATOR_VIEW_PROPERTY));
		assertEquals(JLayeredPane.PALETTE_LAYER, onEdt(() -> device.getCurrentKeypad().getLayer(device.getCurrentKeypad().display)));
	}
}
