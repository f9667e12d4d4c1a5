package com.ti.et.phoenix.publisher.controller;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.view.ShowHideDialog;

import java.awt.event.ActionEvent;

/**
 * Opens the dialog that shows or hides the problem bars and the item borders of a publish view.
 */
public class ShowHideDialogAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	public ShowHideDialogAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Outside a publish view the action does nothing. No document window is needed to open the
		// dialog.
		if (PublishViewUtilities.isCurrentDocPublishView()) {
			new ShowHideDialog().show();
		}
	}
}
