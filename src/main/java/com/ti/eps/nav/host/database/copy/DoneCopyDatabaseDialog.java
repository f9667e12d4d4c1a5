package com.ti.eps.nav.host.database.copy;

import javax.swing.JFrame;

/**
 * Tells the user that the database was copied; a single OK button closes it.
 */
public class DoneCopyDatabaseDialog extends MessageCopyDatabaseDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * The name and both message keys are fixed. Only the text keys differ from the error dialog.
	 */
	public DoneCopyDatabaseDialog(JFrame jFrameParentDialog) {
		super(jFrameParentDialog, "dlgDoneCopyDatabase", "Dialog.CopyDatabase.Done.Title", "Dialog.CopyDatabase.Done.Message");
	}
}
