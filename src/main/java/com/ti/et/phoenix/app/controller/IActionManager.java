package com.ti.et.phoenix.app.controller;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;

import java.util.Hashtable;

/**
 * The actions of a workspace (or of the whole program), looked up by their id.
 */
public interface IActionManager {

	/**
	 * Creates the actions.
	 */
	void initActions();

	/**
	 * These take ids as registered by initActions, e.g. "action.help". The array form of
	 * updateActions expects one flag per id, in the same order.
	 */
	void enableActions(String[] actions);

	void disableActions(String[] actions);

	/**
	 * @param actionsToUpdate the enabled state of each action, by id
	 */
	void updateActions(Hashtable<String, Boolean> actionsToUpdate);

	/**
	 * @param actions the action ids
	 * @param enabled the enabled state of each
	 */
	void updateActions(String[] actions, boolean[] enabled);

	/**
	 * @param actionName the action id
	 * @return the action, or null
	 */
	MasterBaseAbstractAction getAction(String actionName);
}
