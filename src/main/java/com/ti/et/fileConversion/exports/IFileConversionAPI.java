package com.ti.et.fileConversion.exports;

import com.ti.et.fileConversion.implementation.FileConversionAPIException;

import java.io.File;
import java.util.List;

/**
 * Converts documents of other formats into the program's own document format.
 */
public interface IFileConversionAPI {

	/**
	 * @return true when a converter is installed
	 */
	boolean isFileConversionAvailable();

	/**
	 * @return the extensions (without the dot) of the files that can be converted
	 */
	List<String> getSupportedExtensions();

	/**
	 * @return the description of the files with that extension, or null for an extension that is
	 *         not supported
	 */
	String getExtensionDescription(String extension);

	/**
	 * @return true when the file can be converted
	 */
	boolean isConvertible(File file);

	/**
	 * Converts a file into a new document next to it.
	 *
	 * @return the converted document
	 * @throws FileConversionAPIException when the file cannot be converted
	 */
	File convertFile(File file) throws FileConversionAPIException;
}
