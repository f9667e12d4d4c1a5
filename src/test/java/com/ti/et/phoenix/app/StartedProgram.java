package com.ti.et.phoenix.app;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program as its users do (Application.main, under Xvfb) in a fresh home
 * folder, once per test JVM, and drives its windows on the event thread.
 */
public final class StartedProgram {

	private static Path home;

	private StartedProgram() {
	}

	/** Starts the program in the given edition ("student", "teacher" or "classroom") and waits for the main window. */
	public static synchronized Application start(String edition, String... args) throws Exception {
		if (home == null) {
			home = Files.createTempDirectory("phoenix-home");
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

	/** Waits up to a minute for the condition. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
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
