/*
 * Shows the reminder settings dialog through the static SDARemSettingsDialog.showDialog call. The
 * action keeps no state beyond what the base action sets up.
 */
package com.ti.et.app.actions.controller;

import com.ti.eps.sda.gui.SDARemSettingsDialog;
import com.ti.et.phoenix.app.Application;

import java.awt.event.ActionEvent;

public class ReminderSettingsAction extends MasterBaseAbstractAction {

	private static final long serialVersionUID = 4054927251418474893L;

	public ReminderSettingsAction(Application app, String key) {
		super(app.getResourceManager(), key);
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		SDARemSettingsDialog.showDialog();

	}

}
