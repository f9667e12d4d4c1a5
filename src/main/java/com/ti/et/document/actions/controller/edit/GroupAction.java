package com.ti.et.document.actions.controller.edit;

import com.ti.et.nspirews.actions.controller.EngineCommandAction;
import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Groups the pages of the current problem into one page.
 */
public class GroupAction extends EngineCommandAction {

	private static final long serialVersionUID = 1L;

	/** Engine command run by this action. */
	public static final int CMD_ID = 2030;

	public GroupAction(ADocumentApplication app, String actionName) {
		// Runs command 2030 with argument 0 on the current document.
		super(app, actionName, CMD_ID, 0);
	}
}
