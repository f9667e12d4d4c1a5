package com.ti.et.phoenix.panel;

import javax.swing.JPanel;

/**
 * Base of the panels a perspective holds under a name.
 */
public class GenericPanel extends JPanel {
	/**
	 * Swing components are serializable; this id keeps serialized forms of the panel compatible.
	 */
	private static final long serialVersionUID = 1L;
}
