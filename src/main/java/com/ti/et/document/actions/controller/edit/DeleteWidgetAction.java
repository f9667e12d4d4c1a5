package com.ti.et.document.actions.controller.edit;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;

/**
 * Deletes the selected application from the current page.
 */
public class DeleteWidgetAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	/** Engine command run by this action. */
	public static final int CMD_ID = 2006;

	public DeleteWidgetAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		doCommand(CMD_ID, 0);
	}
}
