package com.ti.et.nspirews.actions.controller;

import com.ti.et.phoenix.app.ADocumentApplication;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Turns superscript on or off for the selected publish view text; superscript ends subscript.
 */
public class SuperscriptTextAction extends AbstractTextStyleAction {

	private static final long serialVersionUID = 1L;

	public SuperscriptTextAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	void changeAttributes(AttributeSet current, MutableAttributeSet change) {
		// Superscript is set to the opposite of its value at the caret.
		StyleConstants.setSuperscript(change, !StyleConstants.isSuperscript(current));
		// Subscript is cleared in both directions, so this action never leaves text subscript.
		StyleConstants.setSubscript(change, false);
	}
}
