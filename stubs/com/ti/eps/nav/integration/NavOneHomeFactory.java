// Stand-in for the classroom hub's class database: builds the class database parts from the
// settings the class application gives it. The default place of class data is the folder
// "classroom" beside the program's data folder (shared by the editions, so the students' class
// link finds the classes the teacher runs); the application property database.path moves the
// class database elsewhere.
package com.ti.eps.nav.integration;

import com.ti.eps.nav.exports.IAppUtils;
import com.ti.eps.nav.host.model.HostModelManager;
import com.ti.eps.nav.host.model.database.NavDataStoreHelper;
import com.ti.eps.nav.host.model.database.NavDataStoreService;
import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.navnetcommproxy.NavNetCommProxy;
import com.ti.et.phoenix.utils.PlatformManagement;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class NavOneHomeFactory {
	private static final Logger LOGGER = Logger.getLogger(NavOneHomeFactory.class.getName());
	private static final NavOneHomeFactory INSTANCE = new NavOneHomeFactory();

	private Map<?, ?> navParams = new HashMap<Object, Object>();
	private IAppUtils appUtils;
	private Object fileMngService;
	private Object errorStatusDialog;
	private boolean laptopEnabled;
	private PropertyManager propertyManager;
	private NavDataStoreHelper helper;
	private NavDataStoreHelper legacyHelper;
	private NavDataStoreService service;
	private boolean serviceOpened;
	private HostModelManager hostModelManager;

	public static NavOneHomeFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the default folder of the class data and of the class hub
	 */
	public static File getClassroomFolder() {
		return new File(new File(PlatformManagement.getApplicationPreferencesFolder()).getParentFile(), "classroom");
	}

	/**
	 * @param nav DBNAME, BACKUP_DBNAME and NAV_FOLDER of the class database
	 * @param legacy the same for the class database of an older release
	 * @param appUtils the hosting program
	 * @param fileMngService the file service of the hosting program
	 * @param laptopEnabled whether this is the laptop classroom
	 */
	public synchronized void config(Map<?, ?> nav, Map<?, ?> legacy, IAppUtils appUtils, Object fileMngService,
			boolean laptopEnabled) {
		this.navParams = nav;
		this.appUtils = appUtils;
		this.fileMngService = fileMngService;
		this.laptopEnabled = laptopEnabled;
		propertyManager = new PropertyManager(new File(appUtils.getAppDataDirectory(), "navigator.properties"));
		File base = getDBDirFromDefault();
		String encoded = propertyManager.getApplicationProps().getProperty("database.path");
		if (encoded != null && !encoded.isEmpty()) {
			String decoded = appUtils.getDecodedUTF8(encoded);
			if (decoded != null) {
				base = new File(decoded);
			}
		}
		helper = helper(base, nav);
		legacyHelper = helper(getDBDirFromDefault(), legacy);
		service = new NavDataStoreService(helper);
		serviceOpened = false;
		hostModelManager = new HostModelManager(helper.getDatabaseDirectory());
		LOGGER.info("Class database: " + helper.getDatabaseDirectory() + (laptopEnabled ? " (laptop classroom)" : ""));
	}

	private static NavDataStoreHelper helper(File base, Map<?, ?> params) {
		return new NavDataStoreHelper(base, String.valueOf(params.get("NAV_FOLDER")), String.valueOf(params.get("DBNAME")),
				String.valueOf(params.get("BACKUP_DBNAME")));
	}

	public Object getFileMngService() {
		return fileMngService;
	}

	public boolean isLaptopEnabled() {
		return laptopEnabled;
	}

	public void setErrorStatusDialog(Object errorStatusDialog) {
		this.errorStatusDialog = errorStatusDialog;
	}

	public Object getErrorStatusDialog() {
		return errorStatusDialog;
	}

	public synchronized NavDataStoreHelper getNavDataStoreHelper() {
		if (helper == null) {
			throw new IllegalStateException("The class database is not configured");
		}
		return helper;
	}

	public synchronized NavDataStoreHelper getNavDataStoreLegacyHelper() {
		return legacyHelper;
	}

	/**
	 * Opens the class database on the first call.
	 *
	 * @return null when the database cannot be opened (e.g. another program holds it)
	 */
	public synchronized NavDataStoreService getNavDataStoreService() {
		if (service != null && !serviceOpened) {
			serviceOpened = true;
			if (!service.open()) {
				service = null;
			}
		}
		return service;
	}

	public synchronized HostModelManager getHostModelManager() {
		return hostModelManager;
	}

	public synchronized PropertyManager getPropertyManager() {
		return propertyManager;
	}

	public File getDBDirFromDefault() {
		return getClassroomFolder();
	}

	/**
	 * @return the folder the class database is kept under now
	 */
	public String getDataStoreDirectory() {
		return getNavDataStoreHelper().getBaseDirectory().getAbsolutePath();
	}

	public IAppUtils getAppUtils() {
		return appUtils;
	}

	/**
	 * @return true when no database folder was fixed by the settings given to config (the user may
	 *         then choose one)
	 */
	public synchronized boolean isEmptyProps() {
		return !navParams.containsKey("DB_PATH");
	}

	/**
	 * @return the link to the class's handhelds
	 */
	public ICommProxy getCommProxy() {
		return NavNetCommProxy.getInstance();
	}
}
