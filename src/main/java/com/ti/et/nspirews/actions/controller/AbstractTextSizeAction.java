package com.ti.et.nspirews.actions.controller;

import com.ti.et.phoenix.app.ADocumentApplication;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Base of the actions that step the font size of the selected publish view text through the
 * sizes the font toolbar offers.
 */
abstract class AbstractTextSizeAction extends AbstractTextStyleAction {

	private static final long serialVersionUID = 1L;

	/** The font sizes, smallest first. */
	static final int[] FONT_SIZES = { 8, 9, 10, 11, 12, 14, 16, 18, 20, 22, 24, 26, 28, 36, 48, 72 };

	private final boolean larger;

	AbstractTextSizeAction(ADocumentApplication app, String actionName, boolean larger) {
		super(app, actionName);
		this.larger = larger;
	}

	@Override
	void changeAttributes(AttributeSet current, MutableAttributeSet change) {
		int size = StyleConstants.getFontSize(current);
		int newSize = size;
		if (larger) {
			// Each loop stops at its first hit because newSize then differs from size. Growing
			// from 12 or 13 gives 14, and 72 stays 72. Shrinking from 13 gives 12, and 8 stays 8.
			for (int i = 0; i < FONT_SIZES.length && newSize == size; i++) {
				if (FONT_SIZES[i] > size) {
					newSize = FONT_SIZES[i];
				}
			}
		}
		else {
			for (int i = FONT_SIZES.length - 1; i >= 0 && newSize == size; i--) {
				if (FONT_SIZES[i] < size) {
					newSize = FONT_SIZES[i];
				}
			}
		}
		StyleConstants.setFontSize(change, newSize);
	}
}
