// Stand-in for the shared utility library (com.ti.education.utils.log): the program's own log
// level for timing ("spacer") records.
package com.ti.education.utils.log;

import java.util.logging.Level;

public class NspireLogLevel extends Level {

	private static final long serialVersionUID = 1L;

	/** Timing records; between INFO and WARNING so they show at the default level. */
	public static final Level SPACER = new NspireLogLevel("SPACER", 850);

	protected NspireLogLevel(String name, int value) {
		super(name, value);
	}
}
