package com.ti.et.fileConversion.implementation;

import com.ti.et.fileConversion.exports.IFileConversionAPI;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Converter of other document formats. The conversions are done by the document engine; the
 * engine of this build offers none, so no type is convertible, conversion is reported as not
 * available and every conversion request fails with a {@link FileConversionAPIException}.
 */
public class FileConversionAPI implements IFileConversionAPI {

	private static final Logger LOGGER = Logger.getLogger(FileConversionAPI.class.getName());

	private static FileConversionAPI instance = null;

	/** Extension (without dot, lower case) to description, of the formats the engine converts */
	private final Map<String, String> converters = new LinkedHashMap<String, String>();

	private FileConversionAPI() {
	}

	/**
	 * Synchronized so that concurrent first calls all receive the same instance.
	 */
	public static synchronized FileConversionAPI getInstance() {
		if (instance == null) {
			instance = new FileConversionAPI();
		}
		return instance;
	}

	public boolean isFileConversionAvailable() {
		return !converters.isEmpty();
	}

	public List<String> getSupportedExtensions() {
		// Returns a copy of the keys in insertion order, wrapped as unmodifiable, so callers
		// cannot alter the converters.
		return Collections.unmodifiableList(new java.util.ArrayList<String>(converters.keySet()));
	}

	public String getExtensionDescription(String extension) {
		// The lookup is lower case to match the stored keys; a null extension gives null instead
		// of failing.
		return extension == null ? null : converters.get(extension.toLowerCase());
	}

	public boolean isConvertible(File file) {
		if (file == null) {
			return false;
		}
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// dot > 0 rejects names without a dot and names starting with one. For example, "a.TNS" is
		// looked up as "tns", while ".tns" is never convertible.
		return dot > 0 && converters.containsKey(name.substring(dot + 1).toLowerCase());
	}

	public File convertFile(File file) throws FileConversionAPIException {
		// A missing file or a folder fails before the converter check.
		if (file == null || !file.isFile()) {
			throw new FileConversionAPIException("No such file: " + file);
		}
		if (!isConvertible(file)) {
			LOGGER.log(Level.WARNING, "No converter for " + file.getName());
			throw new FileConversionAPIException("No converter for " + file.getName());
		}
		// No converter is registered in this build, so isConvertible never lets a file get here.
		throw new FileConversionAPIException("Conversion failed: " + file.getName());
	}
}
