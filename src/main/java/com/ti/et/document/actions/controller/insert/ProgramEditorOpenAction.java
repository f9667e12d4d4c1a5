package com.ti.et.document.actions.controller.insert;

import com.ti.et.nspirews.actions.controller.EngineCommandAction;
import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Program Editor &gt; Open: inserts a Program Editor page, where a program or function of the
 * current problem is opened.
 */
public class ProgramEditorOpenAction extends EngineCommandAction {

	private static final long serialVersionUID = 1L;

	/** Engine command that inserts an application page. */
	public static final int CMD_INSERT_APP = 2200;

	/** The application code of a Program Editor page. */
	public static final int APP_CODE = 2211;

	public ProgramEditorOpenAction(ADocumentApplication app, String actionName) {
		// The four Program Editor actions send the same command and code 2211. Only the action
		// name tells them apart.
		super(app, actionName, CMD_INSERT_APP, APP_CODE);
	}
}
