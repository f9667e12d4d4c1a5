package com.ti.et.document.actions.controller.edit;

import com.ti.et.nspirews.actions.controller.EngineCommandAction;
import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Deletes the current page of the current document.
 */
public class DeleteCardAction extends EngineCommandAction {

	private static final long serialVersionUID = 1L;

	/** Engine command run by this action. */
	public static final int CMD_ID = 2007;

	public DeleteCardAction(ADocumentApplication app, String actionName) {
		// Runs command 2007 with argument 0 on the current document.
		super(app, actionName, CMD_ID, 0);
	}
}
