/*
 * Names the timings whose variable the caller completes at each post. Each constant keeps a fixed
 * category and base variable, both set once in the constructor and never changed afterwards. Any
 * number of callers can therefore share a constant without one post affecting the next.
 */
package com.ti.et.phoenix.app.analytics;

/**
 * Timings whose variable gets a string from the caller (AnalyticsManager adds it after a colon).
 */
public enum TimingHitWithString implements ITimingHitWithString
{
	DATABASE_OPEN_SIZE( AnalyticsManager.CAT_DATABASE, "OpenSize" ),
	QUICK_POLL_QUESTION_TYPE_ALLOW_RESUBMIT( AnalyticsManager.CAT_QUICK_POLL, "QuestionTypeAllowResubmit" ),
	SCREEN_CAPTURE_TYPE_OF_REFRESH_NUMBER_OF_CLIENTS( AnalyticsManager.CAT_SCREEN_CAPTURE, "TypeOfRefreshNumberOfClients" ),
	TRANSFER_TOOL_OS_SEND_TYPE( AnalyticsManager.CAT_TRANSFER_TOOL, "OSSendType" );

	private final String category;
	private final String variable;

	private TimingHitWithString( String category, String variable )
	{
		this.category = category;
		this.variable = variable;
	}

	@Override
	public final String category()
	{
		return category;
	}

	@Override
	public final String variable()
	{
		return variable;
	}
}
