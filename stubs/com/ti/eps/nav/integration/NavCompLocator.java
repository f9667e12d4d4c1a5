// Stand-in for the classroom hub's class database: where the class application finds the
// database parts the factory built.
package com.ti.eps.nav.integration;

import com.ti.eps.nav.exports.IAppUtils;
import com.ti.eps.nav.host.model.HostModelManager;
import com.ti.eps.nav.host.model.database.NavDataStoreHelper;
import com.ti.eps.nav.host.model.database.NavDataStoreService;

import java.io.File;

public class NavCompLocator {

	private static final NavCompLocator INSTANCE = new NavCompLocator();
	private volatile NavOneHomeFactory factory = NavOneHomeFactory.getInstance();

	public static void config(NavOneHomeFactory factory) {
		INSTANCE.factory = factory;
	}

	public static NavCompLocator getInstance() {
		return INSTANCE;
	}

	public NavDataStoreService getNavDataStoreService() {
		return factory.getNavDataStoreService();
	}

	public HostModelManager getHostModelManager() {
		return factory.getHostModelManager();
	}

	public NavDataStoreHelper getNavDataStoreHelper() {
		return factory.getNavDataStoreHelper();
	}

	public NavDataStoreHelper getNavDataStoreLegacyHelper() {
		return factory.getNavDataStoreLegacyHelper();
	}

	public File getDBDirFromDefault() {
		return factory.getDBDirFromDefault();
	}

	public PropertyManager getPropertyManager() {
		return factory.getPropertyManager();
	}

	public IAppUtils getAppUtils() {
		return factory.getAppUtils();
	}
}
