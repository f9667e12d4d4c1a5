package com.ti.et.document.actions.controller.scriptapp;

import com.ti.et.nspirews.actions.controller.EngineCommandAction;
import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Inserts a script application page (a Lua program with its own view) into the current problem;
 * its script is then edited with the script editor.
 */
public class InsertScriptAppAction extends EngineCommandAction {

	private static final long serialVersionUID = 1L;

	/** Engine command that inserts an application page. */
	public static final int CMD_INSERT_APP = 2200;

	/** The application code of a script application. */
	public static final int APP_CODE = 2212;

	public InsertScriptAppAction(ADocumentApplication app, String actionName) {
		// Sent with command 2200 like the other application pages. APP_CODE 2212 selects the
		// script application.
		super(app, actionName, CMD_INSERT_APP, APP_CODE);
	}
}
