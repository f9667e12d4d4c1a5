package com.ti.et.phoenix.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Settings an administrator gives for every user: the file "settings.properties" in the install
 * folder. The file is optional.
 */
public class SettingsPropertyManagement {
	private static final Logger LOGGER = Logger.getLogger(SettingsPropertyManagement.class.getName());

	private static final String SETTINGS_FILE_NAME = "settings.properties";

	private static Properties settings;

	private SettingsPropertyManagement() {
	}

	private static synchronized Properties getSettings() {
		// Read once, on first use; later changes to the file are not seen.
		if (settings == null) {
			settings = new Properties();
			// The name is joined to the folder without a separator, so getAppHome() must end with
			// one.
			File file = new File(AppLaunchUtils.getAppHome() + SETTINGS_FILE_NAME);
			// With no file, every setting is null.
			if (file.isFile()) {
				try (InputStream in = new FileInputStream(file)) {
					settings.load(in);
				} catch (IOException e) {
					// After a read error, whatever was loaded so far stays in use.
					LOGGER.log(Level.WARNING, "Settings not read: " + file, e);
				}
			}
		}
		return settings;
	}

	/**
	 * @param key the setting
	 * @return its value, or null when it is not set
	 */
	public static String getString(String key) {
		return getSettings().getProperty(key);
	}
}
