package com.ti.eps.nav.host.database.copy;

import javax.swing.JFrame;

/**
 * Tells the user that the database could not be copied; a single OK button closes it.
 */
public class ErrorCopyDatabaseDialog extends MessageCopyDatabaseDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * The name and both message keys are fixed. Only the text keys differ from the done dialog.
	 */
	public ErrorCopyDatabaseDialog(JFrame jFrameParentDialog) {
		super(jFrameParentDialog, "dlgErrorCopyDatabase", "Dialog.CopyDatabase.Error.Title", "Dialog.CopyDatabase.Error.Message");
	}
}
