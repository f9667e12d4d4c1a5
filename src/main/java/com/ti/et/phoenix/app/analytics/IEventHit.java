package com.ti.et.phoenix.app.analytics;

/**
 * An event hit: a category and an action.
 */
public interface IEventHit
{
	/**
	 * Category and action together name the hit; EventHit returns fixed values.
	 */
	String category();

	String action();
}
