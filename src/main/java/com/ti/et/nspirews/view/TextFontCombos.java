package com.ti.et.nspirews.view;

import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;

/**
 * The font name and font size choosers of the font toolbar.
 */
public class TextFontCombos {

	/** The font sizes offered, smallest first. */
	static final Integer[] FONT_SIZES = { 8, 9, 10, 11, 12, 14, 16, 18, 20, 22, 24, 26, 28, 36, 48, 72 };

	private final JComboBox<String> fontTypeCombo;
	private final JComboBox<Integer> fontSizeCombo;

	TextFontCombos() {
		// The font names come from the local machine, so the list differs between computers.
		fontTypeCombo = new JComboBox<String>(
				GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
		fontSizeCombo = new JComboBox<Integer>(FONT_SIZES);
		// Editable, so the user can type a size not in FONT_SIZES.
		fontSizeCombo.setEditable(true);
	}

	/**
	 * @return the chooser of the font name
	 */
	public JComboBox<String> getFontTypeCombo() {
		return fontTypeCombo;
	}

	/**
	 * @return the chooser of the font size
	 */
	public JComboBox<Integer> getFontSizeCombo() {
		return fontSizeCombo;
	}
}
