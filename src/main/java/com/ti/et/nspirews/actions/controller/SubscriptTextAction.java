package com.ti.et.nspirews.actions.controller;

import com.ti.et.phoenix.app.ADocumentApplication;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Turns subscript on or off for the selected publish view text; subscript ends superscript.
 */
public class SubscriptTextAction extends AbstractTextStyleAction {

	private static final long serialVersionUID = 1L;

	public SubscriptTextAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	void changeAttributes(AttributeSet current, MutableAttributeSet change) {
		// Subscript is set to the opposite of its value at the caret.
		StyleConstants.setSubscript(change, !StyleConstants.isSubscript(current));
		// Superscript is cleared in both directions, so this action never leaves text superscript.
		StyleConstants.setSuperscript(change, false);
	}
}
