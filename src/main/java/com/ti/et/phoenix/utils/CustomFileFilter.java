package com.ti.et.phoenix.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter for one description and its extensions (given with or without the dot).
 */
public class CustomFileFilter extends FileFilter {

	private final String description;
	private final List<String> extensions;

	public CustomFileFilter(String description, String... extensions) {
		this.description = description;
		// Copied into a list of its own, so later changes to the caller's array have no effect.
		this.extensions = new ArrayList<String>(Arrays.asList(extensions));
	}

	@Override
	public boolean accept(File f) {
		// Folders are always accepted so the chooser can browse into them.
		if (f.isDirectory()) {
			return true;
		}
		String ext = getExtension(f);
		if (ext == null) {
			return false;
		}
		for (String e : extensions) {
			// Compared without the dot and ignoring case, so ".TNS" matches "a.tns".
			if (e != null && (e.startsWith(".") ? e.substring(1) : e).equalsIgnoreCase(ext)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * @return the extensions, as given
	 */
	public List<String> getExtensions() {
		return extensions;
	}

	/**
	 * @param f a file
	 * @return its extension without the dot, or null when it has none
	 */
	public static String getExtension(File f) {
		String name = f.getName();
		int dot = name.lastIndexOf('.');
		// A leading dot (".profile") or a trailing dot ("a.") gives null; "a.b.tns" gives "tns".
		if (dot > 0 && dot < name.length() - 1) {
			return name.substring(dot + 1);
		}
		return null;
	}
}
