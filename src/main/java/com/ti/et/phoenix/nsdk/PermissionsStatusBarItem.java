package com.ti.et.phoenix.nsdk;

import com.ti.et.phoenix.utils.MessageUtils;

/**
 * Script editor status bar item showing whether the script can be changed.
 */
public class PermissionsStatusBarItem extends LuaStatusBarItem {

	private static final long serialVersionUID = 1L;

	public PermissionsStatusBarItem() {
		super("PermissionsStatusBarItem");
	}

	@Override
	protected String getText(LuaCodeEditorDocumentComponent script) {
		// Read from the READ_ONLY state, so the text only changes when refresh is called.
		return MessageUtils.lookupMessage(script.isReadOnly() ? "scriptEditor.statusBar.readOnly" : "scriptEditor.statusBar.writable");
	}
}
