package com.ti.et.app.actions.controller;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.gui.AboutDialog;

import java.awt.event.ActionEvent;

/**
 * Action class for a behavior of displaying about dialog
 */
public class AboutAction extends MasterBaseAbstractAction {

	private static final long serialVersionUID = 5883841955575728966L;

	public AboutAction(Application app, String key) {
		super(app.getResourceManager(), key);
	}

	/**
	 * Action on 'AboutDialog' menu item.
	 * @see AboutDialog
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The dialog's owner comes from the application singleton rather than the instance passed
		// to the constructor, which is used only for the resource manager.
		new AboutDialog(Application.getINSTANCE()).setVisible(true);
	}
}
