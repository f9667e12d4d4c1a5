package com.ti.et.nspirews.actions.controller;

import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.nspirews.view.NspirePerspective;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;

/**
 * Window menu: shows one panel of the documents toolbox (page sorter, SmartView, utilities,
 * content), opening the toolbox when it is hidden.
 */
public class ShowPanelAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	private final String panelNameKey;

	/**
	 * @param app the document application
	 * @param actionName the resource key prefix
	 * @param panelNameKey the resource key of the name of the panel
	 */
	public ShowPanelAction(ADocumentApplication app, String actionName, String panelNameKey) {
		super(app, actionName);
		// The key, not the name, is kept, so the name is looked up in the current locale at each
		// call.
		this.panelNameKey = panelNameKey;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		// showPanel receives the localized panel name, so the key must resolve to the name the
		// perspective gave the panel.
		if (mApp.getPerspective() instanceof NspirePerspective) {
			((NspirePerspective) mApp.getPerspective()).showPanel(
					mApp.getResourceManager().lookupMessage(panelNameKey));
		}
	}
}
