// Stand-in for the shared utility library (com.ti.education.utils.files): the program's temp
// folder and plain file helpers (copy, size, names).
package com.ti.education.utils.files;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FileUtilsGen {

	private static final Logger LOGGER = Logger.getLogger(FileUtilsGen.class.getName());

	/** Characters no file name may hold on any of the supported systems. */
	private static final String INVALID_NAME_CHARS = "\\/:*?\"<>|";

	private static final int BUFFER_SIZE = 64 * 1024;

	private static String tempFolderName = "phoenix-student";

	private FileUtilsGen() {
	}

	/**
	 * Names the program's temp folder after the edition, so editions running side by side do not
	 * share one.
	 */
	public static synchronized void setTempFolderConfiguration(boolean teacher, boolean classroom,
			boolean laptop, boolean cas) {
		StringBuilder name = new StringBuilder("phoenix-");
		name.append(classroom ? "classroom" : teacher ? "teacher" : "student");
		if (laptop) {
			name.append("-laptop");
		}
		if (cas) {
			name.append("-cas");
		}
		name.append('-').append(System.getProperty("user.name", "user").replaceAll("[^A-Za-z0-9._-]", "_"));
		tempFolderName = name.toString();
	}

	/** The program's temp folder under the system temp folder; made when missing. */
	public static synchronized File getNspireTempFolder() {
		File folder = new File(System.getProperty("java.io.tmpdir"), tempFolderName);
		if (!folder.isDirectory() && !folder.mkdirs()) {
			LOGGER.log(Level.WARNING, "Could not create temp folder " + folder);
		}
		return folder;
	}

	/**
	 * Makes a new, uniquely named folder {@code <prefix>NNN} inside {@code topFolder} of the given
	 * parent (the program's temp folder when null).
	 */
	public static File createTmpFolder(String prefix, String topFolder, File parent) {
		File base = parent == null ? getNspireTempFolder() : parent;
		if (topFolder != null && topFolder.length() > 0) {
			base = new File(base, topFolder);
		}
		try {
			Files.createDirectories(base.toPath());
			return Files.createTempDirectory(base.toPath(), prefix).toFile();
		} catch (IOException e) {
			LOGGER.log(Level.SEVERE, "Could not create a temp folder in " + base, e);
			return base;
		}
	}

	/** Deletes everything inside the program's temp folder. */
	public static void clearTempFolder() {
		File[] children = getNspireTempFolder().listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
	}

	private static boolean delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		boolean deleted = file.delete();
		if (!deleted) {
			LOGGER.log(Level.FINE, "Could not delete " + file);
		}
		return deleted;
	}

	/** The text after the last dot of the name, in lower case; "" when there is none. */
	public static String getExtension(String fileName) {
		if (fileName == null) {
			return "";
		}
		int dot = fileName.lastIndexOf('.');
		int separator = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		if (dot < 0 || dot < separator || dot == fileName.length() - 1) {
			return "";
		}
		return fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
	}

	/** Total size in bytes of the files in the folder and its subfolders (of a file, its size). */
	public static long getfolderSize(File folder) {
		if (folder == null || !folder.exists()) {
			return 0;
		}
		if (folder.isFile()) {
			return folder.length();
		}
		long size = 0;
		File[] children = folder.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getfolderSize(child);
			}
		}
		return size;
	}

	/**
	 * Copies a file, or a folder with everything in it, to the destination; progress is kept in
	 * the given CopyProgress (may be null).
	 */
	public static void copyFiles(File source, File destination, CopyProgress progress) throws IOException {
		if (!source.exists()) {
			throw new IOException("Source does not exist: " + source);
		}
		if (progress != null) {
			progress.start(getfolderSize(source));
		}
		copy(source, destination, progress);
	}

	private static void copy(File source, File destination, CopyProgress progress) throws IOException {
		if (source.isDirectory()) {
			if (!destination.isDirectory() && !destination.mkdirs()) {
				throw new IOException("Could not create folder " + destination);
			}
			File[] children = source.listFiles();
			if (children != null) {
				for (File child : children) {
					copy(child, new File(destination, child.getName()), progress);
				}
			}
		} else {
			File parent = destination.getParentFile();
			if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
				throw new IOException("Could not create folder " + parent);
			}
			byte[] buffer = new byte[BUFFER_SIZE];
			try (InputStream in = Files.newInputStream(source.toPath());
					OutputStream out = Files.newOutputStream(destination.toPath())) {
				int read;
				while ((read = in.read(buffer)) > 0) {
					out.write(buffer, 0, read);
					if (progress != null) {
						progress.copied(read);
					}
				}
			}
			destination.setLastModified(source.lastModified());
		}
	}

	/**
	 * Makes sure the folder that would hold the given file exists, creating it when missing.
	 * @return true when the folder exists afterwards
	 */
	public static boolean directoryExists(File file) {
		if (file == null) {
			return false;
		}
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent == null) {
			return true;
		}
		return parent.isDirectory() || parent.mkdirs();
	}

	/** A name is valid when it is not blank, holds no path or reserved character and does not end in a dot or space. */
	public static boolean isValidFileName(String name) {
		if (name == null || name.trim().length() == 0) {
			return false;
		}
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c < 32 || INVALID_NAME_CHARS.indexOf(c) >= 0) {
				return false;
			}
		}
		char last = name.charAt(name.length() - 1);
		return last != '.' && last != ' ';
	}

	/** A file is valid when its path resolves and it can be written (its folder is writable when it does not exist yet). */
	public static boolean isValidFile(File file) {
		if (file == null) {
			return false;
		}
		try {
			file.getCanonicalPath();
		} catch (IOException e) {
			return false;
		}
		if (file.exists()) {
			return file.isFile() && file.canWrite();
		}
		File parent = file.getAbsoluteFile().getParentFile();
		return parent != null && parent.isDirectory() && parent.canWrite();
	}

	/** True when the list holds a name equal to the given one except for letter case. */
	public static boolean hasSameNameDifCase(List<String> names, String name) {
		if (names == null || name == null) {
			return false;
		}
		for (String existing : names) {
			if (existing != null && !existing.equals(name) && existing.equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}
}
