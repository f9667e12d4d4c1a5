package com.ti.et.phoenix.nsdk.actions;

/**
 * The actions of the script editor, by their resource key.
 */
public enum LuaActions {
	/**
	 * Each key is a resource key. Changing it needs matching resource entries, or the action loses
	 * its texts.
	 */
	InsertScriptAction("action.simulation.panel.insertScript"),
	EditScriptAction("action.simulation.panel.editScript"),
	ZoomInAction("action.scriptEditor.zoomIn"),
	ZoomOutAction("action.scriptEditor.zoomOut"),
	HideToolPanelActionConsole("action.scriptEditor.hideConsole"),
	HideToolPanelActionGlobals("action.scriptEditor.hideGlobals"),
	HideToolPanelActionCallstack("action.scriptEditor.hideCallstack"),
	HideToolPanelActionResources("action.scriptEditor.hideResources"),
	HideToolPanelActionLocals("action.scriptEditor.hideLocals");

	private final String key;

	private LuaActions(String key) {
		this.key = key;
	}

	/**
	 * @return the resource key of the action (its texts are key.text, key.name, ...)
	 */
	public String getKey() {
		return key;
	}
}
