package com.ti.et.phoenix.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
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
	void preferencesAreWrittenUnderTheHomeAndReadBackTyped() throws Exception {
		StartedProgram.start("student");
		File folder = new File(PlatformManagement.getApplicationPreferencesFolder());
		assertTrue(folder.toPath().startsWith(StartedProgram.home()), folder.getPath());

		UserPropertyManagement.setInteger("zoomLevel", 150);
		UserPropertyManagement.setIntArray("recentSizes", new int[] { 3, 10, 7 });
		UserPropertyManagement.setUserProperty("badNumber", "x1");
		Properties file = new Properties();
		try (InputStream in = new FileInputStream(new File(UserPropertyManagement.getUserDataPath(), "preferences.properties"))) {
			file.load(in);
		}
		assertEquals("150", file.getProperty("zoomLevel"));
		assertEquals("3,10,7", file.getProperty("recentSizes"));

		assertEquals(150, UserPropertyManagement.getInteger("zoomLevel", 0));
		assertEquals(5, UserPropertyManagement.getInteger("badNumber", 5));
		assertEquals(5, UserPropertyManagement.getInteger("neverStored", 5));
		assertArrayEquals(new int[] { 3, 10, 7 }, UserPropertyManagement.getIntArray("recentSizes"));
		assertArrayEquals(new int[0], UserPropertyManagement.getIntArray("neverStored"));
	}
}
