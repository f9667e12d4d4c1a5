package com.ti.et.phoenix.utils;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Sets up the program's log file.
 */
public class LoggerUtils {
	private static final Logger LOGGER = Logger.getLogger(LoggerUtils.class.getName());

	/** Size limit of one log file. */
	private static final int LOG_FILE_LIMIT = 5 * 1024 * 1024;

	/** Number of log files kept. */
	private static final int LOG_FILE_COUNT = 3;

	private static FileHandler fileHandler;

	private LoggerUtils() {
	}

	/**
	 * Adds a rotating file handler to the root logger. Its level is the system property
	 * "fileLogLevel" (INFO when unset).
	 *
	 * @param fileNamePattern file name pattern of java.util.logging (with %g)
	 */
	public static synchronized void setupLogging(String fileNamePattern) {
		Logger root = Logger.getLogger("");
		try {
			// A second setup first closes the earlier handler, so records are not written twice
			// and the old file is released.
			if (fileHandler != null) {
				root.removeHandler(fileHandler);
				fileHandler.close();
			}
			// A log file holds up to 5 * 1024 * 1024 = 5,242,880 bytes, and 3 are kept, so about
			// 15 MB at most. With append false, the current file starts empty on each setup.
			fileHandler = new FileHandler(fileNamePattern, LOG_FILE_LIMIT, LOG_FILE_COUNT, false);
			fileHandler.setFormatter(new SimpleFormatter());
			fileHandler.setLevel(Level.parse(System.getProperty("fileLogLevel", Level.INFO.getName())));
			root.addHandler(fileHandler);
			// The root level is only lowered, never raised, so records at the file's level reach
			// it.
			if (root.getLevel() == null || root.getLevel().intValue() > fileHandler.getLevel().intValue()) {
				root.setLevel(fileHandler.getLevel());
			}
			for (Handler h : root.getHandlers()) {
				// Other handlers are kept at INFO or above, so a finer file level does not flood
				// the console.
				if (h != fileHandler && h.getLevel().intValue() < Level.INFO.intValue()) {
					h.setLevel(Level.INFO);
				}
			}
		} catch (IOException | RuntimeException e) {
			LOGGER.log(Level.SEVERE, "Log file not opened: " + fileNamePattern, e);
		}
	}
}
