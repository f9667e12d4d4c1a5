package com.ti.et.nspirews.actions.controller;

import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;

/**
 * Base of the actions that run one engine command on the current document; nothing runs while a
 * modal dialog is up.
 */
public abstract class EngineCommandAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	private final int cmdId;
	private final int param;

	/**
	 * @param cmdId the engine command
	 * @param param its argument
	 */
	protected EngineCommandAction(ADocumentApplication app, String actionName, int cmdId, int param) {
		super(app, actionName);
		this.cmdId = cmdId;
		this.param = param;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A true result from NspireModalManager.consumeAction() means no command is sent.
		if (NspireModalManager.consumeAction()) {
			return;
		}
		// doCommand reads the current window first, sends nothing when none is open, and its
		// result is ignored here.
		doCommand(cmdId, param);
	}
}
