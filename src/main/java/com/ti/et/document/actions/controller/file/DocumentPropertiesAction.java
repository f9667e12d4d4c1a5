/*
 * Builds a panel with the document's file name and a read-only check box preset from
 * isSetWillBeReadOnly. It shows the panel in an OK/Cancel dialog over the main frame, and writes
 * the flag back only when OK changed it.
 */
package com.ti.et.document.actions.controller.file;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Shows the properties of the current document and lets the teacher make it read-only: once it
 * is saved, the document opens read-only.
 */
public class DocumentPropertiesAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	public DocumentPropertiesAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		updateCurrentDocument();
		// Without a current document no dialog is shown.
		if (mDoc == null) {
			return;
		}
		JPanel panel = new JPanel(new BorderLayout(0, 10));
		panel.add(new JLabel(MessageUtils.formatMessage("action.documentPropertiesAction.dialog.document",
				mDoc.getDocumentFileName())), BorderLayout.NORTH);
		JCheckBox readOnly = new JCheckBox(MessageUtils.lookupMessage("action.documentPropertiesAction.dialog.readOnly"),
				mDoc.isSetWillBeReadOnly());
		readOnly.setName(MessageUtils.lookupMessage("action.documentPropertiesAction.dialog.readOnly.name"));
		panel.add(readOnly, BorderLayout.CENTER);

		int answer = JOptionPane.showConfirmDialog(mApp.getMainFrame(), panel,
				MessageUtils.lookupMessage("action.documentPropertiesAction.dialog.title"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		// Only an OK that flips the box counts. For example, a flag of false that is ticked and
		// confirmed becomes true, is marked as user-changed, and makes the document dirty so that
		// it is saved. Cancel, or an unchanged box, leaves the document untouched.
		if (answer == JOptionPane.OK_OPTION && readOnly.isSelected() != mDoc.isSetWillBeReadOnly()) {
			mDoc.setWillBeReadOnly(readOnly.isSelected());
			mDoc.userModifiedReadOnlyFlag = true;
			mDoc.setDirty(true);
		}
	}
}
