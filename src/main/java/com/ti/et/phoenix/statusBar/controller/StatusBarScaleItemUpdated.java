package com.ti.et.phoenix.statusBar.controller;

/**
 * Fired when the handheld scale changes; the value is a factor (1.5 for 150 %). It also carries
 * whether zoom-to-fit is on.
 */
public class StatusBarScaleItemUpdated {

	private final double scaleValue;
	/**
	 * Not set by the constructor and false by default. Call setZoomToFit before the event is fired
	 * when zoom-to-fit is on.
	 */
	private boolean zoomToFit;

	public StatusBarScaleItemUpdated(double scaleValue) {
		this.scaleValue = scaleValue;
	}

	public double getScaleValue() {
		return scaleValue;
	}

	public boolean isZoomToFit() {
		return zoomToFit;
	}

	public void setZoomToFit(boolean zoomToFit) {
		this.zoomToFit = zoomToFit;
	}
}
