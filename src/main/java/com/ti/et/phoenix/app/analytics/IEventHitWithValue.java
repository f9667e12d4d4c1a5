package com.ti.et.phoenix.app.analytics;

/**
 * An event hit that carries a number.
 */
public interface IEventHitWithValue
{
	String category();

	/**
	 * EventHitWithValue may return a different action between calls.
	 */
	String action();
}
