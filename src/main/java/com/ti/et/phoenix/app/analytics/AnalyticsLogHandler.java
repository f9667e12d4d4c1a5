/*
 * A logging handler that passes severe records carrying a throwable to the analytics collector as
 * one line of text; flush and close do nothing because nothing is buffered.
 */
package com.ti.et.phoenix.app.analytics;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Forwards the program's severe log records with a throwable to the analytics collector as
 * exceptions.
 */
public class AnalyticsLogHandler extends Handler
{
	public AnalyticsLogHandler()
	{
		setLevel( Level.SEVERE );
	}

	@Override
	public void publish( LogRecord record )
	{
		if( record == null || !isLoggable( record ) || record.getThrown() == null )
		{
			return;
		}
		Throwable t = record.getThrown();
		StackTraceElement[] stack = t.getStackTrace();
		// Only the top stack frame is kept; an empty trace adds nothing.
		String where = stack.length > 0 ? " at " + stack[0] : "";
		AnalyticsManager.postException( t.getClass().getName() + ": " + t.getMessage() + where, Boolean.FALSE );
	}

	@Override
	public void flush()
	{
	}

	@Override
	public void close()
	{
	}
}
