package com.ti.et.phoenix.nsdk;

import com.ti.et.phoenix.utils.MessageUtils;

/**
 * Script editor status bar item showing whether typing inserts or overwrites.
 */
public class InsertStatusBarItem extends LuaStatusBarItem {

	private static final long serialVersionUID = 1L;

	public InsertStatusBarItem() {
		super("InsertStatusBarItem");
	}

	@Override
	protected String getText(LuaCodeEditorDocumentComponent script) {
		// Looked up on each call, so the text follows the script's mode at that moment.
		return MessageUtils.lookupMessage(script.isInsertMode() ? "scriptEditor.statusBar.insert" : "scriptEditor.statusBar.overwrite");
	}
}
