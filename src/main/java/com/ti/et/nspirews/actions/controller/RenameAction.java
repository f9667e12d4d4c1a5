package com.ti.et.nspirews.actions.controller;

import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.controller.EditableInterface;

/**
 * Edit &gt; Rename: renames the selected item (a problem, a file).
 */
public class RenameAction extends AbstractEditAction {

	private static final long serialVersionUID = 1L;

	/** Engine command used when no editable component has focus. */
	public static final int CMD_ID = 2019;

	/**
	 * 2019 is not put in the command map of NspireActionManager.
	 */
	public RenameAction(ADocumentApplication app, String actionName) {
		super(app, actionName, CMD_ID);
	}

	@Override
	void perform(EditableInterface editable) {
		editable.doRename();
	}

	@Override
	boolean isEnabledFor(EditableInterface editable) {
		// Rename is offered only while the editable component reports that it can rename.
		return editable.isRenameEnabled();
	}
}
