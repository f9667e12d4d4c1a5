package com.ti.et.nspirews.actions.controller;

import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.controller.EditableInterface;

/**
 * Edit &gt; Cut: moves the selection to the clipboard.
 */
public class CutAction extends AbstractEditAction {

	private static final long serialVersionUID = 1L;

	/** Engine command used when no editable component has focus. */
	public static final int CMD_ID = 2003;

	/**
	 * CMD_ID also keys this action in the command map of NspireActionManager.
	 */
	public CutAction(ADocumentApplication app, String actionName) {
		super(app, actionName, CMD_ID);
	}

	@Override
	void perform(EditableInterface editable) {
		editable.doCut();
	}

	@Override
	boolean isEnabledFor(EditableInterface editable) {
		// Cut is offered only while the editable component reports that it can cut.
		return editable.isCutEnabled();
	}
}
