// Stand-in for the shared utility library (com.ti.education.utils.spacer): times one step of the
// program (start, stop, length) and logs it.
package com.ti.education.utils.spacer;

import java.util.logging.Logger;

import com.ti.education.utils.log.NspireLogLevel;

public class SpacerEvent {

	private final String name;
	private final Logger logger;
	private long startTime;
	private long endTime;

	/**
	 * @param name what is timed
	 * @param logger where the length is logged on stop; null for no logging
	 */
	public SpacerEvent(String name, Logger logger) {
		this.name = name;
		this.logger = logger;
	}

	public void start() {
		startTime = System.currentTimeMillis();
		endTime = 0;
	}

	public void stop() {
		endTime = System.currentTimeMillis();
		if (logger != null) {
			logger.log(NspireLogLevel.SPACER, getEventInfo());
		}
	}

	/** Start time in milliseconds since the epoch. */
	public long getStartTime() {
		return startTime;
	}

	/** Stop time in milliseconds since the epoch; 0 while running. */
	public long getEndTime() {
		return endTime;
	}

	/** Length in milliseconds; up to now while running. */
	public long getEventLength() {
		return (endTime == 0 ? System.currentTimeMillis() : endTime) - startTime;
	}

	public String getEventInfo() {
		return name + ": " + getEventLength() + " ms" + (endTime == 0 ? " (running)" : "");
	}
}
