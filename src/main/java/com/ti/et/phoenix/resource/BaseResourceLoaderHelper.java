/*
 * Looks up a named resource first as a file under the resource folder, then under the install
 * folder, then on the class path. It also copies resource files into a temporary folder whose path
 * is set separately, so setTempResourcePath must be called before fileCopyResToTemp; until then no
 * copy is made. Failures are logged, not thrown, so callers see only a null stream or a missing
 * target file.
 */
package com.ti.et.phoenix.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Resources read from the install's resource folder ("res"), falling back to the class path.
 */
public class BaseResourceLoaderHelper implements IResourceLoaderHelper {
	private static final Logger LOGGER = Logger.getLogger(BaseResourceLoaderHelper.class.getName());

	private final String appHome;
	private final String resourceDir;
	/**
	 * Stays null until setTempResourcePath is called, and fileCopyResToTemp refuses to copy while
	 * it is null.
	 */
	private String tempResourcePath;

	/**
	 * @param appHome the install folder
	 * @param resourceDir the resource folder
	 */
	public BaseResourceLoaderHelper(String appHome, String resourceDir) {
		this.appHome = appHome;
		this.resourceDir = resourceDir;
	}

	@Override
	public void setTempResourcePath(String path) {
		tempResourcePath = path;
	}

	@Override
	public String getTempResourcePath() {
		return tempResourcePath;
	}

	@Override
	public void fileCopyResToTemp(String source, String target) {
		if (tempResourcePath == null) {
			LOGGER.log(Level.SEVERE, "No temporary resource folder to copy " + source + " to");
			return;
		}
		File from = new File(resourceDir, source);
		File to = new File(tempResourcePath, target);
		try {
			if (from.isFile()) {
				// REPLACE_EXISTING makes a repeated copy overwrite the earlier temporary file
				// instead of failing because the target exists.
				Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} else {
				// When the file is not in the resource folder, the copy is read from the class
				// path under "/res/"; for example, source "a.png" is read from "/res/a.png".
				try (InputStream in = getClass().getResourceAsStream("/res/" + source)) {
					if (in == null) {
						LOGGER.log(Level.SEVERE, "Resource not found: " + from);
						return;
					}
					Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
			LOGGER.log(Level.FINE, "Copied " + source + " to " + to);
		} catch (IOException e) {
			LOGGER.log(Level.SEVERE, "Could not copy resources to: " + to, e);
		}
	}

	@Override
	public InputStream getResourceAsStream(String name) {
		// The resource folder wins over the install folder; for example, "x.png" is tried as
		// resourceDir/x.png, then as appHome/x.png.
		File file = new File(resourceDir, name);
		if (!file.isFile()) {
			file = new File(appHome, name);
		}
		if (file.isFile()) {
			try {
				return new FileInputStream(file);
			} catch (FileNotFoundException e) {
				LOGGER.log(Level.WARNING, "Resource not read: " + file, e);
			}
		}
		// Class path names are made absolute, so "img/a.png" is looked up as "/img/a.png" and not
		// relative to this class's package.
		InputStream in = getClass().getResourceAsStream(name.startsWith("/") ? name : "/" + name);
		if (in == null) {
			LOGGER.log(Level.WARNING, "Resource not found: " + name);
		}
		return in;
	}
}
