package com.ti.eps.nav.host.database.copy;

import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JTextPane;

/**
 * Tells the user that the database could not be copied; a single OK button closes it.
 */
public class ErrorCopyDatabaseDialog extends GenericCopyDatabaseDialog {

	private static final long serialVersionUID = 1L;

	public ErrorCopyDatabaseDialog(JFrame jFrameParentDialog) {
		super(jFrameParentDialog);
		this.setName("dlgErrorCopyDatabase");
		setTitle(MessageUtils.lookupMessage("Dialog.CopyDatabase.Error.Title"));
		JTextPane labelText = new JTextPane();
		labelText.setEditable(false);
		labelText.setFocusable(false);
		labelText.setBackground(Color.WHITE);
		labelText.setText(MessageUtils.lookupMessage("Dialog.CopyDatabase.Error.Message"));
		getMainPanel().setLayout(new BorderLayout());
		getMainPanel().add(labelText);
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
			setVisible(false);
		}
	}
}
