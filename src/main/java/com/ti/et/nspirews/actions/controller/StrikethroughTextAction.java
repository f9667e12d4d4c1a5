/*
 * Gives the text style base class the strikethrough toggle: the base reads the attributes at the
 * caret, asks for the change here, and applies it.
 */
package com.ti.et.nspirews.actions.controller;

import com.ti.et.phoenix.app.ADocumentApplication;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Turns strikethrough on or off for the selected publish view text.
 */
public class StrikethroughTextAction extends AbstractTextStyleAction {

	private static final long serialVersionUID = 1L;

	public StrikethroughTextAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	void changeAttributes(AttributeSet current, MutableAttributeSet change) {
		// Struck text at the caret gives a change that clears strikethrough, otherwise sets it;
		// the merge keeps other attributes.
		StyleConstants.setStrikeThrough(change, !StyleConstants.isStrikeThrough(current));
	}
}
