package com.ti.et.phoenix.gui;

import java.awt.Window;

import javax.swing.JWindow;

/**
 * A borderless window shown over the main window; at most one is shown at a time.
 */
public class PopupWindow extends JWindow {
	private static final long serialVersionUID = 1L;

	/**
	 * The popup visible now, or null. It is static, so showing one popup hides any other.
	 */
	private static PopupWindow shown;

	public PopupWindow(Window owner) {
		super(owner);
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible && shown != null && shown != this) {
			shown.setVisible(false);
		}
		super.setVisible(visible);
		// Hiding some other popup must not clear the record of the one shown.
		shown = visible ? this : (shown == this ? null : shown);
	}

	/**
	 * Hides the popup shown, if any.
	 */
	public static void hidePopup() {
		if (shown != null) {
			PopupWindow popup = shown;
			popup.setVisible(false);
			popup.dispose();
		}
	}
}
