package com.ti.et.phoenix.app.controller;

import javax.swing.JPanel;

/**
 * The status bar of the Student and Teacher editions: no classroom parts.
 */
public class StatusBarConfigurator implements IStatusBarConfigurator {

	@Override
	public JPanel getStudentsLoggedPanel() {
		return null;
	}

	@Override
	public JPanel getConnectedClientsPanel() {
		return null;
	}

	@Override
	public JPanel getDatabaseStatus(String title, String tip) {
		return null;
	}
}
