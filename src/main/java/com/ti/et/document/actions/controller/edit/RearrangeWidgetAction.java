package com.ti.et.document.actions.controller.edit;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;

/**
 * Starts the rearrange (swap) mode of the applications on the current page. The mode stays on
 * until the engine ends it or cancelAction is called.
 */
public class RearrangeWidgetAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	/** Engine command of the swap mode; argument 1 starts it, 0 cancels it. */
	public static final int CMD_ID = 2015;

	private boolean swapping;

	public RearrangeWidgetAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		// The flag is set before the command, so cancelAction sends 0 only after a start from
		// here.
		swapping = true;
		doCommand(CMD_ID, 1);
	}

	/**
	 * Ends a swap mode started by this action, if one is pending.
	 */
	public void cancelAction() {
		// Repeated calls send at most one cancel. The flag is not cleared when the engine ends the
		// mode itself.
		if (swapping) {
			swapping = false;
			doCommand(CMD_ID, 0);
		}
	}
}
