package com.ti.et.phoenix.toolpalette;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Menu bar holding one menu per tool group of the active app. The engine's tool palette fills it;
 * the keyboard enters it at its first or last tool.
 */
public class ToolCommandBar extends JMenuBar {

	private static final long serialVersionUID = 6169231393766406294L;

	public ToolCommandBar() {
		super();
	}

	/**
	 * Moves the focus to the palette and opens its first tool menu. Nothing happens when the
	 * palette holds no menu.
	 */
	public void activateFirstToolMenuItem() {
		activateToolMenu(0);
	}

	/**
	 * Moves the focus to the palette and opens its last tool menu.
	 */
	public void activateLastToolMenuItem() {
		// With no menus the index is -1, which activateToolMenu ignores.
		activateToolMenu(getMenuCount() - 1);
	}

	private void activateToolMenu(int index) {
		// Any out-of-range index does nothing, including -1 from an empty bar.
		if (index >= 0 && index < getMenuCount()) {
			JMenu menu = getMenu(index);
			if (menu != null) {
				requestFocusInWindow();
				menu.doClick();
			}
		}
	}
}
