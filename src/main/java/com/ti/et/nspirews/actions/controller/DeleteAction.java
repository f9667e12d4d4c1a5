package com.ti.et.nspirews.actions.controller;

import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.controller.EditableInterface;

/**
 * Edit &gt; Delete: removes the selection.
 */
public class DeleteAction extends AbstractEditAction {

	private static final long serialVersionUID = 1L;

	/** Engine command used when no editable component has focus. */
	public static final int CMD_ID = 2006;

	/**
	 * 2006 is also CMD_DELETE_WIDGET in NspireActionManager, but this action is not put in its
	 * command map.
	 */
	public DeleteAction(ADocumentApplication app, String actionName) {
		super(app, actionName, CMD_ID);
	}

	@Override
	void perform(EditableInterface editable) {
		editable.doDelete();
	}

	@Override
	boolean isEnabledFor(EditableInterface editable) {
		// Delete is offered only while the editable component reports that it can delete.
		return editable.isDeleteEnabled();
	}
}
