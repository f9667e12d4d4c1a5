/*
 * Gives the text style base class the bold toggle: the base reads the attributes at the caret,
 * asks for the change here, and applies it.
 */
package com.ti.et.nspirews.actions.controller;

import com.ti.et.phoenix.app.ADocumentApplication;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Turns bold on or off for the selected publish view text.
 */
public class BoldTextAction extends AbstractTextStyleAction {

	private static final long serialVersionUID = 1L;

	public BoldTextAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	void changeAttributes(AttributeSet current, MutableAttributeSet change) {
		// The caret decides: in bold text the change turns bold off, otherwise on; only this key
		// is put, and the base merges it, so other attributes stay.
		StyleConstants.setBold(change, !StyleConstants.isBold(current));
	}
}
