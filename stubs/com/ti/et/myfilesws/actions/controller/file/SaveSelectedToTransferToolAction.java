// Stand-in for the My Files workspace (com.ti.et.myfilesws.actions): hands the selected files to
// the Transfer Tool.
package com.ti.et.myfilesws.actions.controller.file;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.List;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.myfilesws.view.FileSelection;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.transferTool.implementation.TransferTool;

public class SaveSelectedToTransferToolAction extends MasterBaseAbstractAction {

	private static final long serialVersionUID = 1L;

	private final FileSelection selection;

	public SaveSelectedToTransferToolAction(IResourceManagement resourceManager, String key, FileSelection selection) {
		super(resourceManager, key);
		this.selection = selection;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		List<File> files = selection.getSelectedFiles();
		TransferTool tool = TransferTool.getInstance();
		tool.launchTransferTool();
		tool.addFiles(files.toArray(new File[files.size()]));
	}
}
