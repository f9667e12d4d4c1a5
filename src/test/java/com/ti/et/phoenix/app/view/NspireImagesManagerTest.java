/*
 * Runs each image check of NspireImagesManager on the event thread with invokeLater, because a
 * failing check shows a modal message. error waits for that JOptionPane dialog, reads and disposes
 * it, then waits for the check to return; noError only waits for the result. The files are made in
 * a temporary folder: an empty .gif, a .png-named file one byte over 10 MB, and a real 4x4 JPEG.
 */
package com.ti.et.phoenix.app.view;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.StartedProgram;

/**
 * Image insertion checks as Insert > Image and the publish-view drop run them: a wrong
 * extension, a file over 10 MB or a file that is no image gets an error naming the file.
 */
class NspireImagesManagerTest {

	@Test
	void badImagesAreRefusedWithAMessageGoodOnesAreLoaded() throws Exception {
		StartedProgram.startPastWelcome("teacher", false);
		NspireImagesManager images = new NspireImagesManager();
		Path dir = Files.createTempDirectory("images");

		File gif = Files.createFile(dir.resolve("photo.gif")).toFile();
		assertTrue(error(() -> images.isValidFormat(gif)).contains("photo.gif"));
		File big = dir.resolve("big.png").toFile();
		try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
			// 10 * 1024 * 1024 + 1 = 10485761 bytes, one byte past the limit; setLength makes the
			// file that long without writing image data.
			f.setLength(10 * 1024 * 1024 + 1);
		}
		assertTrue(error(() -> images.isValidSize(big)).contains("big.png"));
		assertTrue(error(() -> {
			images.loadImage(big.getPath());
			return null;
		}).contains("big.png"));

		// An upper-case extension is still accepted by the format check.
		File jpeg = dir.resolve("dot.JPEG").toFile();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpeg", jpeg);
		assertEquals(Boolean.TRUE, noError(() -> images.isValidFormat(jpeg) && images.isValidSize(jpeg)));
		noError(() -> {
			images.loadImage(jpeg.getPath());
			return true;
		});
	}

	/** Runs the check on the event thread; it must finish without a dialog. */
	private static <T> T noError(Callable<T> check) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		SwingUtilities.invokeLater(() -> {
			try {
				result.set(check.call());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// A null result keeps the wait going, so the check must return a non-null value; that is
		// why the loadImage case returns true.
		waitFor(() -> result.get() != null);
		return result.get();
	}

	/** Runs the check on the event thread and returns the error message it shows (closing it). */
	private static String error(Callable<?> check) throws Exception {
		AtomicReference<Object> result = new AtomicReference<>();
		SwingUtilities.invokeLater(() -> {
			try {
				// String.valueOf turns a null result into "null", so the final wait ends even for
				// the loadImage case.
				result.set(String.valueOf(check.call()));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		AtomicReference<String> message = new AtomicReference<>();
		waitFor(() -> onEdt(() -> {
			for (Window w : Window.getWindows()) {
				// A JOptionPane dialog has the pane as its content pane's first child; that is how
				// the error message is told apart from other showing dialogs.
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					message.set(String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage()));
					w.dispose();
				}
			}
			return message.get() != null;
		}));
		waitFor(() -> result.get() != null);
		// The message must not contain "###", and the check must not have returned true, which
		// String.valueOf would have made "true".
		assertFalse(message.get().contains("###"), message.get());
		assertFalse("true".equals(result.get()));
		return message.get();
	}
}
