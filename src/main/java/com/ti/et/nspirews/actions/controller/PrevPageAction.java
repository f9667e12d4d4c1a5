package com.ti.et.nspirews.actions.controller;

import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Goes to the previous page of the current document.
 */
public class PrevPageAction extends EngineCommandAction {

	private static final long serialVersionUID = 1L;

	/** Engine command run by this action. */
	public static final int CMD_ID = 2001;

	public PrevPageAction(ADocumentApplication app, String actionName) {
		// Sends engine command 2001 with argument 0. Nothing is sent while no document is open.
		super(app, actionName, CMD_ID, 0);
	}
}
