package com.ti.et.phoenix.utils;

import javax.swing.JFileChooser;

/**
 * The program's Swing file chooser.
 */
public class TIJFileChooser extends JFileChooser {
	/**
	 * JFileChooser is Serializable, so a fixed version id is given.
	 */
	private static final long serialVersionUID = 1L;
}
