// Stand-in for the shared utility library (com.ti.education.utils.ui.dialogs): an application-modal
// option dialog.
package com.ti.education.utils.ui.dialogs;

import java.awt.Component;
import java.awt.Dialog;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public final class TIModalOptionPane {

	private TIModalOptionPane() {
	}

	/**
	 * Shows an application-modal option dialog.
	 * @return the index of the chosen option, or {@link JOptionPane#CLOSED_OPTION}; without
	 *         options, the option value pressed
	 */
	public static int showOptionDialog(Component parent, Object message, String title, int optionType,
			int messageType, Icon icon, Object[] options, Object initialValue) {
		JOptionPane pane = new JOptionPane(message, messageType, optionType, icon, options, initialValue);
		JDialog dialog = pane.createDialog(parent, title);
		dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		pane.selectInitialValue();
		dialog.setVisible(true);
		dialog.dispose();
		Object value = pane.getValue();
		if (value == null || value == JOptionPane.UNINITIALIZED_VALUE) {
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
