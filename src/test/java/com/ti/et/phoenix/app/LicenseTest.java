package com.ti.et.phoenix.app;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Licence check with the Safenet licence manager, which has no licence: the check the start
 * runs refuses, the activation wizard fails and the About texts show an unpaid version.
 */
class LicenseTest {

	@Test
	void safenetLicenceManagerRefusesAndActivationFails() throws Exception {
		Application app = StartedProgram.startPastWelcome("teacher", false);
		// System properties last for the whole test JVM, so any test that runs after this one in
		// the same JVM also sees the Safenet vendor.
		System.setProperty("license.vendor", "SAFENET");
		License license = app.license();

		// The steps initActivation takes: load the manager, then look for a licence.
		assertTrue(license.loadSDALicenseManager());
		assertFalse(license.isLicenced());
		assertFalse(license.isPaidVersion());
		assertEquals("", license.getLicenseNumber());
		assertTrue(license.getLicenseInfo().startsWith("<html><center><font color=red>"), license.getLicenseInfo());
		assertFalse(app.getTitle().contains("DEV BUILD"), app.getTitle());

		// Help > Activate: the wizard tells the user it failed, and Activate stays offered.
		AtomicBoolean done = new AtomicBoolean();
		// Use invokeLater, not onEdt. The action only returns once its dialog is answered, so
		// waiting for it here would never reach the OK click below.
		SwingUtilities.invokeLater(() -> {
			app.getActionManager().getAction("action.activate").actionPerformed(null);
			done.set(true);
		});
		waitFor(() -> onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && "Activation".equals(((JDialog) w).getTitle())) {
					StartedProgram.find((JDialog) w, "OK").doClick();
					return true;
				}
			}
			return false;
		}));
		// Wait until the action has returned, so Activate's enabled state is read after the wizard
		// has finished.
		waitFor(done::get);
		assertTrue(app.getActionManager().getAction("action.activate").isEnabled());
	}
}
