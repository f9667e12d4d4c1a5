// Stand-in for the Class workspace (com.ti.et.classws.gui.dialogs): the window where the class
// database reports its errors to the teacher.
package com.ti.et.classws.gui.dialogs;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ErrorStatusDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private final JTextArea errors = new JTextArea(8, 40);

	public ErrorStatusDialog() {
		setTitle("Class Database Status");
		errors.setEditable(false);
		getContentPane().add(new JScrollPane(errors), BorderLayout.CENTER);
		pack();
	}

	/** Adds an error to the list and shows the window. */
	public void showError(String message) {
		errors.append(message + "\n");
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}
}
