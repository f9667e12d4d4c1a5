package com.ti.et.phoenix.resource;

import java.io.InputStream;

/**
 * Access to the program's resource folder and to its temporary copy.
 */
public interface IResourceLoaderHelper {

	/**
	 * @param path the temporary folder (ending with a separator)
	 */
	void setTempResourcePath(String path);

	/**
	 * @return the temporary folder, ending with a separator
	 */
	String getTempResourcePath();

	/**
	 * Copies a file of the resource folder into the temporary folder.
	 *
	 * @param source name in the resource folder
	 * @param target name in the temporary folder
	 */
	void fileCopyResToTemp(String source, String target);

	/**
	 * @param name a resource name (relative to the resource folder, else on the class path)
	 * @return its content, or null when there is none
	 */
	InputStream getResourceAsStream(String name);
}
