/*
 * Shows a dialog describing the current document's file: for a saved document whose file exists,
 * its name, folder, size in bytes, last-modified date and time, and a localized yes or no for
 * read-only; otherwise only the document's file name.
 */
package com.ti.et.document.actions.controller.file;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.event.ActionEvent;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

/**
 * Shows the file information of the current document: its name, folder, size and the date it was
 * last saved, and whether it is read-only.
 */
public class ViewCopyrightInfoAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	public ViewCopyrightInfoAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		// mDoc is read right after this call, so the refresh must come first; with no current
		// document no dialog appears.
		updateCurrentDocument();
		if (mDoc == null) {
			return;
		}
		String text;
		File file = mDoc.getDocumentFile();
		// The exists check matters because File.length and File.lastModified return 0 for a
		// missing file, which would show 0 bytes and the epoch date.
		if (mDoc.isSavedFile() && file != null && file.exists()) {
			text = MessageUtils.formatMessage("action.viewCopyrightInfoAction.dialog.saved", new Object[] {
				file.getName(), file.getParent(), Long.valueOf(file.length()),
				DateFormat.getDateTimeInstance().format(new Date(file.lastModified())),
				MessageUtils.lookupMessage(mDoc.isReadOnly() ? "common.yes" : "common.no") });
		}
		else {
			text = MessageUtils.formatMessage("action.viewCopyrightInfoAction.dialog.unsaved", mDoc.getDocumentFileName());
		}
		JOptionPane.showMessageDialog(mApp.getMainFrame(), text,
				MessageUtils.lookupMessage("action.viewCopyrightInfoAction.dialog.title"), JOptionPane.INFORMATION_MESSAGE);
	}
}
