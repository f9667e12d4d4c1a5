package com.ti.et.phoenix.statusBar.controller;

/**
 * Fired when the publish view zoom changes; the value is a factor (0.75 for 75 %).
 */
public class StatusBarZoomItemUpdated {

	private final double zoomValue;

	/**
	 * Stored as given with no range check, so listeners must cope with any factor.
	 */
	public StatusBarZoomItemUpdated(double zoomValue) {
		this.zoomValue = zoomValue;
	}

	public double getZoomValue() {
		return zoomValue;
	}
}
