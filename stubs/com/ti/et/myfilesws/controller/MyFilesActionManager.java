// Stand-in for the My Files workspace (com.ti.et.myfilesws.controller): the workspace's actions by id.
package com.ti.et.myfilesws.controller;

import com.ti.et.classws.controller.WorkspaceActionManager;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.app.nav.actions.InstallDictionaryAction;
import com.ti.et.app.nav.actions.LaunchTransferToolAction;
import com.ti.et.myfilesws.actions.controller.file.SaveSelectedToTransferToolAction;
import com.ti.et.myfilesws.actions.controller.file.SendSelectedFilesAction;
import com.ti.et.myfilesws.actions.controller.file.SendToHandheldsAction;
import com.ti.et.myfilesws.view.FileSelection;

public class MyFilesActionManager extends WorkspaceActionManager {

	private final IResourceManagement resourceManager;
	private final IResourceManagement navigatorResourceManager;
	private final FileSelection selection;

	public MyFilesActionManager(IResourceManagement resourceManager, IResourceManagement navigatorResourceManager,
			FileSelection selection) {
		this.resourceManager = resourceManager;
		this.navigatorResourceManager = navigatorResourceManager;
		this.selection = selection;
		initActions();
	}

	@Override
	public void initActions() {
		actions.clear();
		actions.put("action.navigatorws.file.sendToClass", new SendSelectedFilesAction(navigatorResourceManager, "action.navigatorws.file.sendToClass", selection));
		actions.put("action.myfiles.sendToHH", new SendToHandheldsAction(resourceManager, "action.myfiles.sendToHH", selection));
		actions.put("action.myfiles.saveSelectedToTT", new SaveSelectedToTransferToolAction(resourceManager, "action.myfiles.saveSelectedToTT", selection));
		actions.put("action.navigatorws.file.launchTT", new LaunchTransferToolAction(navigatorResourceManager, "action.navigatorws.file.launchTT"));
		actions.put("action.navigatorws.tools.installDictionary", new InstallDictionaryAction(navigatorResourceManager, "action.navigatorws.tools.installDictionary"));
	}
}
