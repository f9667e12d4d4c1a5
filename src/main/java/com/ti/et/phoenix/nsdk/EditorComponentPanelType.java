/*
 * Enumerates the editor's panels, each with a display name, an id and, for the tool panels, the
 * action that hides it. Display names can be changed at run time, and getToolPanels hands out the
 * five tool panels in a fixed order.
 */
package com.ti.et.phoenix.nsdk;

import com.ti.et.phoenix.nsdk.actions.LuaActions;

public enum EditorComponentPanelType {
	CodeEditorPanel("Lua Editor", "LuaEditor",null),
	ToolsPanel("ToolsPanel", "ToolsPanel", null),
	ConsoleToolPanel("Console", "ErrorConsole", LuaActions.HideToolPanelActionConsole),
	GlobalsToolPanel("Globals",	"Globals", LuaActions.HideToolPanelActionGlobals),
	CallstackToolPanel("Call Stack", "CallStack", LuaActions.HideToolPanelActionCallstack),
	ResourcesToolPanel("Resources", "Resources", LuaActions.HideToolPanelActionResources),
	LocalsToolPanel("Locals", "Locals", LuaActions.HideToolPanelActionLocals);

	private String panelId;
	private String panelName;
	private LuaActions panelAction;

	private EditorComponentPanelType(String panelName, String panelId, LuaActions panelAction){
		this.panelName = panelName;
		this.panelId = panelId;
		this.panelAction = panelAction;
	}

	public String getPanelId() {
		return panelId;
	}

	public String getPanelName() {
		return panelName;
	}

	public LuaActions getPanelAction() {
		return panelAction;
	}

	/**
	 * Needs a panel action, which CodeEditorPanel and ToolsPanel lack, so calling this on either
	 * of them throws a NullPointerException.
	 */
	public String getResourceKey() {
		return panelAction.getKey();
	}

	public void setPanelName(String panelName){
		this.panelName = panelName;
	}

  private static EditorComponentPanelType[] toolPanels = new EditorComponentPanelType[] {
      ConsoleToolPanel, GlobalsToolPanel, CallstackToolPanel, LocalsToolPanel, ResourcesToolPanel  };

  public static EditorComponentPanelType[] getToolPanels() {
    EditorComponentPanelType[] panels = null;
    if (toolPanels != null) {
      // Returns a copy so callers cannot reorder the shared array; here Locals comes before
      // Resources, unlike the declaration order.
      panels = toolPanels.clone();
    }
    return panels;
  }
}
