package com.ti.et.nspirews.actions.controller;

import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Edit &gt; Redo: redoes the last undone change of the current document.
 */
public class RedoAction extends EngineCommandAction {

	private static final long serialVersionUID = 1L;

	/** Engine command run by this action. */
	public static final int CMD_ID = 2011;

	public RedoAction(ADocumentApplication app, String actionName) {
		// Must stay equal to CMD_REDO of NspireActionManager, which enables this action from the
		// engine's state of that command.
		super(app, actionName, CMD_ID, 0);
	}
}
