package com.ti.et.nspirews.actions.controller;

import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Edit &gt; Undo: undoes the last change of the current document.
 */
public class UndoAction extends EngineCommandAction {

	private static final long serialVersionUID = 1L;

	/** Engine command run by this action. */
	public static final int CMD_ID = 2010;

	public UndoAction(ADocumentApplication app, String actionName) {
		// Must stay equal to CMD_UNDO of NspireActionManager, which enables this action from the
		// engine's state of that command.
		super(app, actionName, CMD_ID, 0);
	}
}
