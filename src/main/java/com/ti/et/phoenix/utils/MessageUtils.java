package com.ti.et.phoenix.utils;

import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.resourceManagement.factory.ResourceManagementFactory;
import com.ti.et.resourceManagement.implementation.ResourceManagement;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;

/**
 * Static access to the program's message bundle ("strings"). It reads the same bundle as the
 * resource manager of the application, and works before {@link #loadBundle(String)} is called.
 * A missing key gives "###".
 */
public class MessageUtils {

	/** Icon folder of the application's resource manager. */
	private static final String ICON_DIR = "/appicons/";

	/** Longest line that {@link #wordWrap(String)} leaves. */
	private static final int WRAP_WIDTH = 80;

	private static String bundleName = "strings";

	private MessageUtils() {
	}

	/**
	 * The manager is looked up on every call, so a bundle named later by loadBundle takes effect
	 * at once.
	 */
	private static IResourceManagement getBundle() {
		return ResourceManagementFactory.getResourceManagement(bundleName, ICON_DIR);
	}

	/**
	 * (Re)reads the bundle for the current default locale.
	 *
	 * @param name base name of the bundle
	 */
	public static void loadBundle(String name) {
		// The name is stored before the reload, so later lookups use the new bundle.
		bundleName = name;
		ResourceManagementFactory.reloadResourceManagement(name, ICON_DIR);
	}

	/**
	 * @param key message key
	 * @return the message, or "###" when the key is missing
	 */
	public static String lookupMessage(String key) {
		return getBundle().lookupMessage(key);
	}

	/**
	 * @param key message key whose value is a MessageFormat pattern
	 * @param args the arguments
	 * @return the formatted message, or "###" when the key is missing
	 */
	public static String formatMessage(String key, Object... args) {
		// A missing key returns the marker unformatted, so callers can still test for "###".
		String pattern = lookupMessage(key);
		if (pattern == "###") {
			return pattern;
		}
		// The pattern uses MessageFormat rules: {0} is the first argument, and a single quote
		// starts quoted text.
		return MessageFormat.format(pattern, args);
	}

	/**
	 * Breaks lines longer than 80 characters at the last space before that width.
	 *
	 * @param text the text
	 * @return the wrapped text
	 */
	public static String wordWrap(String text) {
		// Original line breaks stay; added breaks are "\n" as well.
		return ResourceManagement.wrap(text, WRAP_WIDTH, "\n");
	}

	/**
	 * @param t a throwable
	 * @return its stack trace as text
	 */
	public static String throwableToString(Throwable t) {
		StringWriter sw = new StringWriter();
		// The whole trace, with causes, goes into the string; nothing is printed to the console.
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
