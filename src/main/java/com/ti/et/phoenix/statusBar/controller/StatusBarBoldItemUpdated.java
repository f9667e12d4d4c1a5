package com.ti.et.phoenix.statusBar.controller;

import com.ti.et.phoenix.document.controller.ExecutionContext;

/**
 * Fired when the boldness item changes; the value is a factor (1.25 for 125 %).
 */
public class StatusBarBoldItemUpdated {

	private final double boldnessValue;
	private final ExecutionContext execContext;

	/**
	 * Both values are stored as given: the factor has no range check and the context has no null
	 * check.
	 */
	public StatusBarBoldItemUpdated(double boldnessValue, ExecutionContext execContext) {
		this.boldnessValue = boldnessValue;
		this.execContext = execContext;
	}

	public double getBoldnessValue() {
		return boldnessValue;
	}

	/**
	 * @return the execution context of the document the boldness was changed for
	 */
	public ExecutionContext getExecContext() {
		return execContext;
	}
}
