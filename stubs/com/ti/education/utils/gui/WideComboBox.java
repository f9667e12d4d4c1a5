// Stand-in for the shared utility library (com.ti.education.utils.gui): a combo box whose list is
// as wide as its widest item, whatever the width of the box.
package com.ti.education.utils.gui;

import java.awt.Dimension;

import javax.swing.JComboBox;

public class WideComboBox<E> extends JComboBox<E> {

	private static final long serialVersionUID = 1L;

	private boolean layingOut = false;

	public WideComboBox(E[] items) {
		super(items);
	}

	@Override
	public void doLayout() {
		try {
			layingOut = true;
			super.doLayout();
		} finally {
			layingOut = false;
		}
	}

	/** While the popup is sized, the width is the list's preferred width when that is wider. */
	@Override
	public Dimension getSize() {
		Dimension size = super.getSize();
		if (!layingOut) {
			size.width = Math.max(size.width, super.getPreferredSize().width);
		}
		return size;
	}
}
