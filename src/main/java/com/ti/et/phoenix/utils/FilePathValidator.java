package com.ti.et.phoenix.utils;

import java.io.File;

/**
 * Checks the lengths of a file's name and path against the limits of the platform.
 */
public class FilePathValidator {

	private final File file;

	public FilePathValidator(File file) {
		this.file = file;
	}

	/**
	 * @return true when the file name is not longer than the platform allows
	 */
	public boolean isFileNameLengthValid() {
		return file != null && file.getName().length() <= PlatformManagement.FILELENGTH_ON_MAC;
	}

	/**
	 * @return true when the absolute path is not longer than the platform allows
	 */
	public boolean isPathLengthValid() {
		if (file == null) {
			return false;
		}
		// The Mac limit applies on Mac and the Windows limit on every other platform. A null file
		// is never valid.
		int max = PlatformManagement.isMac() ? PlatformManagement.ABSOLUTE_PATHLENGTH_ON_MAC
				: PlatformManagement.ABSOLUTE_PATHLENGTH_ON_WINDOWS;
		return file.getAbsolutePath().length() <= max;
	}
}
