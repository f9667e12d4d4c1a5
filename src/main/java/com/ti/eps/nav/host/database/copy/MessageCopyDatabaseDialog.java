/*
 * Builds an information-only copy database dialog. The constructor names it, looks up its title
 * and message from the given keys, and puts the message in a read-only text pane in the main
 * panel. It then wires the first button to an OK action that hides the dialog.
 */
package com.ti.eps.nav.host.database.copy;

import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JTextPane;

/**
 * Base of the copy database dialogs that only tell the user something: a title, a message and a
 * single OK button that closes the dialog.
 */
public abstract class MessageCopyDatabaseDialog extends GenericCopyDatabaseDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Subclasses pass only resource keys. Title, message and button label are all looked up
	 * through MessageUtils, and the given name becomes the component name.
	 */
	protected MessageCopyDatabaseDialog(JFrame jFrameParentDialog, String name, String titleKey, String messageKey) {
		super(jFrameParentDialog);
		this.setName(name);
		setTitle(MessageUtils.lookupMessage(titleKey));
		JTextPane labelText = new JTextPane();
		labelText.setEditable(false);
		// The pane is read-only and cannot take keyboard focus; it only shows the message.
		labelText.setFocusable(false);
		labelText.setBackground(Color.WHITE);
		labelText.setText(MessageUtils.lookupMessage(messageKey));
		getMainPanel().setLayout(new BorderLayout());
		getMainPanel().add(labelText);
		// The OK action is put on the first button before singleButtonDialog is called.
		getFirstButton().setAction(new OkAction());
		singleButtonDialog();
	}

	private class OkAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		public OkAction() {
			putValue(AbstractAction.NAME, MessageUtils.lookupMessage("Dialog.CopyDatabase.OK.Button"));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Hides the dialog rather than disposing it.
			setVisible(false);
		}
	}
}
