/*
 * Opens the online help address from the running application's product configuration, through the
 * operating system's help launcher, each time the action fires.
 */
package com.ti.et.app.actions.controller;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.utils.HelpLauncher;

import java.awt.event.ActionEvent;

public class OnlineHelpAction extends MasterBaseAbstractAction {
	private static final long serialVersionUID = 1L;

	public OnlineHelpAction(Application app, String key) {
		super(app.getResourceManager(), key);
	}

	public void actionPerformed(ActionEvent actionEvent) {
		HelpLauncher.getOSHelpLauncher().launchURL(Application.getINSTANCE().productConfig().getOnlineHelpURL());
	}

}
