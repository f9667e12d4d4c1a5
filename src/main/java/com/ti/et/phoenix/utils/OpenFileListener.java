package com.ti.et.phoenix.utils;

import com.ti.et.phoenix.app.Application;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Listens on a local port for documents to open: a second launch of the program sends its file
 * names there, one per line, and this (first) instance opens them.
 */
public class OpenFileListener extends Thread {
	/**
	 * Failures here are logged only; a second launch that cannot connect reports false.
	 */
	private static final Logger LOGGER = Logger.getLogger(OpenFileListener.class.getName());

	/** How often the loop looks at the keep-listening flag, in milliseconds. */
	private static final int ACCEPT_TIMEOUT = 1000;

	private final int port;
	private volatile boolean keepListening = true;

	public OpenFileListener(int port) {
		// The thread is named after its port, so it can be found in thread dumps.
		super("OpenFileListener-" + port);
		this.port = port;
		// A daemon thread, so the listener never keeps the program alive on its own.
		setDaemon(true);
	}

	/**
	 * @param keepListening false stops the listener
	 */
	public void setKeepListening(boolean keepListening) {
		this.keepListening = keepListening;
	}

	@Override
	public void run() {
		// Bound to loopback only, so only programs on this machine can connect; the backlog is 5
		// waiting connections.
		try (ServerSocket server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress())) {
			// Without the timeout, accept() would block for good and a false flag would never be
			// seen; the flag is checked at least once a second.
			server.setSoTimeout(ACCEPT_TIMEOUT);
			LOGGER.log(Level.INFO, "Listening for documents to open on port " + port);
			while (keepListening) {
				// One connection is read to its end, then closed, before the next is accepted.
				try (Socket socket = server.accept()) {
					readFiles(socket);
				} catch (SocketTimeoutException e) {
					// look at the flag again
				}
			}
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Open-file listener not started on port " + port, e);
		}
	}

	/**
	 * The sending half, for a second launch: hands the file names, one per line, to the instance
	 * listening on the port.
	 *
	 * @return false when nobody listens there
	 */
	public static boolean sendFiles(int port, File[] files) {
		try (Socket socket = new Socket()) {
			// The connect times out after 1000 ms, so a hung port cannot stall the second launch
			// for long.
			socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), ACCEPT_TIMEOUT);
			Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			for (File file : files) {
				// Absolute paths are sent, so the receiver does not depend on the sender's working
				// folder.
				out.write(file.getAbsolutePath() + "\n");
			}
			// The flush is needed before the socket closes, or buffered names are lost.
			out.flush();
			LOGGER.log(Level.INFO, "Documents handed to the running instance on port " + port);
			return true;
		} catch (IOException e) {
			LOGGER.log(Level.INFO, "No instance listening on port " + port);
			return false;
		}
	}

	private void readFiles(Socket socket) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		final List<String> files = new ArrayList<String>();
		String line;
		// Reads until the sender closes its end. Blank lines are dropped and the rest are trimmed.
		while ((line = in.readLine()) != null) {
			if (!line.trim().isEmpty()) {
				files.add(line.trim());
			}
		}
		// A connection that sends no names changes nothing in the window.
		if (files.isEmpty()) {
			return;
		}
		LOGGER.log(Level.INFO, "Documents to open: " + files);
		// The documents are opened on the Swing event thread, the only thread that may touch the
		// frames.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				Application app = Application.getINSTANCE();
				app.getMainFrame().getPerspectiveManager().switchPerspective(Application.NSPIRE_PERSPECTIVE);
				app.getDocumentApp().openDocuments(files.toArray(new String[files.size()]));
				app.getMainFrame().toFront();
			}
		});
	}
}
