// Stand-in for the classroom hub's class database: the class application's own properties
// (e.g. database.path), kept in a properties file in the program's data folder.
package com.ti.eps.nav.integration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PropertyManager {
	private static final Logger LOGGER = Logger.getLogger(PropertyManager.class.getName());

	private final File file;
	private final Properties props = new Properties();

	public PropertyManager(File file) {
		this.file = file;
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				props.load(in);
			} catch (IOException e) {
				LOGGER.log(Level.WARNING, "Cannot read " + file, e);
			}
		}
	}

	public Properties getApplicationProps() {
		return props;
	}

	public void saveAppProperties() throws IOException {
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			props.store(out, "Class application properties");
		}
	}
}
