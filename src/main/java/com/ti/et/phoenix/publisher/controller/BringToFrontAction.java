package com.ti.et.phoenix.publisher.controller;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;

/**
 * Puts the selected item of a sheet in front of the other items, as an undoable edit.
 */
public class BringToFrontAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	public BringToFrontAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Passes true for the front. Which item moves and how the edit is recorded are left to
		// ZOrderActions.
		ZOrderActions.moveSelected(mFocusManager, true);
	}
}
