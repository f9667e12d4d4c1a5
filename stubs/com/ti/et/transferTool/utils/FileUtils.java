// Stand-in for the Transfer Tool's file helpers (com.ti.et.transferTool.utils).
package com.ti.et.transferTool.utils;

import java.io.File;
import java.io.IOException;

import com.ti.education.utils.files.FileUtilsGen;

public final class FileUtils {

	private FileUtils() {
	}

	/**
	 * Creates a new empty file with a unique name and the given extension in the program's temp
	 * folder.
	 */
	public static File createTmpFile(String extension) throws IOException {
		return File.createTempFile("tmp", "." + extension, FileUtilsGen.getNspireTempFolder());
	}
}
