// Stand-in for the activation service (com.ti.eps.activation.wizard): the licence error dialog
// that asks the user to contact support.
package com.ti.eps.activation.wizard;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JOptionPane;

public final class CustomWizard {

	private static final Logger LOGGER = Logger.getLogger(CustomWizard.class.getName());

	private CustomWizard() {
	}

	/**
	 * Shows the error with the advice to contact support, naming the licence code when there is one.
	 */
	public static void displayStandardErrorWithContactTI(Component parent, String message, String title, Icon icon,
			String code) {
		StringBuilder text = new StringBuilder(message == null ? "" : message);
		text.append("\n\nIf the problem persists, please contact Technical Support");
		if (code != null && code.length() > 0) {
			text.append(" and give the code ").append(code);
		}
		text.append('.');
		LOGGER.severe(title + ": " + text);
		if (!GraphicsEnvironment.isHeadless()) {
			JOptionPane.showMessageDialog(parent, text.toString(), title, JOptionPane.ERROR_MESSAGE, icon);
		}
	}
}
