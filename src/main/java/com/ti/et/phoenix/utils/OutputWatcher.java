package com.ti.et.phoenix.utils;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * A debug window showing what the program writes to its standard output and error, from the
 * moment the window is first opened.
 */
public class OutputWatcher extends JFrame {
	/**
	 * JFrame is Serializable, so a fixed version id is given.
	 */
	private static final long serialVersionUID = 1L;

	private static OutputWatcher instance;

	private final JTextArea text = new JTextArea(30, 100);

	private OutputWatcher() {
		super("Output");
		text.setEditable(false);
		getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
		// Closing only hides the window, so the instance and the stream redirection stay.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		// Only output written after the window is first created is captured; the autoflush makes
		// each println show up at once.
		System.setOut(new PrintStream(new Tee(System.out), true));
		System.setErr(new PrintStream(new Tee(System.err), true));
		// The log's console handler keeps the error stream it was made with: give it the new one.
		Logger root = Logger.getLogger("");
		// ConsoleHandler binds System.err when created, so a new one picks up the tee. Its level
		// and formatter are copied from the old one.
		for (Handler h : root.getHandlers()) {
			if (h instanceof ConsoleHandler) {
				root.removeHandler(h);
				ConsoleHandler console = new ConsoleHandler();
				console.setLevel(h.getLevel());
				console.setFormatter(h.getFormatter());
				root.addHandler(console);
			}
		}
		pack();
	}

	/**
	 * Shows the window, creating it the first time.
	 */
	public static synchronized void showInstance() {
		if (instance == null) {
			instance = new OutputWatcher();
		}
		instance.setVisible(true);
		instance.toFront();
	}

	/**
	 * Writes to the former stream and to the window.
	 */
	private class Tee extends OutputStream {
		private final PrintStream former;

		Tee(PrintStream former) {
			this.former = former;
		}

		@Override
		public void write(int b) throws IOException {
			// A single byte goes through the array path, so both outputs see it.
			write(new byte[] { (byte) b }, 0, 1);
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			// The former stream is written first and directly, so console output does not wait for
			// the event thread.
			former.write(b, off, len);
			final String s = new String(b, off, len, Charset.defaultCharset());
			// JTextArea is updated only on the event thread.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					text.append(s);
				}
			});
		}
	}
}
