package com.ti.et.phoenix.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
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

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.document.controller.DocController;

/**
 * Starts the program as the README does (teacher edition) and checks that the main window shows
 * the Documents workspace with an open untitled document.
 */
class ApplicationStartTest {

	@Test
	void teacherEditionStartsWithAnUntitledDocument() throws Exception {
		Path home = Files.createTempDirectory("phoenix-home");
		System.setProperty("user.home", home.toString());
		System.setProperty("app.edition", "teacher");
		System.setProperty("app.cas", "true");
		System.setProperty("app.handhelds", Files.createDirectories(home.resolve("handhelds")).toString());

		Application.main(new String[0]);

		// First run: the program asks whether it may collect usage data; answer No as a user would.
		waitFor(() -> clickInDialog("No"));
		waitFor(() -> Application.getINSTANCE().getMainFrame() != null
				&& Application.getINSTANCE().getMainFrame().isShowing());

		onEdt(() -> {
			Application.getINSTANCE().getMainFrame().getPerspectiveManager().switchPerspective(Application.NSPIRE_PERSPECTIVE);
			return null;
		});
		assertEquals(Application.NSPIRE_PERSPECTIVE,
				onEdt(() -> Application.getINSTANCE().getMainFrame().getPerspectiveManager().getCurrentPerspectiveKey()));
		DocController wnd = onEdt(() -> Application.getINSTANCE().getDocumentApp().getWindows().firstElement());
		assertNotNull(wnd.getDocument());
		assertFalse(wnd.getDocument().isSavedFile());
		assertTrue(onEdt(() -> wnd.getTitle()).startsWith("Document"), wnd.getTitle());
	}

	private static boolean clickInDialog(String text) throws Exception {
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

	private static AbstractButton find(Container c, String text) {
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

	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.call()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(200);
		}
	}

	static <T> T onEdt(Callable<T> task) throws Exception {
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
