// Stand-in for the shared utility library (com.ti.education.utils.gui): option dialogs whose
// options may be buttons, with a component name for the dialog.
package com.ti.education.utils.gui;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Like {@link JOptionPane#showOptionDialog}, but options that are buttons close the dialog and
 * become its value when pressed, and the dialog gets the given component name.
 */
public final class TIJOptionPane {

	private TIJOptionPane() {
	}

	/**
	 * Shows a modal option dialog.
	 * @return the chosen option, or null when the dialog was closed without a choice
	 */
	public static Object showOptionDialogObject(Component parent, Object message, String title, String name,
			int optionType, int messageType, Object[] options, Object initialValue) {
		final JOptionPane pane = new JOptionPane(message, messageType, optionType, null, options, initialValue);
		ActionListener chooser = e -> pane.setValue(e.getSource());
		if (options != null) {
			for (Object option : options) {
				if (option instanceof AbstractButton) {
					((AbstractButton) option).addActionListener(chooser);
				}
			}
		}
		try {
			pane.setComponentOrientation((parent == null ? JOptionPane.getRootFrame() : parent).getComponentOrientation());
			JDialog dialog = pane.createDialog(parent, title);
			dialog.setName(name);
			pane.selectInitialValue();
			dialog.setVisible(true);
			dialog.dispose();
		} finally {
			if (options != null) {
				for (Object option : options) {
					if (option instanceof AbstractButton) {
						((AbstractButton) option).removeActionListener(chooser);
					}
				}
			}
		}
		Object value = pane.getValue();
		return value == JOptionPane.UNINITIALIZED_VALUE ? null : value;
	}

	/**
	 * Shows a modal option dialog.
	 * @return the index of the chosen option, or {@link JOptionPane#CLOSED_OPTION}; without
	 *         options, the option value pressed (e.g. {@link JOptionPane#OK_OPTION})
	 */
	public static int showOptionDialog(Component parent, Object message, String title, String name,
			int optionType, int messageType, Object[] options, Object initialValue) {
		Object value = showOptionDialogObject(parent, message, title, name, optionType, messageType, options,
				initialValue);
		if (value == null) {
			return JOptionPane.CLOSED_OPTION;
		}
		if (options == null) {
			return value instanceof Integer ? (Integer) value : JOptionPane.CLOSED_OPTION;
		}
		for (int i = 0; i < options.length; i++) {
			if (options[i].equals(value)) {
				return i;
			}
		}
		return JOptionPane.CLOSED_OPTION;
	}
}
