package com.ti.et.phoenix.utils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * A file name filter for the AWT file dialog, made of file types (a description and its
 * extensions). The first type is the default one.
 */
public class CustomFilenameFilter implements FilenameFilter {

	/**
	 * One file type: a description and its extensions.
	 */
	public static class FileType {
		private final String description;
		private final String[] extensions;

		FileType(String description, String[] extensions) {
			this.description = description;
			this.extensions = extensions;
		}
	}

	private final List<FileType> types = new ArrayList<FileType>();
	private FileType defaultType;

	public CustomFilenameFilter(String description, String... extensions) {
		addFileType(description, extensions);
	}

	/**
	 * Adds a file type.
	 *
	 * @param description its description
	 * @param extensions its extensions, with or without the dot
	 */
	public void addFileType(String description, String... extensions) {
		FileType type = new FileType(description, extensions);
		types.add(type);
		// The first type added becomes the default; later additions do not replace it.
		if (defaultType == null) {
			defaultType = type;
		}
	}

	/**
	 * @param type the type to use as default
	 */
	public void setDefaultType(FileType type) {
		defaultType = type;
	}

	public String getDefaultTypeDescription() {
		return defaultType.description;
	}

	/**
	 * @return the first extension of the default type, with the leading dot
	 */
	public String getDefaultTypeExtension() {
		// A type with no extensions gives "".
		if (defaultType.extensions.length == 0) {
			return "";
		}
		String e = defaultType.extensions[0];
		// "tns" and ".tns" both give ".tns".
		return e.startsWith(".") ? e : "." + e;
	}

	/**
	 * @return the extensions of all types
	 */
	public String[] getExtensions() {
		List<String> all = new ArrayList<String>();
		for (FileType t : types) {
			// Extensions of all types, in the order they were added, with duplicates kept.
			for (String e : t.extensions) {
				all.add(e);
			}
		}
		return all.toArray(new String[all.size()]);
	}

	@Override
	public boolean accept(File dir, String name) {
		// Folders always pass so the dialog can list them.
		if (new File(dir, name).isDirectory()) {
			return true;
		}
		String lower = name.toLowerCase();
		for (String e : getExtensions()) {
			// Suffix match ignoring case, with the dot added, so "A.TNS" passes for "tns" but
			// "atns" does not.
			if (e != null && lower.endsWith((e.startsWith(".") ? e : "." + e).toLowerCase())) {
				return true;
			}
		}
		return false;
	}
}
