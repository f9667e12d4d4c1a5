package com.ti.et.document.actions.controller.file;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;
import java.io.File;

/**
 * Opens a new, empty document with the computer page size (intended size 4).
 */
public class NewDocumentComputerSizeAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	/** Intended page size of the new document. */
	private static final int INTENDED_SIZE = 4;

	public NewDocumentComputerSizeAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		// Set before openDocument so that the new document takes the computer size. The null file
		// asks for a new document.
		mApp.setIntendedSize(INTENDED_SIZE);
		mApp.openDocument((File) null);
	}
}
