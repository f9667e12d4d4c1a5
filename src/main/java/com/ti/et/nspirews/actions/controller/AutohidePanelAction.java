package com.ti.et.nspirews.actions.controller;

import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.nspirews.view.NspirePerspective;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Window &gt; Auto-hide panel: hides the documents toolbox to give the documents the whole
 * window, or shows it again. The selected state follows the toolbox.
 */
public class AutohidePanelAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	public AutohidePanelAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
		// The action starts unselected and is set again on every toggle.
		putValue(Action.SELECTED_KEY, Boolean.FALSE);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (NspireModalManager.consumeAction() || !(mApp.getPerspective() instanceof NspirePerspective)) {
			return;
		}
		NspirePerspective perspective = (NspirePerspective) mApp.getPerspective();
		// The new state is the opposite of the toolbox's own state, not of SELECTED_KEY, so the
		// check mark is rebuilt from the toolbox each time.
		boolean hide = !perspective.isLeftPanelHidden();
		perspective.setLeftPanelHidden(hide);
		putValue(Action.SELECTED_KEY, Boolean.valueOf(hide));
	}
}
