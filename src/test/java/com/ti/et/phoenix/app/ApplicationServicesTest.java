package com.ti.et.phoenix.app;

import static com.ti.et.phoenix.app.StartedProgram.clickInDialog;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.settings.Settings;
import com.ti.et.phoenix.upgrade.DocFrameworkUpgradeHandler;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.UserPropertyManagement;

/**
 * Services of the started teacher edition: the update check, the product identity,
 * the main-window helper services, the event-thread guard and the automation hooks.
 */
class ApplicationServicesTest {

	/**
	 * One started program shared by all tests.
	 */
	private static Application app;

	@BeforeAll
	static void start() throws Exception {
		app = StartedProgram.startPastWelcome("teacher", false);
	}

	@Test
	void updateCheckFindsNoNewerVersion() throws Exception {
		// The automatic check after start-up runs silently and then allows the manual one.
		waitFor(() -> DocFrameworkUpgradeHandler.autoCheckDone
				&& app.getActionManager().getAction("action.checkUpgradesNotifications").isEnabled());
		// The manual check finds no newer version and reports this in a dialog, which is closed
		// with OK.
		app.updateApp();
		waitFor(() -> clickInDialog("OK"));
	}

	@Test
	void productIdentityOfTheTeacherCasEdition() throws Exception {
		ProductConfig config = app.productConfig();
		assertEquals("Teacher Software CAS", ProductConfig.getAppTitle());
		assertTrue(onEdt(app.getMainFrame()::getTitle).contains("Teacher Software CAS"));
		assertTrue(PlatformManagement.getApplicationPreferencesFolder().endsWith("Teacher Software CAS" + File.separator));
		// The same four fields, joined by dots, give the version string "4.5.0.1180" checked
		// below.
		assertArrayEquals(new int[] { 4, 5, 0, 1180 }, config.getVersionIntArray());
		assertEquals("https://help.example.com/TS/4.5/EN", config.getOnlineHelpURL());
		// Asking with an action key adds a fragment after '#' to the base help address.
		assertEquals("https://help.example.com/TS/4.5/EN#1000", config.getOnlineHelpURL("action.help"));
	}

	@Test
	void mainWindowHelperServices() throws Exception {
		// Each call hands out a new number, one higher than the last.
		int n = app.getNextUntitledDocNumber();
		assertEquals(n + 1, app.getNextUntitledDocNumber());

		// The open/save folder memory falls back to the documents folder when the folder is gone.
		Path dir = Files.createTempDirectory("saved");
		app.setOpenSaveDirLocation(dir.toString());
		assertEquals(dir.toString(), app.getOpenSaveDirLocation());
		// Once the stored folder is deleted, the getter falls back to the documents folder.
		Files.delete(dir);
		assertEquals(PlatformManagement.getApplicationDocumentsFolder(), app.getOpenSaveDirLocation());

		// System settings are kept in their file.
		Settings settings = app.getSystemSettings();
		// Adding one guarantees a different value from the current one.
		settings.setDSDisplayDigits(settings.getDSDisplayDigits() + 1);
		app.setSystemSettings(settings);
		// Stored as a decimal string under dsDisplayDigits.
		assertEquals(String.valueOf(settings.getDSDisplayDigits()), UserPropertyManagement.getUserProperty("dsDisplayDigits"));

		assertEquals("4.5.0.1180", Application.getApplicationVersion());
		assertTrue(app.getInstallDate() > 0);
	}

	@Test
	void aFailingEventIsLoggedAndTheEventThreadGoesOn() throws Exception {
		List<LogRecord> records = new CopyOnWriteArrayList<>();
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				records.add(record);
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		// The handler is added to the event queue's logger and collects the record written for the
		// failure.
		Logger.getLogger(PhxEventQueue.class.getName()).addHandler(handler);
		Thread edt = onEdt(Thread::currentThread);
		SwingUtilities.invokeLater(() -> {
			throw new IllegalStateException("broken listener");
		});
		// This task runs after the failing one (the event queue is first in, first out), so
		// finding the same thread shows the event thread was not replaced. By then the failure has
		// also been logged.
		assertEquals(edt, onEdt(Thread::currentThread));
		// Assumes the failure is the first record on this logger.
		assertEquals("broken listener", records.get(0).getThrown().getMessage());
	}

	@Test
	void automationHooksWorkOnlyInAutomationMode() throws Exception {
		// Outside automation mode the getter throws.
		assertThrows(IllegalStateException.class, Application::getAutomationSupport);
		File props = new File(PlatformManagement.getApplicationPreferencesFolder(), "automation.properties");
		// Placed in the preferences folder; getProperty is given only the file name.
		Files.writeString(props.toPath(), "classes=2\n");
		// Cleared in finally so that other tests run outside automation mode.
		System.setProperty("setAutomationMode", "true");
		try {
			assertEquals("2", Application.getAutomationSupport().getProperty("classes", props.getName()));
			// A null key gives null, not an exception.
			assertNull(Application.getAutomationSupport().getProperty(null, props.getName()));
		} finally {
			System.clearProperty("setAutomationMode");
		}
	}
}
