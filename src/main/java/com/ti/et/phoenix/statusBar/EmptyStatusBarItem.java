package com.ti.et.phoenix.statusBar;

import com.jidesoft.status.StatusBarItem;

/**
 * A status bar item that shows nothing; it keeps a slot of the status bar empty.
 */
public class EmptyStatusBarItem extends StatusBarItem {

	private static final long serialVersionUID = 2281543365924386117L;

	public EmptyStatusBarItem() {
		// Not opaque, so the status bar's own background shows through the empty slot.
		setOpaque(false);
	}

	@Override
	public String getItemName() {
		return "Empty";
	}
}
