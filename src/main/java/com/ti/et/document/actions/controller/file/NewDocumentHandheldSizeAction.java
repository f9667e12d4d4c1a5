package com.ti.et.document.actions.controller.file;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;
import java.io.File;

/**
 * Opens a new, empty document with the handheld page size (intended size 3).
 */
public class NewDocumentHandheldSizeAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	/** Intended page size of the new document. */
	private static final int INTENDED_SIZE = 3;

	public NewDocumentHandheldSizeAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		// Set before openDocument so that the new document takes the handheld size. The null file
		// asks for a new document.
		mApp.setIntendedSize(INTENDED_SIZE);
		mApp.openDocument((File) null);
	}
}
