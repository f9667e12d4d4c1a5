package com.ti.et.phoenix.smartview.view;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JLayeredPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.events.DocumentEvent;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MouseEvent;
import org.w3c.dom.svg.SVGDocument;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.utils.UserPropertyManagement;

/**
 * The SmartView panel: the handheld picture is drawn with the screen over its display; the
 * keypad-only view takes the screen away and the handheld view brings it back, each kept in the
 * preferences. A key clicked on the keypad is typed on the current page.
 */
class NspireEmulatorDeviceTest {

	/**
	 * The keypad counts as drawn only once its SVG document is loaded and its display is visible
	 * with a width above zero. Layer checks made before that point would test a keypad still being
	 * built.
	 */
	private static boolean drawn(GenericKeypad keypad) {
		return keypad.svgCanvas.getSVGDocument() != null && keypad.display.isVisible() && keypad.display.getWidth() > 0;
	}

	@Test
	void keypadTypeAndViewAreChosenAndKept(@TempDir Path dir) throws Exception {
		Application app = StartedProgram.startPastWelcome("teacher", true);
		NspireApplication docs = (NspireApplication) app.getDocumentApp();
		// The panel is opened through its action on the event thread, with no event passed.
		onEdt(() -> {
			docs.getActionManager().getAction("action.showSmartViewPanel").actionPerformed(null);
			return null;
		});
		NspireEmulatorDevice device = docs.getEmulatorDevice();
		// Drawing happens after the action returns, so the test polls. Each check runs on the
		// event thread.
		waitFor(() -> onEdt(() -> device.isShowing() && drawn(device.getCurrentKeypad())));
		// In the handheld view the display sits on the palette layer (100), above the default
		// layer (0).
		assertEquals(JLayeredPane.PALETTE_LAYER, onEdt(() -> device.getCurrentKeypad().getLayer(device.getCurrentKeypad().display)));

		// one keypad type in this region, the one kept in the preferences
		assertEquals(1, (int) onEdt(() -> device.getSwitchingPanel().getCombo().getItemCount()));
		// The first option is the stored type, which is the only entry the combo offers.
		assertEquals(EmulatorManager.getEmulatorOptions()[0], EmulatorManager.getStoredEmulatorType());

		onEdt(() -> {
			device.getSwitchingPanel().switchEmulatorViewTo(SmartViewOptionsPanel.View.KEYPAD_PLUS_SIDE);
			return null;
		});
		// The choice is written to the preferences at once: "keypadPlusSide" here, "normal" for
		// the handheld view.
		assertEquals("keypadPlusSide", UserPropertyManagement.getUserProperty(SmartViewOptionsPanel.EMULATOR_VIEW_PROPERTY));
		// Keypad-only view: the display drops below the default layer (0), so whatever is on that
		// layer covers it.
		assertTrue(onEdt(() -> device.getCurrentKeypad().getLayer(device.getCurrentKeypad().display) < JLayeredPane.DEFAULT_LAYER));
		onEdt(() -> {
			device.getSwitchingPanel().switchEmulatorViewTo(SmartViewOptionsPanel.View.HANDHELD);
			return null;
		});
		assertEquals("normal", UserPropertyManagement.getUserProperty(SmartViewOptionsPanel.EMULATOR_VIEW_PROPERTY));
		assertEquals(JLayeredPane.PALETTE_LAYER, onEdt(() -> device.getCurrentKeypad().getLayer(device.getCurrentKeypad().display)));
		// Going back to the handheld view also puts the screen back as the display's first child.
		assertEquals(device.getCurrentKeypad().getTextPane(), onEdt(() -> device.getCurrentKeypad().display.getComponent(0)));

		// the 7 key of the keypad, clicked, types 7 on the current page
		GenericKeypad keypad = device.getCurrentKeypad();
		// This document is kept and reused for the second click after the view switch.
		SVGDocument svg = keypad.svgCanvas.getSVGDocument();
		// Batik expects DOM events on the canvas's update thread. invokeAndWait returns only after
		// the click has been dispatched there.
		keypad.svgCanvas.getUpdateManager().getUpdateRunnableQueue().invokeAndWait(() -> {
			MouseEvent click = (MouseEvent) ((DocumentEvent) svg).createEvent("MouseEvents");
			// Arguments: "click", bubbles, cancelable, no view, one click, all coordinates 0, no
			// modifier keys, primary button, no related target.
			click.initMouseEvent("click", true, true, null, 1, 0, 0, 0, 0, false, false, false, false, (short) 0, null);
			((EventTarget) svg.getElementById("key_7")).dispatchEvent(click);
		});
		DocController wnd = onEdt(() -> docs.focusManager().getCurrentDocController());
		Path file = dir.resolve("typed.tns");
		// The typed text reaches the document later, so the document is saved and read back on
		// each poll. A result of 0 is taken as a saved file.
		waitFor(() -> wnd.getDocument().saveDocumentN(wnd.getExecContext().getId(), file.toString()) == 0
				&& Files.readString(file).contains(" text=7\n"));

		// in the handheld-only view the page is not shown beside it: the keypad's 8 and the 9 typed
		// on the keyboard into the handheld's screen still reach the page
		onEdt(() -> {
			device.getSwitchingPanel().switchEmulatorViewTo(SmartViewOptionsPanel.View.HANDHELD_ONLY);
			return null;
		});
		keypad.svgCanvas.getUpdateManager().getUpdateRunnableQueue().invokeAndWait(() -> {
			MouseEvent click = (MouseEvent) ((DocumentEvent) svg).createEvent("MouseEvents");
			click.initMouseEvent("click", true, true, null, 1, 0, 0, 0, 0, false, false, false, false, (short) 0, null);
			((EventTarget) svg.getElementById("key_8")).dispatchEvent(click);
		});
		// The KEY_TYPED event has to carry VK_UNDEFINED, or its constructor throws.
		// redispatchEvent hands the event to the screen whether or not the screen has focus.
		onEdt(() -> {
			NspireEmulatorScreen screen = keypad.getTextPane();
			KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(screen,
					new KeyEvent(screen, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, '9'));
			return null;
		});
		// "789" requires all three to land in the same text, in order: 7 clicked earlier, 8
		// clicked, 9 typed.
		waitFor(() -> wnd.getDocument().saveDocumentN(wnd.getExecContext().getId(), file.toString()) == 0
				&& Files.readString(file).contains(" text=789\n"));
	}
}
