// Stand-in for the shared utility library (com.ti.education.utils.spacer): runs a job on its own
// thread, timed by a SpacerEvent, and lets the caller wait for it.
package com.ti.education.utils.spacer;

import java.util.logging.Level;
import java.util.logging.Logger;

public class SpacerBackgroundTask {

	private final Thread thread;

	public SpacerBackgroundTask(final Runnable job, final String name, final Logger logger) {
		thread = new Thread(new Runnable() {
			public void run() {
				SpacerEvent event = new SpacerEvent(name, logger);
				event.start();
				try {
					job.run();
				} finally {
					event.stop();
				}
			}
		}, name);
	}

	public void start() {
		thread.start();
	}

	/** Waits until the job has ended. */
	public void wait4it() {
		try {
			thread.join();
		} catch (InterruptedException e) {
			Logger.getLogger(SpacerBackgroundTask.class.getName()).log(Level.WARNING, "Interrupted waiting for " + thread.getName(), e);
			Thread.currentThread().interrupt();
		}
	}
}
