package com.ti.et.userPropertyManagement.implementation;

import com.ti.et.phoenix.utils.PlatformManagement;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Gives the preferences store of one file; a file has one store.
 */
public class UserPropertyManagementFactory {

	/**
	 * Keyed by absolute file, so each file has a single store. Only read and written inside the
	 * synchronized getter.
	 */
	private static final Map<File, IUserPropertyManagement> STORES = new HashMap<File, IUserPropertyManagement>();

	private UserPropertyManagementFactory() {
	}

	/**
	 * @param appFolder the program's folder inside the user's preferences folder (the callers pass
	 *        ProductConfig.getAppPrefsFolder(), whose folder PlatformManagement builds)
	 * @param fileName the file name (an absolute path is used as it is)
	 * @param defaults values given for keys the file does not hold, or null
	 * @return the store of that file
	 */
	public static synchronized IUserPropertyManagement getUserPropertyManagement(String appFolder, String fileName,
			Properties defaults) {
		File file = new File(fileName);
		if (!file.isAbsolute()) {
			file = new File(PlatformManagement.getApplicationPreferencesFolder(), fileName);
		}
		// Made absolute so that a relative name and the full path of the same file find the same
		// entry.
		file = file.getAbsoluteFile();
		IUserPropertyManagement store = STORES.get(file);
		// Only the first call for a file creates its store. The defaults passed by later calls for
		// that file are not applied.
		if (store == null) {
			store = new FileUserPropertyManagement(file, defaults);
			STORES.put(file, store);
		}
		return store;
	}
}
