// Stand-in for the classroom hub's class data: queues the events of a running class and records
// them in the history.
package com.ti.eps.nav.host.model.queue;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

public class ClassQueueManager {

	private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

	private final ClassQueueHistoryModel history;

	public ClassQueueManager(ClassQueueHistoryModel history) {
		this.history = history;
	}

	/**
	 * Queues a quick poll of the given document.
	 */
	public ClassRecordEvent addQuickPoll(File pollFile) {
		return add(ClassRecordEventType.QUICK_POLL, pollFile);
	}

	public ClassRecordEvent add(ClassRecordEventType type, File file) {
		ClassRecordEvent event = new ClassRecordEvent(NEXT_ID.incrementAndGet(), type, file, history);
		history.addRow(event);
		return event;
	}
}
