package com.ti.et.phoenix.network.support;

import com.ti.et.phoenix.utils.PlatformManagement;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The network settings: read from network.properties in the application's preferences folder; a
 * system property of the same name wins over the file. A missing or unreadable value gives the
 * caller's default.
 */
public final class NetworkPrefs {

	private static final Logger LOGGER = Logger.getLogger(NetworkPrefs.class.getName());
	private static final String FILE_NAME = "network.properties";

	private static NetworkPrefs instance;

	private final Properties props = new Properties();

	private NetworkPrefs(File file) {
		// With no file the settings stay empty, so each getter gives the system property or its
		// default.
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				props.load(in);
			} catch (IOException e) {
				// An unreadable file is logged, not thrown, and the defaults apply.
				LOGGER.log(Level.WARNING, "Cannot read the network settings " + file, e);
			}
		}
	}

	public static synchronized NetworkPrefs getInstance() {
		if (instance == null) {
			// The file is read once; edits after the first call are not seen.
			instance = new NetworkPrefs(new File(PlatformManagement.getApplicationPreferencesFolder(), FILE_NAME));
		}
		return instance;
	}

	private String get(String key) {
		String value = System.getProperty(key);
		if (value == null) {
			value = props.getProperty(key);
		}
		// Trimmed, so a value of only spaces counts as empty.
		return value == null ? null : value.trim();
	}

	public String getString(String key, String defaultValue) {
		String value = get(key);
		return value == null || value.isEmpty() ? defaultValue : value;
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		String value = get(key);
		// Any text other than true, in any case, gives false rather than the default.
		return value == null || value.isEmpty() ? defaultValue : Boolean.parseBoolean(value);
	}

	/**
	 * @param negativeAllowed whether a negative value is accepted; when not, a negative value
	 *            gives the default
	 */
	public int getInt(String key, int defaultValue, boolean negativeAllowed) {
		String value = get(key);
		if (value == null || value.isEmpty()) {
			return defaultValue;
		}
		try {
			int result = Integer.parseInt(value);
			// E.g. -1 with negativeAllowed false gives the default, while 0 is kept.
			return (result < 0 && !negativeAllowed) ? defaultValue : result;
		} catch (NumberFormatException e) {
			LOGGER.log(Level.WARNING, "Network setting " + key + " is not a number: " + value);
			return defaultValue;
		}
	}
}
