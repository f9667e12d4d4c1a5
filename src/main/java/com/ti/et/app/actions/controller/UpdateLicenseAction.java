/*
 * Extends ActivateAction to launch the license client update wizard, but shows an error dialog
 * instead while a navigator session is running. Otherwise it marks the activator as launched from
 * the application, runs the wizard through the application's license object, and then refreshes
 * the help menu through the inherited methods.
 */
package com.ti.et.app.actions.controller;

import com.ti.et.app.actions.view.HelpMenuFactory;
import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.phoenix.app.Application;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class UpdateLicenseAction extends ActivateAction {

	private static final long serialVersionUID = 1L;
	private Application mApp;

	public UpdateLicenseAction(Application app, String key, HelpMenuFactory helpMenuFactory) {
		super(app.getResourceManager(), key, helpMenuFactory);
		this.mApp = app;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		
		if (NavigatorApplication.isNavSessionStarted()) {
            // Message text, title and parent frame come from the static application instance
            // rather than the stored mApp.
            String sErrorMsg = Application.getINSTANCE().getResourceManager().lookupMessage("dialog.update.warn.msg");
            String sErrorTitle = Application.getINSTANCE().getResourceManager().lookupMessage("dialog.update.warn.ttl");
            JOptionPane.showMessageDialog( Application.getINSTANCE().getMainFrame(), sErrorMsg, sErrorTitle, JOptionPane.ERROR_MESSAGE );		
            
		} else {
			

		 	// Called before the wizard launches, so the activator state is already set when
		 	// launchClientUpdateWizard runs; the help menu is refreshed only after it returns.
		 	super.setActivatorLaunchedFromApp();
		 	mApp.license().launchClientUpdateWizard();
		 	super.updateHelpMenu();
		}
	}
}
