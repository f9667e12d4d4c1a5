package com.ti.et.phoenix.nsdk;

/**
 * Script editor status bar item showing the document and page the script belongs to.
 */
public class NspireStatusBarItem extends LuaStatusBarItem {

	private static final long serialVersionUID = 1L;

	public NspireStatusBarItem() {
		super("NspireStatusBarItem");
	}

	@Override
	protected String getText(LuaCodeEditorDocumentComponent script) {
		// The script name already names the document and page, so it is shown unchanged.
		return script.getScriptName();
	}
}
