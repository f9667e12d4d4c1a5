// Stand-in for the commercial JIDE action framework's CommandMenuBar: a plain Swing menu bar.
package com.jidesoft.action;

import javax.swing.JMenuBar;

/**
 * A named menu bar. The JIDE bar can be rearranged and shows a chevron for menus that do not fit;
 * this one keeps those two settings and lays its menus out as a plain {@link JMenuBar}.
 */
public class CommandMenuBar extends JMenuBar {

	private static final long serialVersionUID = 1L;

	private boolean rearrangable = true;
	private boolean chevronAlwaysVisible = false;

	public CommandMenuBar(String title) {
		setName(title);
	}

	public void setRearrangable(boolean rearrangable) {
		this.rearrangable = rearrangable;
	}

	public boolean isRearrangable() {
		return rearrangable;
	}

	public void setChevronAlwaysVisible(boolean chevronAlwaysVisible) {
		this.chevronAlwaysVisible = chevronAlwaysVisible;
	}

	public boolean isChevronAlwaysVisible() {
		return chevronAlwaysVisible;
	}
}
