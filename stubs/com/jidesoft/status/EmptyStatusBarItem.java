// Stand-in for the commercial JIDE status bar (com.jidesoft.status): an item with no content, used
// as a filler or spacer.
package com.jidesoft.status;

public class EmptyStatusBarItem extends StatusBarItem {

	private static final long serialVersionUID = 1L;

	public EmptyStatusBarItem() {
		setOpaque(false);
	}
}
