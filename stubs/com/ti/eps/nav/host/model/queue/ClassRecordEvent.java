// Stand-in for the classroom hub's class data: a class event queued in a running class.
package com.ti.eps.nav.host.model.queue;

import java.io.File;

public class ClassRecordEvent extends ClassQueueHistoryElement {

	private final ClassQueueHistoryModel model;

	public ClassRecordEvent(long classEventID, ClassRecordEventType type, File file, ClassQueueHistoryModel model) {
		super(classEventID, type, file);
		this.model = model;
	}

	public void setState(ClassRecordEventState state) {
		setRecordState(state);
		if (model != null) {
			model.refreshStatus(this);
		}
	}
}
