package com.ti.et.phoenix.utils;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Opens the help: a file of the installed help folder or the online help, in the web browser of
 * the system.
 */
public class HelpLauncher {
	/**
	 * Shared by every instance; getOSHelpLauncher() gives one launcher for the program.
	 */
	private static final Logger LOGGER = Logger.getLogger(HelpLauncher.class.getName());

	private static HelpLauncher instance;

	protected HelpLauncher() {
	}

	/**
	 * @return the launcher of this system
	 */
	public static synchronized HelpLauncher getOSHelpLauncher() {
		// The check and the creation run under the class lock, so concurrent first calls get the
		// same launcher.
		if (instance == null) {
			instance = new HelpLauncher();
		}
		return instance;
	}

	/**
	 * Opens a help file.
	 *
	 * @param helpFolder the help folder
	 * @param relativePath the file, relative to the folder
	 */
	public void launch(File helpFolder, String relativePath) {
		File file = new File(helpFolder, relativePath);
		// A missing file gets the error dialog rather than a browser page that cannot load.
		if (!file.exists()) {
			showError(file.getAbsolutePath());
			return;
		}
		open(file.toURI());
	}

	/**
	 * Opens a web address.
	 *
	 * @param url the address
	 */
	public void launchURL(String url) {
		// Only the trim and the URI parse can throw here, since open() catches its own failures; a
		// null or badly formed address ends in the error dialog.
		try {
			open(new URI(url.trim()));
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Help not opened: " + url, e);
			showError(url);
		}
	}

	private void open(URI uri) {
		try {
			// Without a desktop or a browse action, this goes to the same catch as a failing
			// browse, so the user always sees the error.
			if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				throw new UnsupportedOperationException("No web browser available");
			}
			Desktop.getDesktop().browse(uri);
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Help not opened: " + uri, e);
			showError(uri.toString());
		}
	}

	private void showError(String target) {
		LOGGER.log(Level.WARNING, "Help not available: " + target);
		// With no display, the failure is only logged.
		if (!java.awt.GraphicsEnvironment.isHeadless()) {
			JOptionPane.showMessageDialog(null, MessageUtils.formatMessage("help.launch.error", target),
					MessageUtils.lookupMessage("app.error"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
