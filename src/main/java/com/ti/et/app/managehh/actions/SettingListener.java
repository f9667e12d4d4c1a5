/*
 * Marks a page's settings as unsaved when a setting control is selected or, for buttons, pressed.
 * Both event paths share one guarded action, so changes fired while the page is loading are
 * ignored.
 */
package com.ti.et.app.managehh.actions;

import com.ti.et.app.managehh.gui.AbstractManageHHPage;
import com.ti.et.app.managehh.gui.PressToTestPage;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SettingListener implements ItemListener, ChangeListener {
	private final AbstractManageHHPage mhp;

	public SettingListener(AbstractManageHHPage abstractTIHandheldPage) {
		this.mhp = abstractTIHandheldPage;
	}

	public void itemStateChanged(ItemEvent ev) {
		// Deselection events are skipped, so switching within a radio group acts only once.
		if (ItemEvent.SELECTED == ev.getStateChange()) {
			doAction();
		}
	}

	public void stateChanged(ChangeEvent e) {
		AbstractButton btn = (AbstractButton) e.getSource();

		ButtonModel model = btn.getModel();
			// A change event fires for every change to the button model, so only the pressed state
			// triggers the action.
			if (model.isPressed()) {
				doAction();
				((PressToTestPage)mhp).checkAllSelected();
			}
	}

	/**
	 * handle button changes
	 */
	private void doAction() {
		if (!this.mhp.isLoading()) {
			this.mhp.setLoading(true);
			this.mhp.setState(AbstractManageHHPage.ButtonsStatus.UNSAVED);
			this.mhp.setLoading(false);
		}
	}

}
