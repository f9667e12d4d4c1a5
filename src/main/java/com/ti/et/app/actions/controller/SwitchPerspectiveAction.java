/*
 * Switches the main frame's perspective to the one named by the action's "key" value, and does
 * nothing if that value is unset. In a handheld-only application it first moves the emulator view
 * to the handheld-plus-side view. In that mode both steps are skipped if NspireModalManager
 * consumes the action; otherwise the switch happens without that check.
 */
package com.ti.et.app.actions.controller;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.smartview.view.SmartViewOptionsPanel;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

public class SwitchPerspectiveAction extends MasterBaseAbstractAction {

	private static final long serialVersionUID = 3351744285379198064L;

	private final static Logger LOG = Logger
			.getLogger(SwitchPerspectiveAction.class.getName());
	private Application mApp;

	public SwitchPerspectiveAction(Application app, String key) {
		super(app.getResourceManager(), key);
		this.mApp = app;
	}

	public void actionPerformed(ActionEvent event) {

		// The "key" property is not set by the base constructor, which stores the key as
		// ACTION_COMMAND_KEY, so it must be put on this action before it fires.
		String key = (String) this.getValue("key");

		if (key == null) {
			return;
		}
		if (mApp.isHandheldOnly()) {
			if (!NspireModalManager.consumeAction()) {
				((NspireApplication) mApp.getAppDelegateManager().getDelegate("nspire")).getEmulatorDevice()
						.getSwitchingPanel().switchEmulatorViewTo(SmartViewOptionsPanel.View.HH_PLUS_SIDE);
				mApp.getMainFrame().getPerspectiveManager().switchPerspective(key);
			}
		}
		else {
			mApp.getMainFrame().getPerspectiveManager().switchPerspective(key);
		}
	}

}
