package com.ti.et.phoenix.gui;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Base of the program's modal dialogs owned by the main window.
 */
public class PhxDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * With modal true, input to the other windows is blocked until the dialog closes.
	 */
	public PhxDialog(Frame owner, boolean modal) {
		super(owner, modal);
	}
}
