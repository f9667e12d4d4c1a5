// Stand-in for the classroom hub's class data: the class data read from the class database (the
// classes) and the event history of this run.
package com.ti.eps.nav.host.model;

import com.ti.eps.nav.host.model.queue.ClassQueueHistoryModel;
import com.ti.eps.nav.host.model.roster.Roster;

import java.io.File;

public class HostModelManager {

	private final Roster roster;
	private final ClassQueueHistoryModel classQueueHistoryModel = new ClassQueueHistoryModel();

	public HostModelManager(File databaseDir) {
		roster = new Roster(databaseDir);
	}

	/**
	 * Reads the class data from the class database.
	 */
	public void loadAll() {
		roster.load();
	}

	public Roster getRoster() {
		return roster;
	}

	public ClassQueueHistoryModel getClassQueueHistoryModel() {
		return classQueueHistoryModel;
	}
}
