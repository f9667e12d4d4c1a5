/*
 * updateIntendedPageSize runs before openDocument so the new document takes the setting's size.
 * Passing a null file opens a new, empty document. The two size-specific New actions set a fixed
 * size instead.
 */
package com.ti.et.document.actions.controller.file;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;
import java.io.File;

/**
 * Opens a new, empty document with the page size of the user's "defaultPageSize" setting.
 */
public class NewDocumentAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	public NewDocumentAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		mApp.updateIntendedPageSize();
		mApp.openDocument((File) null);
	}
}
