package com.ti.et.document.actions.controller.file;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;
import java.io.File;

/**
 * Opens a new, empty document in the publish view (desktop view 1).
 */
public class NewPublishViewDocumentAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	/** Desktop view of the publish view. */
	private static final int PUBLISH_VIEW = 1;

	public NewPublishViewDocumentAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		// Unlike the other new-document actions, this one leaves the intended page size as it is.
		mApp.openDocument((File) null, PUBLISH_VIEW);
	}
}
