// Stand-in for the shared utility library (com.ti.education.utils.log): helpers over
// java.util.logging.
package com.ti.education.utils.log;

import java.util.Collections;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public final class NspireLogUtils {

	private NspireLogUtils() {
	}

	/**
	 * Adds the handler to the root logger and to every top-level logger that does not pass its
	 * records on to the root, so it sees every record once.
	 */
	public static void addHandlerToAllTopLevelLog(Handler handler) {
		Logger root = Logger.getLogger("");
		root.addHandler(handler);
		LogManager manager = LogManager.getLogManager();
		for (String name : Collections.list(manager.getLoggerNames())) {
			Logger logger = manager.getLogger(name);
			if (logger != null && logger != root && logger.getParent() == root && !logger.getUseParentHandlers()) {
				logger.addHandler(handler);
			}
		}
	}

	/**
	 * The level of the given name (case ignored) or number, the program's own levels included.
	 * @throws IllegalArgumentException when it names no level
	 */
	public static Level parseLogLevel(String name) {
		String trimmed = name.trim();
		if (NspireLogLevel.SPACER.getName().equalsIgnoreCase(trimmed)) {
			return NspireLogLevel.SPACER;
		}
		try {
			return Level.parse(trimmed);
		} catch (IllegalArgumentException e) {
			return Level.parse(trimmed.toUpperCase(Locale.ROOT));
		}
	}
}
