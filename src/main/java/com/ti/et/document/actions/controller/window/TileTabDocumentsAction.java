/*
 * Menu action that toggles the open documents between tabs and tiles by asking the application's
 * document viewer manager to switch viewers.
 */
package com.ti.et.document.actions.controller.window;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;

/**
 * Switches the open documents between tabs and tiles (all documents side by side).
 */
public class TileTabDocumentsAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	public TileTabDocumentsAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// If the modal manager consumes the action, the document layout is left unchanged.
		if (NspireModalManager.consumeAction()) {
			return;
		}
		mApp.getDocViewerManager().switchDocViewer();
	}
}
