package com.ti.et.phoenix.utils;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Where the program is installed, and the file names given on its command line.
 */
public class AppLaunchUtils {
	private static final Logger LOGGER = Logger.getLogger(AppLaunchUtils.class.getName());

	/**
	 * Worked out on the first call and cached for the rest of the run.
	 */
	private static String appHome;

	private AppLaunchUtils() {
	}

	/**
	 * The install folder: the folder holding the program's classes (or the folder of its jar).
	 *
	 * @return the folder, ending with a separator
	 */
	public static synchronized String getAppHome() {
		if (appHome == null) {
			File home;
			try {
				// The code location is a folder when running from classes and the jar file
				// otherwise; for a jar, its parent folder is used.
				File code = new File(AppLaunchUtils.class.getProtectionDomain().getCodeSource().getLocation().toURI());
				home = code.isDirectory() ? code : code.getParentFile();
			} catch (URISyntaxException | RuntimeException e) {
				// The RuntimeException branch covers a missing code source and a location that is
				// not a file URI.
				LOGGER.log(Level.WARNING, "Install folder not found, using the working folder", e);
				home = new File(System.getProperty("user.dir"));
			}
			// Always ends with a separator, so callers can append a file name directly.
			appHome = home.getAbsolutePath() + File.separator;
		}
		return appHome;
	}

	/**
	 * Turns command-line arguments given as file URLs ("file:/...") into plain paths; other
	 * arguments are kept as they are.
	 *
	 * @param args the arguments
	 * @return the names, never null
	 */
	public static String[] decodeFileNames(String[] args) {
		if (args == null) {
			return new String[0];
		}
		String[] names = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			names[i] = args[i];
			// Only "file:" arguments are decoded; nulls and all other arguments are copied
			// unchanged.
			if (args[i] != null && args[i].startsWith("file:")) {
				try {
					// For example, "file:/tmp/a%20b.tns" becomes "/tmp/a b.tns" on Unix.
					names[i] = new File(new URI(args[i])).getPath();
				} catch (URISyntaxException | IllegalArgumentException e) {
					// When decoding fails, the argument is kept exactly as given.
					LOGGER.log(Level.FINE, "Not decoded: " + args[i]);
				}
			}
		}
		return names;
	}

	/**
	 * Turns the command-line arguments into the files to open; options (starting with '-') are
	 * left out.
	 *
	 * @param args the arguments
	 * @return the files
	 */
	public static File[] parseCmdLineArgs(String[] args) {
		List<File> files = new ArrayList<File>();
		if (args != null) {
			for (String arg : args) {
				// Nulls, empty strings and options are skipped. Relative names are resolved
				// against the working folder.
				if (arg != null && !arg.isEmpty() && !arg.startsWith("-")) {
					files.add(new File(arg).getAbsoluteFile());
				}
			}
		}
		return files.toArray(new File[files.size()]);
	}
}
