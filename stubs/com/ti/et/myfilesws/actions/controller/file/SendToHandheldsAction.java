// Stand-in for the My Files workspace (com.ti.et.myfilesws.actions): copies the selected files to
// every connected handheld (the folders under -Dapp.handhelds).
package com.ti.et.myfilesws.actions.controller.file;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.myfilesws.view.FileSelection;
import com.ti.et.navnetcommproxy.NavNetCommProxy;
import com.ti.et.resourceManagement.exports.IResourceManagement;

public class SendToHandheldsAction extends MasterBaseAbstractAction {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(SendToHandheldsAction.class.getName());

	private final FileSelection selection;

	public SendToHandheldsAction(IResourceManagement resourceManager, String key, FileSelection selection) {
		super(resourceManager, key);
		this.selection = selection;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		File root = NavNetCommProxy.getHandheldsRoot();
		File[] handhelds = root == null ? null : root.listFiles(File::isDirectory);
		if (handhelds == null || handhelds.length == 0) {
			LOGGER.info("No handheld is connected");
			return;
		}
		for (File f : selection.getSelectedFiles()) {
			if (!f.isFile()) {
				continue;
			}
			for (File handheld : handhelds) {
				try {
					Files.copy(f.toPath(), new File(handheld, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
				} catch (IOException ex) {
					LOGGER.log(Level.WARNING, "Could not send " + f + " to " + handheld.getName(), ex);
				}
			}
		}
	}
}
