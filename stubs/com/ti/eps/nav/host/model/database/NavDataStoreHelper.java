// Stand-in for the classroom hub's class database: where one class database lives. The database
// is the folder <data store dir>/<DBNAME>; the data store dir is <base>/<NAV_FOLDER>, where base is
// the folder the user chose (application property database.path) or the default classroom folder.
package com.ti.eps.nav.host.model.database;

import java.io.File;

public class NavDataStoreHelper {

	private final File baseDir;
	private final String navFolder;
	private final String dbName;
	private final String backupDBName;
	private boolean wasOnline;

	public NavDataStoreHelper(File baseDir, String navFolder, String dbName, String backupDBName) {
		this.baseDir = baseDir;
		this.navFolder = navFolder;
		this.dbName = dbName;
		this.backupDBName = backupDBName;
	}

	public File getBaseDirectory() {
		return baseDir;
	}

	public File getDatastoreDataDirectory() {
		return new File(baseDir, navFolder);
	}

	public String getNavDBFolderName() {
		return navFolder;
	}

	public String getDBName() {
		return dbName;
	}

	public String getBackupDBName() {
		return backupDBName;
	}

	/**
	 * @return the folder of the class database
	 */
	public File getDatabaseDirectory() {
		return new File(getDatastoreDataDirectory(), dbName);
	}

	/**
	 * Makes the database folder if needed.
	 *
	 * @return the state after opening
	 */
	public synchronized DatabaseState open() {
		File db = getDatabaseDirectory();
		if (db.isDirectory() || db.mkdirs()) {
			new File(db, "log").mkdirs();
		}
		return getDatabaseState();
	}

	public synchronized DatabaseState getDatabaseState() {
		File db = getDatabaseDirectory();
		if (db.isDirectory() && db.canWrite()) {
			wasOnline = true;
			return DatabaseState.ONLINE;
		}
		return wasOnline ? DatabaseState.DISCONNECTED : DatabaseState.OFFLINE;
	}
}
