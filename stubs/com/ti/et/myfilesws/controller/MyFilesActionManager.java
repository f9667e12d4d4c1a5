// Stand-in for the My Files workspace (com.ti.et.myfilesws.controller): the workspace's actions by id.
package com.ti.et.myfilesws.controller;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.app.nav.actions.InstallDictionaryAction;
import com.ti.et.app.nav.actions.LaunchTransferToolAction;
import com.ti.et.myfilesws.actions.controller.file.SaveSelectedToTransferToolAction;
import com.ti.et.myfilesws.actions.controller.file.SendSelectedFilesAction;
import com.ti.et.myfilesws.actions.controller.file.SendToHandheldsAction;
import com.ti.et.myfilesws.view.FileSelection;

public class MyFilesActionManager implements IActionManager {

	private static final Logger LOGGER = Logger.getLogger(MyFilesActionManager.class.getName());

	private final Map<String, MasterBaseAbstractAction> actions = new LinkedHashMap<String, MasterBaseAbstractAction>();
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
