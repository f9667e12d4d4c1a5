package com.ti.et.nspirews.panels;

import com.ti.et.phoenix.panel.GenericPanel;

import java.awt.BorderLayout;

/**
 * The SmartView panel of the documents toolbox: it holds the emulated handheld (keypad and
 * screen). It takes the focus that the keypad passes on to the emulated screen.
 */
public class EmulatorKeypadPanel extends GenericPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * @param name the panel's name, also the title of its toolbox tab
	 */
	public EmulatorKeypadPanel(String name) {
		setLayout(new BorderLayout());
		setName(name);
		// Without this, the focus passed on from the keypad could not land on the panel.
		setFocusable(true);
	}
}
