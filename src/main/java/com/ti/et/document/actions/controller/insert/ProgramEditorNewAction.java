package com.ti.et.document.actions.controller.insert;

import com.ti.et.nspirews.actions.controller.EngineCommandAction;
import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Program Editor &gt; New: inserts a Program Editor page, where the new program or function is
 * written.
 */
public class ProgramEditorNewAction extends EngineCommandAction {

	private static final long serialVersionUID = 1L;

	/** Engine command that inserts an application page. */
	public static final int CMD_INSERT_APP = 2200;

	/** The application code of a Program Editor page. */
	public static final int APP_CODE = 2211;

	public ProgramEditorNewAction(ADocumentApplication app, String actionName) {
		// Import, New, Open and View pass identical engine arguments. Only the action name differs
		// between them.
		super(app, actionName, CMD_INSERT_APP, APP_CODE);
	}
}
