package com.ti.et.document.actions.controller.insert;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;

/**
 * Program Editor &gt; Import: inserts a Program Editor page, where a program or function of a
 * library is imported.
 */
public class ProgramEditorImportAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	/** Engine command that inserts an application page. */
	public static final int CMD_INSERT_APP = 2200;

	/** The application code of a Program Editor page. */
	public static final int APP_CODE = 2211;

	public ProgramEditorImportAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		doCommand(CMD_INSERT_APP, APP_CODE);
	}
}
