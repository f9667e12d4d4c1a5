/*
 * On Close, a modal state that consumes the event stops it; otherwise, after
 * updateCurrentDocument, the current window's name is made the active document of the active
 * viewer and then the window is closed.
 */
package com.ti.et.document.actions.controller.file;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;

/**
 * Closes the current document window; the window asks to save a changed document first.
 */
public class CloseAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	public CloseAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		updateCurrentDocument();
		// No current document window means there is nothing to close.
		if (mWnd != null) {
			mApp.getDocViewerManager().getActiveDocViewer().setActiveDocument(mWnd.getName());
			mWnd.close();
		}
	}
}
