/*
 * Starts the program as a student, checks that the preferences folder lies under the test home,
 * then sets an integer preference and reads preferences.properties straight from the user data
 * path to find it stored as text.
 */
package com.ti.et.phoenix.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.StartedProgram;

/** Preferences are written to preferences.properties in the program's folder under the user's home. */
class UserPropertyManagementTest {

	@Test
	void preferencesAreWrittenUnderTheHome() throws Exception {
		StartedProgram.start("student");
		File folder = new File(PlatformManagement.getApplicationPreferencesFolder());
		assertTrue(folder.toPath().startsWith(StartedProgram.home()), folder.getPath());

		// The file is read right after the setter, so the value must be written at once, without a
		// separate save.
		UserPropertyManagement.setInteger("zoomLevel", 150);
		Properties file = new Properties();
		try (InputStream in = new FileInputStream(new File(UserPropertyManagement.getUserDataPath(), "preferences.properties"))) {
			file.load(in);
		}
		assertEquals("150", file.getProperty("zoomLevel"));
	}
}
