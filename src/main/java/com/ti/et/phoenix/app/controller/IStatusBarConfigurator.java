package com.ti.et.phoenix.app.controller;

import javax.swing.JPanel;

/**
 * Gives the edition-specific parts of the status bar.
 */
public interface IStatusBarConfigurator {

	/**
	 * @return the panel showing the students logged in, or null when the edition has none
	 */
	JPanel getStudentsLoggedPanel();

	/**
	 * @return the panel showing the connected handhelds, or null when the edition has none
	 */
	JPanel getConnectedClientsPanel();

	/**
	 * @param title the text of the database state
	 * @param tip its tool tip
	 * @return the panel showing the class database state, or null when the edition has none
	 */
	JPanel getDatabaseStatus(String title, String tip);
}
