/*
 * Event hits with a fixed category and action, each set at construction and returned unchanged by
 * the IEventHit accessors.
 */
package com.ti.et.phoenix.app.analytics;

/**
 * Event hits without a value.
 */
public enum EventHit implements IEventHit
{
	SW_APP_OPENED( AnalyticsManager.CAT_SW, "AppOpened" );

	private final String category;
	private final String action;

	private EventHit( String category, String action )
	{
		this.category = category;
		this.action = action;
	}

	@Override
	public final String category()
	{
		return category;
	}

	@Override
	public final String action()
	{
		return action;
	}
}
