package com.ti.et.document.actions.controller.insert;

import com.ti.et.nspirews.actions.controller.EngineCommandAction;
import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Inserts a new page after the current page.
 */
public class InsertCardAction extends EngineCommandAction {

	private static final long serialVersionUID = 1L;

	/** Engine command run by this action. */
	public static final int CMD_ID = 2000;

	public InsertCardAction(ADocumentApplication app, String actionName) {
		// The second argument is 0 because this command takes no application code, unlike the
		// page-inserting actions.
		super(app, actionName, CMD_ID, 0);
	}
}
