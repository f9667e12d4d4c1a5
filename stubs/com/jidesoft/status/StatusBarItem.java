// Stand-in for the commercial JIDE status bar (com.jidesoft.status): one item of a status bar.
package com.jidesoft.status;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * A panel shown in a {@link StatusBar}. Its preferred width is the one set with
 * {@link #setPreferredWidth(int)} when there is one.
 */
public class StatusBarItem extends JPanel {

	private static final long serialVersionUID = 1L;

	private int preferredWidth = -1;

	public StatusBarItem() {
	}

	public StatusBarItem(String name) {
		setName(name);
	}

	/** The item's name; by default the component name. */
	public String getItemName() {
		return getName();
	}

	public void setPreferredWidth(int width) {
		this.preferredWidth = width;
		revalidate();
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		if (preferredWidth >= 0 && !isPreferredSizeSet()) {
			size = new Dimension(Math.max(preferredWidth, size.width), size.height);
		}
		return size;
	}
}
