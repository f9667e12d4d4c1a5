package com.ti.et.phoenix.app;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import com.ti.et.nspirews.view.NspireMenuBar;

/**
 * Test helper: starts the program as its users do (Application.main, under Xvfb) in a fresh home
 * folder, once per test JVM, and drives its windows on the event thread.
 */
public final class StartedProgram {

	/**
	 * Null until the first start. After that it is shared by every test in this JVM.
	 */
	private static Path home;

	private StartedProgram() {
	}

	/** Starts the program in the given edition ("student", "teacher" or "classroom") and waits for the main window. */
	public static synchronized Application start(String edition, String... args) throws Exception {
		// Only the first call launches the program. Later calls return the running instance
		// whatever edition they ask for, so a test needing another edition needs its own JVM.
		if (home == null) {
			home = Files.createTempDirectory("phoenix-home");
			// Set before main so the program's user files go to the temporary folder.
			System.setProperty("user.home", home.toString());
			System.setProperty("app.edition", edition);
			System.setProperty("app.handhelds", Files.createDirectories(home.resolve("handhelds")).toString());
			Application.main(args);
			// First run: the program asks whether it may collect usage data; answer No as a user would.
			waitFor(() -> clickInDialog("No"));
			waitFor(() -> Application.getINSTANCE().getMainFrame() != null
					&& Application.getINSTANCE().getMainFrame().isShowing());
		}
		return Application.getINSTANCE();
	}

	/** Starts the program and closes the welcome screen as a user does; with documents, shows the Documents workspace. */
	public static Application startPastWelcome(String edition, boolean documents) throws Exception {
		Application app = start(edition);
		// Wait for the welcome screen to appear, so closing it does not happen before it exists.
		waitFor(() -> onEdt(app.getWelcomeManager()::isDialogActive));
		onEdt(() -> {
			app.getWelcomeManager().closeDialog();
			if (documents) {
				app.getMainFrame().getPerspectiveManager().switchPerspective(Application.NSPIRE_PERSPECTIVE);
			}
			return null;
		});
		return app;
	}

	/** Clicks the Documents menu item of this action on the event thread. */
	public static void clickItem(String action) throws Exception {
		onEdt(() -> {
			NspireMenuBar.nspireMenuItemMap.get(action).doClick();
			return null;
		});
	}

	/** Records the exit codes the program asks for instead of exiting; undo with System.setSecurityManager(null). */
	@SuppressWarnings("removal")
	public static List<Integer> catchExits() {
		// Copy-on-write, because exits may be recorded on another thread while the test reads the
		// list.
		List<Integer> exits = new CopyOnWriteArrayList<>();
		// Every other permission check passes. Only exits are intercepted.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exits.add(status);
				// The throw stops the exit, and the code that called System.exit receives this
				// exception.
				throw new SecurityException("exit " + status);
			}
		});
		return exits;
	}

	/** The home folder the program runs in. */
	public static Path home() {
		return home;
	}

	/** The folder whose subfolders are the connected handhelds. */
	public static Path handhelds() {
		return home.resolve("handhelds");
	}

	/** Clicks the button with this text in a showing dialog; false when there is none. */
	public static boolean clickInDialog(String text) throws Exception {
		return onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					// Searches only showing dialogs. If several have a button with this text, the
					// first one found is clicked.
					AbstractButton b = find((Container) w, text);
					if (b != null) {
						b.doClick();
						return true;
					}
				}
			}
			return false;
		});
	}

	/** The first button with this text below the container, or null. */
	public static AbstractButton find(Container c, String text) {
		// Depth-first search: each child is searched fully before its next sibling.
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
			if (child instanceof Container) {
				AbstractButton b = find((Container) child, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** The first component of this type below the container, or null. */
	public static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T t = find((Container) child, type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** The first component of this type in a showing dialog, or null; call on the event thread. */
	public static <T> T inDialog(Class<T> type) {
		for (Window w : Window.getWindows()) {
			T t = w instanceof JDialog && w.isShowing() ? find((Container) w, type) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	/** Waits for a file chooser and answers it with the file. */
	public static void answerChooser(File file) throws Exception {
		waitFor(() -> onEdt(() -> inDialog(JFileChooser.class)) != null);
		onEdt(() -> {
			JFileChooser c = inDialog(JFileChooser.class);
			// Both setters are called, so choosers in single-selection and multi-selection mode
			// both return the file.
			c.setSelectedFile(file);
			c.setSelectedFiles(new File[] { file });
			c.approveSelection();
			return null;
		});
	}

	/** Waits up to a minute for the condition. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// 60000 ms is one minute, checked every 100 ms. An exception from the condition ends the
		// wait at once.
		long end = System.currentTimeMillis() + 60000;
		while (!condition.call()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(100);
		}
	}

	/** Runs the task on the event thread and returns its result. */
	public static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> error = new AtomicReference<>();
		// invokeAndWait must not be called from the event thread itself. Any exception from the
		// task, including a runtime one, is carried back and rethrown on the caller's thread.
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}
}
