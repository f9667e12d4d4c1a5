package com.ti.et.phoenix.app.view;

import javax.swing.JMenu;

/**
 * A menu bar whose menus can be found by name.
 */
public interface IPhxMenuBar {

	/**
	 * @param name the menu's name
	 * @return the menu, or null
	 */
	JMenu getMenu(String name);
}
