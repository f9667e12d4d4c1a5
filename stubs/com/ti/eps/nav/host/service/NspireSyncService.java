// Stand-in for the classroom hub: runs the background copies between the class database and the
// handhelds, and lets the program wait for them before it closes the database.
package com.ti.eps.nav.host.service;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class NspireSyncService {
	private static final Logger LOGGER = Logger.getLogger(NspireSyncService.class.getName());
	private static final NspireSyncService INSTANCE = new NspireSyncService();

	private final List<Thread> threads = new ArrayList<Thread>();

	public static NspireSyncService getInstance() {
		return INSTANCE;
	}

	/**
	 * Runs a copy on its own thread.
	 */
	public synchronized void run(Runnable copy, String name) {
		Thread t = new Thread(copy, "NspireSync " + name);
		threads.add(t);
		t.start();
	}

	/**
	 * Waits until every copy started so far has ended.
	 */
	public void waitingForThreads() {
		List<Thread> running;
		synchronized (this) {
			running = new ArrayList<Thread>(threads);
			threads.clear();
		}
		for (Thread t : running) {
			try {
				t.join();
			} catch (InterruptedException e) {
				LOGGER.info("Interrupted while waiting for " + t.getName());
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
