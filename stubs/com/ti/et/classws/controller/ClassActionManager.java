// Stand-in for the Class workspace (com.ti.et.classws.controller): the workspace's actions by id.
package com.ti.et.classws.controller;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.app.nav.actions.LaunchTransferToolAction;
import com.ti.et.classws.actions.controller.classroom.RemoveClassAction;

public class ClassActionManager implements IActionManager {

	private static final Logger LOGGER = Logger.getLogger(ClassActionManager.class.getName());

	private final Map<String, MasterBaseAbstractAction> actions = new LinkedHashMap<String, MasterBaseAbstractAction>();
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
		actions.put("action.navigatorws.file.launchTT", new LaunchTransferToolAction(navigatorResourceManager, "action.navigatorws.file.launchTT"));
	}

	@Override
	public void enableActions(String[] keys) {
		for (String key : keys) {
			setEnabled(key, true);
		}
	}

	@Override
	public void disableActions(String[] keys) {
		for (String key : keys) {
			setEnabled(key, false);
		}
	}

	@Override
	public void updateActions(Hashtable<String, Boolean> actionsToUpdate) {
		for (Map.Entry<String, Boolean> e : actionsToUpdate.entrySet()) {
			setEnabled(e.getKey(), e.getValue());
		}
	}

	@Override
	public void updateActions(String[] keys, boolean[] enabled) {
		for (int i = 0; i < keys.length && i < enabled.length; i++) {
			setEnabled(keys[i], enabled[i]);
		}
	}

	@Override
	public MasterBaseAbstractAction getAction(String key) {
		return actions.get(key);
	}

	private void setEnabled(String key, boolean enabled) {
		MasterBaseAbstractAction action = actions.get(key);
		if (action == null) {
			LOGGER.fine("No action " + key);
		} else {
			action.setEnabled(enabled);
		}
	}
}
