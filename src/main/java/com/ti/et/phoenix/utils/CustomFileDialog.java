package com.ti.et.phoenix.utils;

import java.awt.FileDialog;
import java.awt.Frame;

/**
 * The AWT file dialog, which can be closed from the program.
 */
public class CustomFileDialog extends FileDialog {
	private static final long serialVersionUID = 1L;

	public CustomFileDialog(Frame parent) {
		super(parent);
	}

	public CustomFileDialog(Frame parent, String title, int mode) {
		super(parent, title, mode);
	}

	/**
	 * Closes the dialog as if it was cancelled.
	 */
	public void dismiss() {
		// The file is cleared first, so getFile() returns null, as after a cancel.
		setFile(null);
		setVisible(false);
		dispose();
	}
}
