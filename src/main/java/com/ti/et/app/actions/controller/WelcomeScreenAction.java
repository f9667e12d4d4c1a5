/*
 * Brings up the welcome dialog through the application's welcome manager when the action fires,
 * unless NspireModalManager consumes the action first.
 */
package com.ti.et.app.actions.controller;

import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.Application;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

public class WelcomeScreenAction extends MasterBaseAbstractAction {

	private final static Logger LOG = Logger
			.getLogger(WelcomeScreenAction.class.getName());

	private static final long serialVersionUID = 1L;

	private Application mApp;

	public WelcomeScreenAction(Application app, String key) {
		super(app.getResourceManager(), key);
		this.mApp = app;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		// The dialog returned by getDialog is not used here.
		if (!NspireModalManager.consumeAction())
			mApp.getWelcomeManager().getDialog();

	}
}
