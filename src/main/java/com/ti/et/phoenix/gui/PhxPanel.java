package com.ti.et.phoenix.gui;

import javax.swing.JPanel;

/**
 * Base of the program's panels.
 */
public class PhxPanel extends JPanel {
	/**
	 * Adds no state of its own; JPanel is Serializable, so the id is fixed.
	 */
	private static final long serialVersionUID = 1L;
}
