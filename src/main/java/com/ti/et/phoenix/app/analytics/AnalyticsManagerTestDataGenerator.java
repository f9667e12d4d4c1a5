/*
 * Posts synthetic analytics hits through AnalyticsManager so every hit kind can be exercised
 * without real user activity. runTest drives nine passes, each calling the six generators in turn.
 * The enum-driven generators post every constant of their enum, while the others post a fixed list
 * of hits with values drawn at random. All randomness comes from getRandomNumber, and
 * getRandomString uses it to pick an entry from a literal array. The generator checks no enabled
 * flag itself and posts on every call.
 */
package com.ti.et.phoenix.app.analytics;

public class AnalyticsManagerTestDataGenerator
{

	/**
	 * The loop starts at 1 with a strict bound of 10, so the six generators run nine times, not
	 * ten.
	 */
	protected void runTest()
	{
		for( int i = 1; i < 10; ++i )
		{
			generateScreenHits();
			generateEventHits();
			generateEventHitsWithStrings();
			generateEventHitsWithValues();
			generateTimingHits();
			generateTimingHitsWithStrings();
		}
	}

	/**
	 * Iterating values() means any ScreenHit constant added later is posted with no change here.
	 */
	private void generateScreenHits()
	{
		for( ScreenHit s : ScreenHit.values() )
		{
			AnalyticsManager.postHit( s );
		}
	}

	private void generateEventHits()
	{
		for( EventHit e : EventHit.values() )
		{
			AnalyticsManager.postHit( e );
		}
	}

	/**
	 * Each hit goes through the string overload, which puts the action and a colon before the
	 * value when the action is non-empty, e.g. action APType with NavAP becomes APType:NavAP.
	 */
	private void generateEventHitsWithStrings()
	{
		AnalyticsManager.postHit( EventHitWithString.CLASS_CONFIG_AP_TYPE, getSomeAPType() );
		AnalyticsManager.postHit( EventHitWithString.CLASS_CONFIG_AP_BAND, getSomeAPBand() );
		AnalyticsManager.postHit( EventHitWithString.CLASS_CONFIG_AP_FIRMWARE, getSomeAPFirmware() );
		AnalyticsManager.postHit( EventHitWithString.LIVE_PRESENTER_LAUNCHED_FROM, getFromWhere() );
		AnalyticsManager.postHit( EventHitWithString.PORTFOLIO_WS_MARK_ANSWER, getCorrectOrIncorrect() );
		AnalyticsManager.postHit( EventHitWithString.QUICK_POLL_QUESTION_TYPE, getSomeQuestionType() );
		AnalyticsManager.postHit( EventHitWithString.REVIEW_WS_DOC_OPENED, getFromWhere() );
		AnalyticsManager.postHit( EventHitWithString.REVIEW_WS_ANALYSIS_TOOL, getSomePluginType() );
		AnalyticsManager.postHit( EventHitWithString.TNS_DOC_INSERT_APP_TYPE, getSomeAppType() );
		AnalyticsManager.postHit( EventHitWithString.TNS_DOC_APP_TOOL_USE, getSomeToolType() );
		AnalyticsManager.postHit( EventHitWithString.CONTENT_WS_WEB_LINK_CLICK, getSomeLinkName() );
		AnalyticsManager.postHit( EventHitWithString.CONTENT_WS_WEB_LINK_FILE_OPEN, getSomeFileName() );
		AnalyticsManager.postHit( EventHitWithString.TRANSFER_TOOL_OS_SEND_VERSION_NUMBER, getSomeAppVersion() );
		// Both versions are drawn independently, so the pair can be equal or run backwards, e.g.
		// 3.4.0.1078-to-1.2.0.1242.
		AnalyticsManager.postHit( EventHitWithString.UPGRADE_MGR_UPGRADE, getSomeAppVersion() + "-to-" + getSomeAppVersion() );

	}

	/**
	 * The int results are boxed to Integer for the value overload, which passes a null label to
	 * AnalyticsCollector.postEvent.
	 */
	private void generateEventHitsWithValues()
	{
		AnalyticsManager.postHit( EventHitWithValue.CLASS_CONFIG_NUMBER_NODES, getRandomNumber( 12, 60 ) );
		AnalyticsManager.postHit( EventHitWithValue.CLASS_CONFIG_CLIENT_DROP, getRandomNumber( 0, 130 ) );
		AnalyticsManager.postHit( EventHitWithValue.CLASS_CONFIG_CLIENT_RECONNECT, getRandomNumber( 0, 130 ) );
		AnalyticsManager.postHit( EventHitWithValue.QUICK_POLL_FILE_SIZE, getRandomNumber( 12359, 2234546 ) );
		AnalyticsManager.postHit( EventHitWithValue.SEND_TO_CLASS_SEND_NUMBER_CLIENTS, getRandomNumber( 12, 60 ) );
		AnalyticsManager.postHit( EventHitWithValue.SEND_TO_CLASS_SEND_SIZE, getRandomNumber( 4000, 12000000 ) );
		AnalyticsManager.postHit( EventHitWithValue.SEND_TO_CLASS_COLLECT_NUMBER_CLIENTS, getRandomNumber( 12, 70 ) );
		AnalyticsManager.postHit( EventHitWithValue.SEND_TO_CLASS_DELETE_NUMBER_CLIENTS, getRandomNumber( 12, 70 ) );
		AnalyticsManager.postHit( EventHitWithValue.TNS_DOC_OPEN_SIZE, getRandomNumber( 4000, 12000000 ) );
		// A range of 0 to 1 yields a 0 or 1 flag value.
		AnalyticsManager.postHit( EventHitWithValue.TNS_DOC_PROPERTY_CHANGE_READ_ONLY, getRandomNumber( 0, 1 ) );
		AnalyticsManager.postHit( EventHitWithValue.TNSP_DOC_OPEN_SIZE, getRandomNumber( 4000, 12000000 ) );
		AnalyticsManager.postHit( EventHitWithValue.TNSP_DOC_PROPERTY_CHANGE_READ_ONLY, getRandomNumber( 0, 1 ) );
		AnalyticsManager.postHit( EventHitWithValue.TRANSFER_TOOL_FILE_SEND_SIZE, getRandomNumber( 4000, 12000000 ) );
	}

	private void generateTimingHitsWithStrings()
	{
		// The database size travels as text via String.valueOf, while the separate 3 to 20 random
		// number is the timing value.
		AnalyticsManager.postHit( TimingHitWithString.DATABASE_OPEN_SIZE, String.valueOf( getRandomNumber( 20000, 142000000 ) ), getRandomNumber( 3, 20 ) );
		// The label joins two random parts with a colon, e.g. Equation:true.
		AnalyticsManager.postHit( TimingHitWithString.QUICK_POLL_QUESTION_TYPE_ALLOW_RESUBMIT, getSomeQuestionType() + ":" + getTrueOrFalse(), getRandomNumber( 2000, 150000 ) );
		AnalyticsManager.postHit( TimingHitWithString.SCREEN_CAPTURE_TYPE_OF_REFRESH_NUMBER_OF_CLIENTS, getSomeRefreshType() + ":" + getRandomNumber( 12, 72 ), getRandomNumber( 2000, 75000 ) );
		AnalyticsManager.postHit( TimingHitWithString.TRANSFER_TOOL_OS_SEND_TYPE, getSomeOSDownloadType(), getRandomNumber( 2000, 75000 ) );
	}

	private void generateTimingHits()
	{
		for( TimingHit t : TimingHit.values() )
		{
			// The int result widens to the long timing parameter.
			AnalyticsManager.postHit( t, getRandomNumber( 300, 30000 ) );
		}
	}

	private String getTrueOrFalse()
	{
		String result;

		// The 0 to 1 range returns 0 or 1 with equal odds, so each string comes back about half
		// the time.
		if( getRandomNumber( 0, 1 ) == 0 )
		{
			result = "false";
		}
		else
		{
			result = "true";
		}
		return result;
	}

	private String getSomeRefreshType()
	{
		return getRandomString( new String[] { "30sec", "60sec", "90sec", "Manual" } );
	}

	private String getSomeOSDownloadType()
	{
		return getRandomString( new String[] { "TI-Nspire-3.6.0.320.tnc", "TI-Nspire-3.6.0.420.tno", "TI-NspireCX-3.1.0.501.tco", "TI-NspireCXCAS-3.2.3.1233.tcc" } );
	}

	private String getSomeAPType()
	{
		return getRandomString( new String[] { "NavAP", "KPNG", "Lap5" } );
	}

	private String getSomeAPBand()
	{
		return getRandomString( new String[] { "2.4", "5.0" } );
	}

	private String getSomeAPFirmware()
	{
		return getRandomString( new String[] { "1.0.1", "3.4.5", "3.1.0", "5.2.9", "8.1.2" } );
	}

	private String getSomeLinkName()
	{
		return getRandomString( new String[] { "/foo/bar/dsjfaksfsk", "/eeee/horse/feathers/try.html", "oh/my/gosh/isthisreal" } );
	}

	private String getSomeFileName()
	{
		return getRandomString( new String[] { "Slope of a Tangent Line.tns", "Outbreak.tns", "Flatland: The TI-Book.tns", "Compound Events.tns", "Forensics with TI-Nspire - Case.tns", "The Ambiguous Case of the Sine Law.tns" } );
	}

	private String getCorrectOrIncorrect()
	{
		return getRandomString( new String[] { "Correct", "Incorrect" } );
	}

	private String getSomeQuestionType()
	{
		return getRandomString( new String[] { "MultipleChoice", "Expression", "Equation", "Label", "PointOnImage", "OpenResponse", "TrueFalse" } );
	}

	private String getFromWhere()
	{
		return getRandomString( new String[] { "SWLaunch", "ContentWS", "DocumentWS", "PortfolioWS" } );
	}

	private String getSomePluginType()
	{
		return getRandomString( new String[] { "BarChart", "Graph", "PieChart", "Table" } );
	}

	private String getSomeAppType()
	{
		return getRandomString( new String[] { "G&G", "Calculator", "L&S", "D&S", "DataQuest", "ProgramEditor", "MultipleChoice", "Expression", "Equation", "Label", "PointOnImage", "OpenResponse", "TrueFalse" } );
	}

	private String getSomeToolType()
	{
		return getRandomString( new String[] { "Tool1", "Tool2", "Tool3", "Tool4", "Tool111", "Tool222", "Tool333", "Tool444" } );
	}

	private String getSomeAppVersion()
	{
		return getRandomString( new String[] { "1.2.0.1242", "2.1.0.5121", "3.1.0.1035", "3.2.1.2582", "3.3.0.2412", "3.2.0.3011", "3.4.0.1078" } );
	}

	private String getRandomString( String[] arrayOfValues )
	{
		String result = "EmptyArray";
		// The index is drawn before the length check. For an empty array the range 0..-1 gives 0 +
		// (int)(r * 0) = 0, which is never used, and EmptyArray is returned.
		int randomNumber = getRandomNumber( 0, arrayOfValues.length - 1 );

		if( arrayOfValues.length > 0 )
		{
			result = arrayOfValues[ randomNumber ];
		}

		return result;
	}


	private int getRandomNumber( int min, int max )
	{
		// Both bounds are inclusive: Math.random() lies in [0,1), so scaling by max - min + 1 and
		// truncating gives min through max. For example, min 12 and max 60 scale by 49 and yield
		// 12 to 60.
		return ( min + (int)( Math.random() * ( ( max - min ) + 1 ) ) );
	}


}
