package com.ti.et.phoenix.nsdk;

import com.ti.et.phoenix.utils.MessageUtils;

/**
 * Script editor status bar item showing the caret line and column.
 */
public class LineNumberStatusBarItem extends LuaStatusBarItem {

	private static final long serialVersionUID = 1L;

	public LineNumberStatusBarItem() {
		super("LineNumberStatusBarItem");
	}

	@Override
	protected String getText(LuaCodeEditorDocumentComponent script) {
		// The message pattern decides how the caret line and column are ordered and numbered.
		return MessageUtils.formatMessage("scriptEditor.statusBar.line", script.getCaretLine(), script.getCaretColumn());
	}
}
