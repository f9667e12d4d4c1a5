/*
 * Checked exception thrown by the file converter; CopyFiles turns it into a
 * FileManagementException with status ERROR_NOT_SUPPORTED.
 */
package com.ti.et.fileConversion.implementation;

/**
 * A file could not be converted.
 */
public class FileConversionAPIException extends Exception {

	private static final long serialVersionUID = -1167282458404658290L;

	public FileConversionAPIException(String message) {
		super(message);
	}

	public FileConversionAPIException(String message, Throwable cause) {
		super(message, cause);
	}
}
