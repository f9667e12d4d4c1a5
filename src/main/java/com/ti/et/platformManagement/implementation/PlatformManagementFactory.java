package com.ti.et.platformManagement.implementation;

import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.platformManagement.exports.IPlatformManagement;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the platform facts of the program (one object per program name) and the names of the
 * class database folders.
 */
public class PlatformManagementFactory {

	/**
	 * The running program's facts are stored under the empty name.
	 */
	private static final String DEFAULT_APP = "";
	private static final Map<String, IPlatformManagement> INSTANCES = new HashMap<String, IPlatformManagement>();

	private PlatformManagementFactory() {
	}

	/**
	 * @return the platform facts of the running program
	 */
	public static synchronized IPlatformManagement getInstance() {
		// On the first call, this creates the running program's facts with every flag false.
		return getInstance(DEFAULT_APP, null);
	}

	/**
	 * @param appName the program's name
	 * @param defaults the facts to start from, or null for those of the running program
	 * @return the platform facts of that program
	 */
	public static synchronized IPlatformManagement getInstance(String appName, IPlatformManagement defaults) {
		IPlatformManagement pm = INSTANCES.get(appName);
		if (pm == null) {
			pm = new PlatformManagement();
			// A new program copies the facts once, when it is created; later changes to the source
			// do not reach it. A null source copies the running program's facts, if those exist
			// yet.
			IPlatformManagement from = defaults != null ? defaults : INSTANCES.get(DEFAULT_APP);
			if (from != null) {
				pm.setClassroomEdition(from.isClassroomEdition());
				pm.setLaptopEnabled(from.isLaptopEnabled());
				pm.setFirstLaunch(from.isFirstLaunch());
			}
			INSTANCES.put(appName, pm);
		}
		return pm;
	}

	/**
	 * @return the folder name of the class database
	 */
	public static String getNavAppTxt() {
		// The folder key depends on the laptop flag of the running program.
		return MessageUtils.lookupMessage(getInstance().isLaptopEnabled() ? "app.navDatabase.folder.nc" : "app.navDatabase.folder");
	}

	/**
	 * @return the folder name of the class database of earlier versions
	 */
	public static String getLegacyNavAppTxt() {
		return MessageUtils.lookupMessage("app.navDatabase.legacy.folder");
	}

	/**
	 * @return true on a Mac
	 */
	public static boolean isMac() {
		// The class is fully qualified because this package has its own PlatformManagement class.
		return com.ti.et.phoenix.utils.PlatformManagement.isMac();
	}
}
