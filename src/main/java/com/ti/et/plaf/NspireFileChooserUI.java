package com.ti.et.plaf;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

/**
 * The file chooser UI the look and feel names (UIManager "FileChooserUI").
 */
public class NspireFileChooserUI extends MetalFileChooserUI {

	public NspireFileChooserUI(JFileChooser chooser) {
		super(chooser);
	}

	/**
	 * Swing calls this static method by reflection. The component must be a JFileChooser, or the
	 * cast throws.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new NspireFileChooserUI((JFileChooser) c);
	}
}
