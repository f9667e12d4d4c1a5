package com.ti.et.phoenix.statusBar.controller;

/**
 * Fired when the application state changes; listeners re-read what they show from the focused document.
 */
public class StatusBarApplicationStateItemUpdated {

	/**
	 * Holds no state, so one instance can be passed to every listener.
	 */
	public StatusBarApplicationStateItemUpdated() {
	}
}
