package com.ti.et.phoenix.nsdk;

import com.ti.et.phoenix.utils.MessageUtils;

/**
 * Script editor status bar item showing whether the script runs, is stopped in the debugger or failed.
 */
public class DebugStatusBarItem extends LuaStatusBarItem {

	private static final long serialVersionUID = 1L;

	public DebugStatusBarItem() {
		super("DebugStatusBarItem");
	}

	@Override
	protected String getText(LuaCodeEditorDocumentComponent script) {
		// First match wins: error over paused over running. Modified and stopped apply only when
		// no state is set.
		return MessageUtils.lookupMessage("scriptEditor.statusBar.state." + (script.getStates().contains(ScriptState.ERROR) ? "error" : script.getStates().contains(ScriptState.PAUSED) ? "paused" : script.getStates().contains(ScriptState.RUNNING) ? "running" : script.isModified() ? "modified" : "stopped"));
	}
}
