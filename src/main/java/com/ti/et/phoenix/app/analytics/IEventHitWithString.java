package com.ti.et.phoenix.app.analytics;

/**
 * An event hit whose action gets a string from the caller.
 */
public interface IEventHitWithString
{
	String category();

	String action();

	/**
	 * Boolean, not boolean, so an implementer may return null.
	 */
	Boolean isEnabled();
}
