// Stand-in base of the action managers of the Class, My Files and Review workspaces: the
// workspace's actions by id, enabled and disabled by id.
package com.ti.et.classws.controller;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.phoenix.app.controller.IActionManager;

public abstract class WorkspaceActionManager implements IActionManager {

	private static final Logger LOGGER = Logger.getLogger(WorkspaceActionManager.class.getName());

	/** The actions by id, filled by {@link #initActions()}. */
	protected final Map<String, MasterBaseAbstractAction> actions = new LinkedHashMap<String, MasterBaseAbstractAction>();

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
