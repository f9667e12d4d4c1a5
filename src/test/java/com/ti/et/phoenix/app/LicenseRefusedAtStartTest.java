package com.ti.et.phoenix.app;

import static com.ti.et.phoenix.app.StartedProgram.clickInDialog;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Licence check at start (J2) with the Safenet licence manager: the licence classes cannot be
 * verified (no signing key is shipped), so the user is told that files are missing and the program
 * ends with -1 before any licence is looked for. The exit is caught so that the test JVM lives on.
 */
class LicenseRefusedAtStartTest {

	@Test
	@SuppressWarnings("removal")
	void startIsRefusedAndEndsWithMinusOne() throws Exception {
		System.setProperty("license.vendor", "SAFENET");
		List<Integer> exits = StartedProgram.catchExits();
		try {
			Thread start = new Thread(() -> {
				try {
					StartedProgram.start("teacher");
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			start.setDaemon(true);
			start.start();
			waitFor(() -> clickInDialog("OK"));
			waitFor(() -> !exits.isEmpty());
			assertEquals(-1, exits.get(0));
		} finally {
			System.setSecurityManager(null);
		}
	}
}
