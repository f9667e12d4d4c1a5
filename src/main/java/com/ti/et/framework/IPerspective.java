package com.ti.et.framework;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

/**
 * One workspace as the main window shows it: a tab with its own menu bar.
 */
public interface IPerspective {

	/**
	 * @return the identifier of the perspective (e.g. "nspire")
	 */
	String getKey();

	/**
	 * @return the text of its tab
	 */
	String getTitle();

	/**
	 * @return the component shown in its tab
	 */
	JComponent getComponent();

	/**
	 * @return the menu bar the main window shows while this perspective is current
	 */
	JMenuBar getMenuBar();

	/**
	 * @param name the name a panel was added under
	 * @return the panel, or null
	 */
	Component getPanel(String name);
}
