/*
 * Opens the product's help content. It resolves a help file path from the resource bundle, roots
 * it at the "help" folder beneath the application home, and hands both to the launcher chosen for
 * the current OS.
 */
package com.ti.et.app.actions.controller;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.utils.AppLaunchUtils;
import com.ti.et.phoenix.utils.HelpLauncher;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.event.ActionEvent;
import java.io.File;

/**
 * Controller class for 'Help' menu item.
 */
public class HelpAction extends MasterBaseAbstractAction {

	private static final long serialVersionUID = 8971896720369731716L;

    public HelpAction(Application app, String key) {
        super(app.getResourceManager(), key);
    }

	public void actionPerformed(ActionEvent e) {
		// The key is "action.help" joined with whatever suffix ProductConfig builds around
		// ".filename", so each product configuration can name its own help file.
		String relativePathtoHelpFile = MessageUtils.lookupMessage("action.help"+ProductConfig.getConfigResourceSuffix(".filename"));
		String appHome = AppLaunchUtils.getAppHome();
		File helpFolder = new File(appHome,"help"); 
		HelpLauncher launcher = HelpLauncher.getOSHelpLauncher();
		launcher.launch(helpFolder, relativePathtoHelpFile);
    }
}
