package com.ti.et.nspirews.actions.controller;

import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Makes the selected publish view text one font size smaller.
 */
public class DecreaseTextSizeAction extends AbstractTextSizeAction {

	private static final long serialVersionUID = 1L;

	public DecreaseTextSizeAction(ADocumentApplication app, String actionName) {
		// false picks the smaller size, the opposite of IncreaseTextSizeAction's true.
		super(app, actionName, false);
	}
}
