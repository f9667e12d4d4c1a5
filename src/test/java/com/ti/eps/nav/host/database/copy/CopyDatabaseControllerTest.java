/*
 * Runs the legacy-database copy controller on the event thread against a temporary source and
 * destination, answers its dialogs as a user would, and then checks the destination. The Copy case
 * expects the source's files under the destination and the progress-polling thread to end. The New
 * Database case expects no destination at all.
 */
package com.ti.eps.nav.host.database.copy;

import static com.ti.et.app.AppUi.dialog;
import static com.ti.et.app.AppUi.press;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * First launch of the classroom edition with a class database of an earlier version: the
 * choice between copying it and a new database, as NavigatorApplication starts it.
 */
class CopyDatabaseControllerTest {

	@TempDir
	Path dir;

	/**
	 * The controller's constructor runs the whole exchange, modal dialogs included, so it is
	 * posted to the event thread; the returned flag turns true only once the constructor has
	 * returned.
	 */
	private AtomicBoolean run(Path src, Path dest) {
		AtomicBoolean ended = new AtomicBoolean();
		SwingUtilities.invokeLater(() -> {
			new CopyDatabaseController(new JFrame(), src.toFile(), dest.toFile());
			ended.set(true);
		});
		return ended;
	}

	/** The thread that shows the copy's progress. */
	private static boolean progressPollerAlive() {
		// Scans the stacks of all live threads for a frame of a class nested in
		// ProgressDatabaseDialog's CopyFiles, matched by name prefix; for example, a frame of
		// ProgressDatabaseDialog$CopyFiles$1 counts.
		return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
				.anyMatch(f -> f.getClassName().startsWith(ProgressDatabaseDialog.class.getName() + "$CopyFiles$")));
	}

	@Test
	void copyChoiceCopiesTheLegacyDatabase() throws Exception {
		Path src = Files.createDirectories(dir.resolve("legacy/navdb/classes"));
		Files.writeString(src.resolve("algebra.properties"), "name=Algebra\n");
		Path dest = dir.resolve("new/nav/navdb");
		// The source passed is navdb, the parent of classes, so the copy must keep the subfolder:
		// legacy/navdb/classes/algebra.properties is expected at
		// new/nav/navdb/classes/algebra.properties.
		AtomicBoolean ended = run(src.getParent(), dest);
		press(dialog("A class database of an earlier version was found."), "Copy");
		press(dialog("The class database was copied."), "OK");
		waitFor(ended::get);
		assertEquals("name=Algebra\n", Files.readString(dest.resolve("classes/algebra.properties")));
		// The poller must end on its own after the copy; if it keeps running, this wait fails the
		// test.
		waitFor(() -> !progressPollerAlive());
	}

	@Test
	void newDatabaseChoiceCopiesNothing() throws Exception {
		Path src = Files.createDirectories(dir.resolve("legacy/navdb"));
		Files.writeString(src.resolve("db.properties"), "x=1\n");
		Path dest = dir.resolve("new/nav/navdb");
		AtomicBoolean ended = run(src, dest);
		press(dialog("A class database of an earlier version was found."), "New Database");
		waitFor(ended::get);
		// Declining the copy must not create even the destination folder.
		assertFalse(Files.exists(dest));
	}
}
