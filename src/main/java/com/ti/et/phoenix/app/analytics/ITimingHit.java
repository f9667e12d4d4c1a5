package com.ti.et.phoenix.app.analytics;

/**
 * A timing: a category and a variable, posted with a duration.
 */
public interface ITimingHit
{
	String category();

	/**
	 * Category and variable name the timing; the duration is not kept here.
	 */
	String variable();
}
