package com.ti.et.resourceManagement.factory;

import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.resourceManagement.implementation.ResourceManagement;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives one resource manager per bundle and icon folder; all managers of one bundle read the same
 * bundle.
 */
public class ResourceManagementFactory {

	private static final Map<String, ResourceManagement> MANAGERS = new HashMap<String, ResourceManagement>();

	private ResourceManagementFactory() {
	}

	/**
	 * @param bundleName base name of the bundle, e.g. "strings"
	 * @param iconDir class-path folder of the icons, e.g. "/appicons/"
	 * @return the manager of that bundle and folder
	 */
	public static synchronized IResourceManagement getResourceManagement(String bundleName, String iconDir) {
		// One manager per pair, e.g. "strings|/appicons/".
		String id = bundleName + "|" + iconDir;
		ResourceManagement rm = MANAGERS.get(id);
		if (rm == null) {
			rm = new ResourceManagement(bundleName, iconDir);
			MANAGERS.put(id, rm);
		}
		return rm;
	}

	/**
	 * Reads the bundle again (after a change of locale) for every manager of that bundle.
	 *
	 * @return the manager of that bundle and folder
	 */
	public static synchronized IResourceManagement reloadResourceManagement(String bundleName, String iconDir) {
		// Every manager of the bundle is reloaded, whatever its icon folder, so no manager keeps
		// stale text after a locale change.
		for (ResourceManagement rm : MANAGERS.values()) {
			if (rm.getBundleName().equals(bundleName)) {
				rm.reload();
			}
		}
		// The cast holds because the map stores only ResourceManagement objects. The pair's
		// manager is created if needed and reloaded.
		ResourceManagement rm = (ResourceManagement) getResourceManagement(bundleName, iconDir);
		rm.reload();
		return rm;
	}
}
