/*
 * A modal state that consumes the event stops it; otherwise the current document is picked up and
 * handed, with its window, to DocumentSettingsDialog.loadSettings.
 */
package com.ti.et.document.actions.controller.file;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.document.view.DocumentSettingsDialog;

import java.awt.event.ActionEvent;

/**
 * Opens the settings dialog (digits, angle, formats) of the current document.
 */
public class DocumentSettingsAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	public DocumentSettingsAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		updateCurrentDocument();
		// Without a current document no dialog opens.
		if (mDoc != null) {
			DocumentSettingsDialog.loadSettings(mDoc, mWnd);
		}
	}
}
