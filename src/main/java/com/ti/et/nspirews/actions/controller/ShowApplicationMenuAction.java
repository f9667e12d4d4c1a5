/*
 * Reveals the documents toolbox, then moves keyboard focus to the tool palette of the current
 * application. Nothing happens while a modal dialog consumes the action, or when the application
 * is not the documents workspace.
 */
package com.ti.et.nspirews.actions.controller;

import com.ti.et.app.actions.controller.FocusOnToolPaletteAction;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.nspirews.view.NspirePerspective;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;

/**
 * Window &gt; Application menu: shows the tools of the current application in the documents
 * toolbox and opens their first menu.
 */
public class ShowApplicationMenuAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	public ShowApplicationMenuAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// consumeAction is checked first, so a swallowed action changes nothing; the instanceof
		// test guards the cast below.
		if (NspireModalManager.consumeAction() || !(mApp instanceof NspireApplication)) {
			return;
		}
		NspireApplication app = (NspireApplication) mApp;
		if (app.getPerspective() instanceof NspirePerspective) {
			((NspirePerspective) app.getPerspective()).activateLeftPanel();
		}
		// The toolbox is activated before the focus step, which is skipped when the tool panel has
		// no palette.
		if (app.getToolPanel().getmToolPalette() != null) {
			new FocusOnToolPaletteAction(app).actionPerformed(e);
		}
	}
}
