package com.ti.et.phoenix.statusBar.controller;

/**
 * Fired when the document settings change; listeners re-read what they show from the focused document.
 */
public class StatusBarSettingsItemUpdated {

	/**
	 * Holds no state, so one instance can be passed to every listener.
	 */
	public StatusBarSettingsItemUpdated() {
	}
}
