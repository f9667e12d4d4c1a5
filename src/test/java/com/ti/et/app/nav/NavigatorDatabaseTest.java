/*
 * Checks the classroom edition's class database in three ordered tests that share one started
 * program. The first starts it, records the current database folder and seeds a legacy database
 * with a Geometry class, then copies it in. The second chooses a new database location in File >
 * Settings and checks the stored path. The third simulates closing and checks the backup beside
 * the current folder. The later tests rely on the static fields the first sets and on the Geometry
 * class it copied, so they cannot run alone.
 */
package com.ti.et.app.nav;

import static com.ti.et.phoenix.app.StartedProgram.clickInDialog;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.nspirews.view.NspireMenuBar;
import com.ti.et.phoenix.app.AppDelegateManager.NotifyDelegates;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;

/**
 * The class database of a started classroom edition: the first-launch copy of a legacy database
 * (offered only when the current database is missing; Copy brings the legacy classes over), a new
 * database location chosen in File > Settings, and the backup of the database when the program
 * closes.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NavigatorDatabaseTest {

	/**
	 * Set by the first test and used by the third.
	 */
	private static Application app;
	/**
	 * The current database folder as found at startup; the backup is expected as its sibling.
	 */
	private static Path current;


	@Test
	@Order(1)
	void legacyDatabaseIsCopiedOnlyWhenNoCurrentOneExists() throws Exception {
		app = StartedProgram.start("classroom");
		waitFor(() -> clickInDialog("Close"));
		NavigatorApplication nav = (NavigatorApplication) app.getAppDelegateManager().getDelegate("nav");
		current = NavCompLocator.getInstance().getNavDataStoreHelper().getDatabaseDirectory().toPath();
		Path legacy = NavCompLocator.getInstance().getNavDataStoreLegacyHelper().getDatabaseDirectory().toPath();
		Files.writeString(Files.createDirectories(legacy.resolve("classes")).resolve("Geometry.properties"), "name=Geometry\n");

		// a current database exists: nothing is copied
		onEdt(() -> {
			// With a current database present, copyDatabaseAtLaunch is expected to return without
			// copying or prompting, so it is called synchronously.
			nav.copyDatabaseAtLaunch();
			return null;
		});
		assertFalse(Files.exists(current.resolve("classes/Geometry.properties")));

		// Moving the current folder away makes it missing, which is the case where the copy is
		// offered; invokeLater lets the test answer Copy and then OK.
		Files.move(current, current.resolveSibling("set aside"));
		SwingUtilities.invokeLater(nav::copyDatabaseAtLaunch);
		waitFor(() -> clickInDialog("Copy"));
		waitFor(() -> clickInDialog("OK"));
		waitFor(() -> Files.exists(current.resolve("classes/Geometry.properties")));
		assertEquals("name=Geometry\n", Files.readString(current.resolve("classes/Geometry.properties")));
		// Copying leaves the legacy database in place.
		assertTrue(Files.isDirectory(legacy), "the legacy database stays");
	}

	@Test
	@Order(2)
	void changeDatabaseLocationStoresTheChosenFolder() throws Exception {
		String chosen = StartedProgram.home().resolve("school db").toString();
		SwingUtilities.invokeLater(() -> NspireMenuBar.nspireMenuItemMap.get("action.changeDatabaseLocation").doClick());
		// Polls all showing windows for the one holding txtDatabasePath, unchecks the default
		// location, types the path and presses OK. OK is pressed with invokeLater so this EDT call
		// returns before any dialog it opens.
		waitFor(() -> onEdt(() -> {
			for (Window w : Window.getWindows()) {
				Component field = w.isShowing() ? field(w) : null;
				if (field != null) {
					StartedProgram.find(w, "Use the default location").setSelected(false);
					((JTextField) field).setText(chosen); // as Browse sets it
					SwingUtilities.invokeLater(StartedProgram.find(w, "OK")::doClick);
					return true;
				}
			}
			return false;
		}));
		// the warning, then the offer to quit now or later
		waitFor(() -> onEdt(() -> {
			// Matches the first showing dialog whose content pane starts with a JOptionPane, the
			// warning after OK.
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					StartedProgram.find(w, "OK").doClick();
					return true;
				}
			}
			return false;
		}));
		waitFor(() -> clickInDialog("Quit Later"));
		// The path is stored URL-encoded, so the space in "school db" is expected as "+".
		assertEquals(URLEncoder.encode(chosen, "UTF-8"),
				NavCompLocator.getInstance().getPropertyManager().getApplicationProps().getProperty("database.path"));
	}

	/**
	 * Checks each child's name first and searches inside it only when it does not match; returns
	 * the first component named txtDatabasePath in pre-order, or null.
	 */
	static Component field(Container c) {
		for (Component child : c.getComponents()) {
			Component f = "txtDatabasePath".equals(child.getName()) ? child
					: child instanceof Container ? field((Container) child) : null;
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	@Test
	@Order(3)
	void closeBacksUpWhatChangedInTheDatabase() throws Exception {
		NavCompLocator.getInstance().getHostModelManager().getRoster().addClassPeriod("Chemistry");
		onEdt(() -> {
			// WILL_CLOSE must report that closing may go on before DID_CLOSE is sent, as a real
			// close would.
			assertTrue(app.getAppDelegateManager().notifyDelegates(NotifyDelegates.WILL_CLOSE));
			app.getAppDelegateManager().notifyDelegates(NotifyDelegates.DID_CLOSE);
			return null;
		});
		// The backup folder sits beside the current database folder under this name.
		Path backup = current.resolveSibling("bkNavNspireTSDB");
		assertTrue(Files.exists(backup.resolve("classes/Chemistry.properties")));
		// Geometry, copied in the first test, must be in the backup too, next to the Chemistry
		// class just added.
		assertTrue(Files.exists(backup.resolve("classes/Geometry.properties")));
		// the chosen database folder is kept for the next start
		try (var files = Files.walk(StartedProgram.home())) {
			// navigator.properties is searched under home because its folder is not fixed here;
			// orElseThrow fails the test when it is absent.
			Path props = files.filter(p -> p.endsWith("navigator.properties")).findFirst().orElseThrow();
			assertTrue(Files.readString(props).contains("database.path="), Files.readString(props));
		}
	}
}
