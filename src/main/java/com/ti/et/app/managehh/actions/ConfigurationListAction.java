/*
 * Reacts to a change of selection in a page's configuration list. It sets the page's button state
 * to factory default or normal, then reloads the settings for the new selection.
 */
package com.ti.et.app.managehh.actions;

import com.ti.et.app.managehh.gui.AbstractManageHHPage;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for configuration list 
 * 
 */
public class ConfigurationListAction implements ItemListener {
	
	private final AbstractManageHHPage mhp;

	public ConfigurationListAction(
			AbstractManageHHPage abstractManageHHPage) {
		this.mhp = abstractManageHHPage;
	}

	public void itemStateChanged(ItemEvent ev) {
		if (!mhp.isLoading()) {
			// Set first so that item events fired while setState edits the list come back here as
			// no-ops.
			this.mhp.setLoading(true);

			if (mhp.isDefaultSelected()) {
				mhp.setState(AbstractManageHHPage.ButtonsStatus.TIFACTORYDEFAULT);
			} else {
				mhp.setState(AbstractManageHHPage.ButtonsStatus.NORMAL);
			}

			mhp.loadSettigns();

			this.mhp.setLoading(false);
		}
	}
}
