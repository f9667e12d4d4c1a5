package com.ti.et.phoenix.publisher.model;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * File helpers of the publish view temp folder.
 */
public class FileUtilities {

	private static final Logger LOG = Logger.getLogger(FileUtilities.class.getName());

	private FileUtilities() {
	}

	/**
	 * Copies a file. When the destination is an existing folder the file keeps its name inside it.
	 * 
	 * @return true if the copy was made
	 */
	public static boolean copy(String source, String destination) {
		File src = new File(source);
		File dst = new File(destination);
		// A destination folder gets the source's name: copy("a/x.png", "tmp") writes tmp/x.png
		// when tmp is a folder.
		if (dst.isDirectory()) {
			dst = new File(dst, src.getName());
		}
		try {
			// An existing destination is overwritten. A failure is logged and returns false.
			Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			LOG.log(Level.SEVERE, "could not copy " + source + " to " + destination, e);
			return false;
		}
	}

	/**
	 * Deletes one file.
	 * 
	 * @return true if the file is gone
	 */
	public static boolean deleteFile(String path) {
		File f = new File(path);
		// A path that does not exist counts as deleted.
		if (!f.exists()) {
			return true;
		}
		boolean deleted = f.delete();
		if (!deleted) {
			LOG.log(Level.FINE, "could not delete " + path);
		}
		return deleted;
	}

	/**
	 * Deletes a file or a folder with everything in it.
	 * 
	 * @return true if nothing is left
	 */
	public static boolean deleteEntityRecursively(String path) {
		File f = new File(path);
		if (!f.exists()) {
			return true;
		}
		boolean ok = true;
		if (f.isDirectory()) {
			// listFiles returns null when the folder cannot be listed. Then only the folder itself
			// is tried, which fails if it is not empty.
			File[] children = f.listFiles();
			if (children != null) {
				for (File child : children) {
					ok &= deleteEntityRecursively(child.getAbsolutePath());
				}
			}
		}
		// f.delete() is tried even after a child failed. The result is true only if everything
		// went.
		return f.delete() && ok;
	}
}
