package com.ti.et.phoenix.app.analytics;

/**
 * A timing whose variable gets a string from the caller.
 */
public interface ITimingHitWithString
{
	String category();

	/**
	 * Same methods as ITimingHit but not a subtype, so neither stands for the other.
	 */
	String variable();
}
