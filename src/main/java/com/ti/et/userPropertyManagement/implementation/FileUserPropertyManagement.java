/*
 * Keeps user preferences in a Properties object loaded once from a file, and writes the whole
 * object back to that file after every set. All public methods are synchronized on the instance,
 * and setInteger goes through setUserProperty, which ends with store.
 */
package com.ti.et.userPropertyManagement.implementation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * User preferences in one properties file, read when created and written on every change.
 */
public class FileUserPropertyManagement implements IUserPropertyManagement {
	private static final Logger LOGGER = Logger.getLogger(FileUserPropertyManagement.class.getName());

	private final File file;
	private final Properties properties;

	/**
	 * @param file the properties file (it need not exist yet)
	 * @param defaults values given for keys the file does not hold, or null
	 */
	public FileUserPropertyManagement(File file, Properties defaults) {
		this.file = file;
		// The defaults sit behind the loaded values, so getProperty falls back to them, but
		// Properties.store writes only the object's own entries, so the defaults never reach the
		// file.
		this.properties = new Properties(defaults);
		// A missing file or a failed read leaves only the defaults, and the constructor does not
		// throw for it.
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				LOGGER.log(Level.WARNING, "Preferences not read: " + file, e);
			}
		}
	}

	@Override
	public synchronized String getUserProperty(String key) {
		return properties.getProperty(key);
	}

	@Override
	public synchronized void setUserProperty(String key, String value) {
		// A null value removes the key, so any default for that key shows through again.
		if (value == null) {
			properties.remove(key);
		} else {
			properties.setProperty(key, value);
		}
		store();
	}

	@Override
	public synchronized String getString(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	@Override
	public synchronized int getInteger(String key, int defaultValue) {
		// For example, " 42 " gives 42 after trimming, while "4x" or an empty value gives
		// defaultValue; a value taken from the defaults is parsed the same way.
		String value = properties.getProperty(key);
		if (value == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	@Override
	public synchronized void setInteger(String key, int value) {
		setUserProperty(key, Integer.toString(value));
	}

	private void store() {
		File dir = file.getParentFile();
		// Missing parent folders are created before writing; if that fails, nothing is written and
		// the change lives only in memory.
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			LOGGER.log(Level.WARNING, "Preferences folder not created: " + dir);
			return;
		}
		// The file is replaced in full with all entries on each change.
		try (OutputStream out = new FileOutputStream(file)) {
			properties.store(out, null);
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Preferences not written: " + file, e);
		}
	}
}
