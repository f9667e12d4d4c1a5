/*
 * Starts the student edition and asks the main window's root pane, on the event thread, which
 * action each hidden key stroke is bound to.
 */
package com.ti.et.phoenix.app;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;

/** The hidden keys of the student edition: the Output window's, but no debug toolkit's (it has none). */
class LogViewerTest {

	private static KeyStroke key(int code) {
		// Both strokes share the platform's menu-shortcut modifier plus Shift and Alt, so only the
		// key code tells them apart.
		return KeyStroke.getKeyStroke(code, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()
				| InputEvent.SHIFT_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
	}

	@Test
	void studentEditionBindsNoDebugToolkitKey() throws Exception {
		JRootPane root = StartedProgram.start("student").getMainFrame().getRootPane();
		assertNotNull(onEdt(() -> root.getActionForKeyStroke(key(KeyEvent.VK_SPACE))));
		assertNull(onEdt(() -> root.getActionForKeyStroke(key(KeyEvent.VK_D))));
	}
}
