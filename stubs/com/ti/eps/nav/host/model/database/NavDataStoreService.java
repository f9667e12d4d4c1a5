// Stand-in for the classroom hub's class database: opens and shuts the class database folder. An
// open database is locked (file db.lck in its folder), so a second program cannot open it.
package com.ti.eps.nav.host.model.database;

import com.ti.eps.nav.host.session.ClassSession;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NavDataStoreService {
	private static final Logger LOGGER = Logger.getLogger(NavDataStoreService.class.getName());

	private final NavDataStoreHelper helper;
	private RandomAccessFile lockFile;
	private FileLock lock;

	public NavDataStoreService(NavDataStoreHelper helper) {
		this.helper = helper;
	}

	/**
	 * Opens and locks the database.
	 *
	 * @return false when the database cannot be opened or another program holds it
	 */
	public synchronized boolean open() {
		if (helper.open() != DatabaseState.ONLINE) {
			return false;
		}
		try {
			lockFile = new RandomAccessFile(new File(helper.getDatabaseDirectory(), "db.lck"), "rw");
			lock = lockFile.getChannel().tryLock();
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Cannot lock the class database", e);
		}
		if (lock == null) {
			release();
			return false;
		}
		return true;
	}

	private void release() {
		try {
			if (lock != null) {
				lock.release();
			}
			if (lockFile != null) {
				lockFile.close();
			}
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Cannot unlock the class database", e);
		}
		lock = null;
		lockFile = null;
	}

	/**
	 * Ends a running class and closes the database; its files stay as they are.
	 */
	public void shutdownDatabase() {
		if (ClassSession.getCurrent() != null) {
			ClassSession.getCurrent().end();
		}
		synchronized (this) {
			release();
		}
		LOGGER.info("Class database closed: " + helper.getDatabaseDirectory());
	}
}
