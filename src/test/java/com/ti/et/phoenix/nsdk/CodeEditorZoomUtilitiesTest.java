/*
 * Opens the script editor from the documents app, finds its CodeEditor and the text area inside
 * it, and sends wheel events straight to the text area. Ctrl with rotation -1 grows the font by
 * FONT_SIZE_INC and +1 shrinks it back; sixty steps up must stop at FONT_SIZE_LIM_UP. Then a long
 * line is set, and Shift with rotation 1 must move the horizontal scroll bar while the vertical
 * one stays at 0.
 */
package com.ti.et.phoenix.nsdk;

import static com.ti.et.phoenix.app.StartedProgram.find;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import com.jidesoft.editor.CodeEditor;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;

/** The script editor opened from a page: Ctrl+wheel zooms its text (within limits), Shift+wheel scrolls sideways. */
class CodeEditorZoomUtilitiesTest {

	/** The wheel turned over the text, as the user does it. */
	private static void wheel(JTextArea text, int modifiers, int rotation) throws Exception {
		onEdt(() -> {
			// A unit-scroll wheel event at (5,5) inside the text with scroll amount 3 and the
			// given rotation; a negative rotation is the wheel turned away from the user.
			// Dispatching it directly skips the operating system's input.
			text.dispatchEvent(new MouseWheelEvent(text, MouseWheelEvent.MOUSE_WHEEL, System.currentTimeMillis(), modifiers,
					5, 5, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, rotation));
			return null;
		});
	}

	@Test
	void wheelZoomsAndScrollsTheScript() throws Exception {
		Application app = StartedProgram.startPastWelcome("teacher", false);
		onEdt(() -> {
			app.getDocumentApp().actionManager().getAction("action.simulation.panel.editScript").actionPerformed(null);
			return null;
		});
		waitFor(() -> onEdt(() -> LuaIdeApplication.getInstance() != null && LuaIdeApplication.getInstance().getFrame().isShowing()));
		CodeEditor editor = onEdt(() -> find(LuaIdeApplication.getInstance().getFrame(), CodeEditor.class));
		JTextArea text = onEdt(() -> find(editor, JTextArea.class));
		// The base size comes from the editor's font while later checks read the text area's font,
		// so the first pair of checks assumes both start equal.
		int size = editor.getFont().getSize();

		wheel(text, InputEvent.CTRL_DOWN_MASK, -1);
		assertEquals(size + CodeEditorZoomUtilities.FONT_SIZE_INC, text.getFont().getSize());
		wheel(text, InputEvent.CTRL_DOWN_MASK, 1);
		assertEquals(size, text.getFont().getSize());
		// Sixty steps reach the upper limit as long as (FONT_SIZE_LIM_UP - size) / FONT_SIZE_INC
		// is at most 60; later steps must leave the size there.
		for (int i = 0; i < 60; i++) {
			wheel(text, InputEvent.CTRL_DOWN_MASK, -1);
		}
		assertEquals(CodeEditorZoomUtilities.FONT_SIZE_LIM_UP, text.getFont().getSize());

		onEdt(() -> {
			// "a very long comment " is 20 characters, so 40 copies make an 800-character line,
			// wider than the frame, which gives the horizontal scroll bar room to move.
			editor.setText("x = 1 -- " + "a very long comment ".repeat(40));
			LuaIdeApplication.getInstance().getFrame().validate();
			return null;
		});
		wheel(text, InputEvent.SHIFT_DOWN_MASK, 1);
		assertTrue(onEdt(() -> editor.getHorizontalScrollBar().getValue()) > 0);
		// A Shift wheel turn must not scroll vertically.
		assertEquals(0, (int) onEdt(() -> editor.getVerticalScrollBar().getValue()));
	}
}
