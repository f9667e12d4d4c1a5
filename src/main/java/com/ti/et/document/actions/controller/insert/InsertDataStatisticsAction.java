package com.ti.et.document.actions.controller.insert;

import com.ti.et.nspirews.actions.controller.EngineCommandAction;
import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Inserts a Data &amp; Statistics page into the current problem.
 */
public class InsertDataStatisticsAction extends EngineCommandAction {

	private static final long serialVersionUID = 1L;

	/** Engine command that inserts an application page. */
	public static final int CMD_INSERT_APP = 2200;

	/** The application code passed with the command. */
	public static final int APP_CODE = 2204;

	public InsertDataStatisticsAction(ADocumentApplication app, String actionName) {
		// Every application-page action sends command 2200. Only APP_CODE chooses which
		// application the new page holds.
		super(app, actionName, CMD_INSERT_APP, APP_CODE);
	}
}
