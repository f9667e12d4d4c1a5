// Stand-in for the Review workspace (com.ti.et.reviewws.controller): the workspace's actions by id.
package com.ti.et.reviewws.controller;

import com.ti.et.classws.controller.WorkspaceActionManager;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.app.nav.actions.LaunchTransferToolAction;

public class ReviewActionManager extends WorkspaceActionManager {

	private final IResourceManagement resourceManager;
	private final IResourceManagement navigatorResourceManager;

	public ReviewActionManager(IResourceManagement resourceManager, IResourceManagement navigatorResourceManager) {
		this.resourceManager = resourceManager;
		this.navigatorResourceManager = navigatorResourceManager;
		initActions();
	}

	@Override
	public void initActions() {
		actions.clear();
		actions.put("action.navigatorws.file.launchTT", new LaunchTransferToolAction(navigatorResourceManager, "action.navigatorws.file.launchTT"));
	}
}
