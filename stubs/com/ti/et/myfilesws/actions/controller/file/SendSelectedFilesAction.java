// Stand-in for the My Files workspace (com.ti.et.myfilesws.actions): sends the selected files to
// the students of the running class.
package com.ti.et.myfilesws.actions.controller.file;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ti.eps.nav.host.session.ClassSession;
import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.myfilesws.view.FileSelection;
import com.ti.et.resourceManagement.exports.IResourceManagement;

public class SendSelectedFilesAction extends MasterBaseAbstractAction {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(SendSelectedFilesAction.class.getName());

	private final FileSelection selection;

	public SendSelectedFilesAction(IResourceManagement resourceManager, String key, FileSelection selection) {
		super(resourceManager, key);
		this.selection = selection;
	}

	/** True when a class runs and plain files are selected. */
	public boolean checkForValidSelectionAndSession() {
		if (ClassSession.getCurrent() == null || selection.getSelectedFiles().isEmpty()) {
			return false;
		}
		for (File f : selection.getSelectedFiles()) {
			if (!f.isFile()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ClassSession session = ClassSession.getCurrent();
		if (session == null || !checkForValidSelectionAndSession()) {
			return;
		}
		for (File f : selection.getSelectedFiles()) {
			try {
				session.sendFile(f);
			} catch (IOException ex) {
				LOGGER.log(Level.WARNING, "Could not send " + f + " to the class", ex);
			}
		}
	}
}
