package com.ti.et.phoenix.statusBar.controller;

/**
 * Fired when the problem/page item changes; listeners re-read what they show from the focused document.
 */
public class StatusBarPageProbItemUpdated {

	/**
	 * Holds no state, so one instance can be passed to every listener.
	 */
	public StatusBarPageProbItemUpdated() {
	}
}
