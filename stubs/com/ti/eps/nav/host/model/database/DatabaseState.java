// Stand-in for the classroom hub's class database: the state of the class database folder.
package com.ti.eps.nav.host.model.database;

public enum DatabaseState {
	/** the database folder is there and writable */
	ONLINE,
	/** the database folder cannot be made or written */
	OFFLINE,
	/** the database folder was online and has gone away */
	DISCONNECTED
}
