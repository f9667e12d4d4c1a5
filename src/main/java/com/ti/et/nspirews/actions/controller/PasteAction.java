package com.ti.et.nspirews.actions.controller;

import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.controller.EditableInterface;

/**
 * Edit &gt; Paste: inserts the clipboard at the selection.
 */
public class PasteAction extends AbstractEditAction {

	private static final long serialVersionUID = 1L;

	/** Engine command used when no editable component has focus. */
	public static final int CMD_ID = 2022;

	/**
	 * CMD_ID also keys this action in the command map of NspireActionManager.
	 */
	public PasteAction(ADocumentApplication app, String actionName) {
		super(app, actionName, CMD_ID);
	}

	@Override
	void perform(EditableInterface editable) {
		editable.doPaste();
	}

	@Override
	boolean isEnabledFor(EditableInterface editable) {
		// Paste is offered only while the editable component reports that it can paste.
		return editable.isPasteEnabled();
	}
}
