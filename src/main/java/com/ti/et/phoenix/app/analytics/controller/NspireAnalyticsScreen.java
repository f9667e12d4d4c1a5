/*
 * Turns workspace changes into screen-visit hits. The constructor registers the new object with
 * the main window's perspective manager. Each change then looks up the screen for the perspective
 * now shown and posts it only when one is mapped.
 */
package com.ti.et.phoenix.app.analytics.controller;

import com.ti.et.framework.PerspectiveChangeListener;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.analytics.AnalyticsManager;
import com.ti.et.phoenix.app.analytics.ScreenHit;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Posts a screen visit each time the main window shows another workspace.
 */
public class NspireAnalyticsScreen implements PerspectiveChangeListener
{
	private static final Logger LOGGER = Logger.getLogger( NspireAnalyticsScreen.class.getName() );

	public NspireAnalyticsScreen()
	{
		// Construction needs the application's main frame and its perspective manager to exist
		// already.
		Application.getINSTANCE().getMainFrame().getPerspectiveManager().addPerspectiveChangeListener( this );
	}

	@Override
	public void perspectiveChanged( String from, String to )
	{
		ScreenHit screen = ScreenHit.forPerspective( to );
		// A perspective with no screen mapping gives null, and nothing is logged or posted for it.
		if( screen != null )
		{
			LOGGER.log( Level.FINER, "Screen visit: " + screen.screen() );
			AnalyticsManager.postHit( screen );
		}
	}
}
