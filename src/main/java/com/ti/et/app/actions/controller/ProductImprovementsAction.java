/*
 * Shows the product improvements analytics dialog over the application's main frame. A new dialog
 * is built with the application's resource manager each time the action fires.
 */
package com.ti.et.app.actions.controller;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.phoenix.app.analytics.view.ProductImprovementsDialog;

import java.awt.event.ActionEvent;

public class ProductImprovementsAction extends MasterBaseAbstractAction {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
		private IApplication mApp;
	
		public ProductImprovementsAction(Application app, String key) {
			super(app.getResourceManager(), key);
			// Kept so actionPerformed can reach the main frame and resource manager when it builds
			// the dialog.
			this.mApp = app;
		}
	
		public void actionPerformed(ActionEvent actionEvent) {
		 	
			ProductImprovementsDialog pid = new ProductImprovementsDialog(mApp.getMainFrame(),mApp.getResourceManager());
		 	pid.showAnalyticsDialog(true);
	}
}
