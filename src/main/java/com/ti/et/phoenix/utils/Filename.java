package com.ti.et.phoenix.utils;

import java.io.File;
import java.io.IOException;

/**
 * Helpers for file names: name, extension, shortening for display, writable folders.
 */
public class Filename {

	private static final String ELLIPSIS = "...";

	private Filename() {
	}

	/**
	 * @param file a file
	 * @return its name without the extension
	 */
	public static String getName(File file) {
		return getName(file.getName());
	}

	/**
	 * @param path a path or a file name
	 * @return the last part of the path, without the extension
	 */
	public static String getName(String path) {
		String name = new File(path).getName();
		int dot = name.lastIndexOf('.');
		// A leading dot is not taken as an extension: ".profile" stays ".profile", and "a.b.tns"
		// gives "a.b".
		return dot > 0 ? name.substring(0, dot) : name;
	}

	/**
	 * @param file a file
	 * @return its extension with the leading dot (e.g. ".tns"), or "" when it has none
	 */
	public static String getExtension(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// Hidden names such as ".tns" give "".
		return dot > 0 ? name.substring(dot) : "";
	}

	/**
	 * Shortens a name to at most the given length, with "..." marking the cut.
	 *
	 * @param name the name
	 * @param max the longest length wanted
	 * @param keepEnd true to cut the middle and keep the end (where the extension is), false to
	 *            cut the end
	 * @return the name, shortened when it was longer than max
	 */
	public static String truncate(String name, int max, boolean keepEnd) {
		// A max of 3 or less cannot hold text plus the ellipsis, so the name is returned
		// unchanged, even if longer than max.
		if (name == null || name.length() <= max || max <= ELLIPSIS.length()) {
			return name;
		}
		int room = max - ELLIPSIS.length();
		if (keepEnd) {
			// When room is odd the head gets the extra character. "abcdefghij" with max 8 gives
			// room 5, head 3, tail 2, so "abc...ij".
			int head = (room + 1) / 2;
			int tail = room - head;
			return name.substring(0, head) + ELLIPSIS + name.substring(name.length() - tail);
		}
		// "abcdefghij" with max 8 gives "abcde...".
		return name.substring(0, room) + ELLIPSIS;
	}

	/**
	 * Shortens a path name to at most the given length, cutting its middle.
	 *
	 * @param name the path or name
	 * @param max the longest length wanted
	 * @return the name, shortened when it was longer than max
	 */
	public static String truncatePathname(String name, int max) {
		return truncate(name, max, true);
	}

	/**
	 * Shortens a path for display to at most the given length, keeping its end.
	 *
	 * @param name the path or name
	 * @param max the longest length wanted
	 * @return the text to show
	 */
	public static String truncateAndDisplayFileName(String name, int max) {
		if (name == null || name.length() <= max || max <= ELLIPSIS.length()) {
			return name;
		}
		// "abcdefghij" with max 8 gives "...fghij".
		return ELLIPSIS + name.substring(name.length() - (max - ELLIPSIS.length()));
	}

	/**
	 * Checks that a file can be created in the folder.
	 *
	 * @param folder the folder
	 * @return true when it is writable
	 */
	public static boolean isFolderWritable(File folder) {
		if (folder == null || !folder.isDirectory() || !folder.canWrite()) {
			return false;
		}
		try {
			// Goes beyond canWrite by actually creating a file in the folder; any IOException
			// counts as not writable.
			File probe = File.createTempFile("write", ".tmp", folder);
			probe.delete();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
