package com.ti.et.nspirews.actions.controller;

import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.nspirews.view.NspirePerspective;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;

/**
 * Window &gt; Reset: puts the panels of the documents workspace back in their first layout.
 */
public class ResetPerspectiveAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	public ResetPerspectiveAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Nothing is reset while NspireModalManager.consumeAction() returns true.
		if (NspireModalManager.consumeAction()) {
			return;
		}
		// Other perspectives have no layout to reset, so the action does nothing under them.
		if (mApp.getPerspective() instanceof NspirePerspective) {
			((NspirePerspective) mApp.getPerspective()).resetPerspective();
		}
	}
}
