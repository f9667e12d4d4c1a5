/*
 * Event queue that catches runtime exceptions thrown while dispatching an AWT event. It logs them
 * at SEVERE with the event text and stack trace, so the dispatch thread keeps processing later
 * events.
 */
package com.ti.et.phoenix.app;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class PhxEventQueue extends EventQueue {
	private static final Logger LOG = Logger.getLogger(PhxEventQueue.class.getName());
	protected void dispatchEvent(AWTEvent e) {
		try {
			super.dispatchEvent(e);
		}
		catch (RuntimeException t) {
			LogRecord record = new LogRecord(Level.SEVERE,"Exception in event thread for event " + e.toString());
			record.setThrown(t);
			record.setParameters(new Object[]{"exportStackTrace"});
			LOG.log(record);
		}
	}

	/**
	 * Public entry point into the same guarded dispatch. Errors are not caught and still
	 * propagate.
	 */
	public void processEvent(AWTEvent e) {
		dispatchEvent(e);
	}

}
