package com.ti.et.phoenix.app.analytics;

import com.ti.et.reviewws.QuickPollMonitoringListener.QPType;

/**
 * Timings, posted with a duration in milliseconds.
 */
public enum TimingHit implements ITimingHit
{
	SW_APP_OPEN_TIME( AnalyticsManager.CAT_SW, "AppOpenTime" ),
	CLASS_CLASS_IN_SESSION( AnalyticsManager.CAT_CLASS, "ClassInSession" ),
	CLASS_CLASS_PAUSED( AnalyticsManager.CAT_CLASS, "ClassPaused" ),
	LIVE_PRESENTER_TOTAL_TIME( AnalyticsManager.CAT_LIVE_PRESENTER, AnalyticsManager.VAR_TOTAL_TIME ),
	/**
	 * Its variable is set before each post from the poll's question type and resubmit flag.
	 */
	CUSTOM_QUICK_POLL_QUESTION_TYPE( AnalyticsManager.CAT_QUICK_POLL, "QuestionType" );

	private final String category;
	private final String baseVariable;
	/**
	 * Not final: updateVariableForCustomQPType replaces it. The enum constant is shared, so the
	 * last value set is what every later post of this hit reads.
	 */
	private String variable;

	private TimingHit( String category, String variable )
	{
		this.category = category;
		this.baseVariable = variable;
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

	/**
	 * Sets the variable to "QuestionType:&lt;type&gt;:&lt;allowResubmit&gt;".
	 */
	public final void updateVariableForCustomQPType( QPType type, boolean allowResubmit )
	{
		// Built from baseVariable, not variable, so a second call replaces the suffix instead of
		// adding another one after it.
		variable = baseVariable + ":" + type + ":" + allowResubmit;
	}
}
