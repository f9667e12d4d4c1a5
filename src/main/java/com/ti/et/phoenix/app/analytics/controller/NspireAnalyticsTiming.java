package com.ti.et.phoenix.app.analytics.controller;

import com.ti.et.phoenix.app.analytics.AnalyticsManager;
import com.ti.et.phoenix.app.analytics.EventHit;
import com.ti.et.phoenix.app.analytics.TimingHit;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Posts the program's own timings (how long it took to open).
 */
public class NspireAnalyticsTiming
{
	private static final Logger LOGGER = Logger.getLogger( NspireAnalyticsTiming.class.getName() );

	/**
	 * Posts that the program opened and how long that took.
	 *
	 * @param milliseconds time from launch until the program was ready
	 */
	public void setAppOpenTime( long milliseconds )
	{
		LOGGER.log( Level.FINER, TimingHit.SW_APP_OPEN_TIME + ": " + milliseconds );
		// Each call posts both the open event and the timing, event first, so calling it twice
		// counts two opens.
		AnalyticsManager.postHit( EventHit.SW_APP_OPENED );
		AnalyticsManager.postHit( TimingHit.SW_APP_OPEN_TIME, milliseconds );
	}
}
