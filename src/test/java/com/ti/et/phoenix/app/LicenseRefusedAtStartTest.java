package com.ti.et.phoenix.app;

import static com.ti.et.phoenix.app.StartedProgram.clickInDialog;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

/**
 * Licence check at start as the README's start runs it (license.vendor=SAFENET): the licence
 * classes cannot be verified (this build has no signature store), so the user is told that files
 * are missing and the program ends with -1. The exit is caught so that the test JVM lives on.
 */
class LicenseRefusedAtStartTest {

	@Test
	@SuppressWarnings("removal")
	void startIsRefusedAndEndsWithMinusOne() throws Exception {
		// With this vendor set, start-up runs the licence check.
		System.setProperty("license.vendor", "SAFENET");
		List<Integer> exits = StartedProgram.catchExits();
		try {
			// Started on its own thread, because the start stays blocked while the error dialog is
			// up. As a daemon thread, a start that never ends does not keep the JVM alive.
			Thread start = new Thread(() -> {
				try {
					StartedProgram.start("teacher");
				} catch (Exception e) {
					// Wraps the checked exception, which a Runnable cannot throw.
					throw new IllegalStateException(e);
				}
			});
			start.setDaemon(true);
			start.start();
			// The refusal the user sees: the error that files are missing; OK ends the program.
			waitFor(() -> onEdt(() -> {
				JOptionPane pane = StartedProgram.inDialog(JOptionPane.class);
				// valueOf accepts any message object, including null.
				return pane != null && String.valueOf(pane.getMessage()).contains("are missing");
			}));
			clickInDialog("OK");
			waitFor(() -> !exits.isEmpty());
			assertEquals(-1, exits.get(0));
		} finally {
			System.setSecurityManager(null);
		}
	}
}
