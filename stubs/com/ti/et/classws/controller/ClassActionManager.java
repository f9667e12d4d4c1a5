// Stand-in for the Class workspace (com.ti.et.classws.controller): the workspace's actions by id.
package com.ti.et.classws.controller;

import com.ti.eps.nav.host.actions.HistoryItemPropertiesAction;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.app.nav.actions.LaunchTransferToolAction;
import com.ti.et.classws.actions.controller.classroom.RemoveClassAction;

public class ClassActionManager extends WorkspaceActionManager {

	private final IResourceManagement resourceManager;
	private final IResourceManagement navigatorResourceManager;

	public ClassActionManager(IResourceManagement resourceManager, IResourceManagement navigatorResourceManager) {
		this.resourceManager = resourceManager;
		this.navigatorResourceManager = navigatorResourceManager;
		initActions();
	}

	@Override
	public void initActions() {
		actions.clear();
		actions.put("action.classws.classroom.removeClasses", new RemoveClassAction(resourceManager, "action.classws.classroom.removeClasses"));
		actions.put("action.classws.history.itemProperties", new HistoryItemPropertiesAction(resourceManager, "action.classws.history.itemProperties"));
		actions.put("action.navigatorws.file.launchTT", new LaunchTransferToolAction(navigatorResourceManager, "action.navigatorws.file.launchTT"));
	}
}
