package com.ti.et.phoenix.statusBar.controller;

/**
 * Fired when the angle mode changes; listeners re-read what they show from the focused document.
 */
public class StatusBarAngleModeUpdated {

	/**
	 * Holds no state, so one instance can be passed to every listener.
	 */
	public StatusBarAngleModeUpdated() {
	}
}
