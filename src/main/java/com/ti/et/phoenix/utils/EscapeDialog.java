/*
 * Makes the Escape key close a dialog the same way its close box does. dialogInit binds the key in
 * the root pane, and the bound action posts a window-closing event, so the default close operation
 * and any window listeners run.
 */
package com.ti.et.phoenix.utils;

import com.ti.et.phoenix.gui.PhxDialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * A dialog of the program that the Escape key closes, as its close box would (the default close operation
 * applies).
 */
public class EscapeDialog extends PhxDialog {
	private static final long serialVersionUID = 1L;

	private static final String ESCAPE_ACTION = "escape-close";

	public EscapeDialog(Frame owner) {
		super(owner, false);
	}

	public EscapeDialog(Frame owner, boolean modal) {
		super(owner, modal);
	}

	@Override
	protected void dialogInit() {
		// super.dialogInit must run first, because it creates the root pane that the next lines
		// read.
		super.dialogInit();
		JRootPane root = getRootPane();
		// WHEN_IN_FOCUSED_WINDOW lets Escape work whichever child component has the focus.
		root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), ESCAPE_ACTION);
		root.getActionMap().put(ESCAPE_ACTION, new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				dispatchEvent(new WindowEvent(EscapeDialog.this, WindowEvent.WINDOW_CLOSING));
			}
		});
	}
}
