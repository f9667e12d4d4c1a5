// Stand-in for the classroom hub's class data: one row of a class's event history.
package com.ti.eps.nav.host.model.queue;

import java.io.File;
import java.util.Date;

public class ClassQueueHistoryElement {

	private final long classEventID;
	private final ClassRecordEventType type;
	private final File file;
	private final Date created = new Date();
	private volatile ClassRecordEventState state = ClassRecordEventState.QUEUED;
	private volatile String status;

	public ClassQueueHistoryElement(long classEventID, ClassRecordEventType type, File file) {
		this.classEventID = classEventID;
		this.type = type;
		this.file = file;
		updateStatus();
	}

	public long getClassEventID() {
		return classEventID;
	}

	public ClassRecordEventType getClassRecordEventType() {
		return type;
	}

	/**
	 * @return the action code of the event's type
	 */
	public int getAction() {
		return type.getAction();
	}

	/**
	 * @return the state code (1 = active)
	 */
	public int getState() {
		return state.getCode();
	}

	public ClassRecordEventState getRecordState() {
		return state;
	}

	void setRecordState(ClassRecordEventState state) {
		this.state = state;
		updateStatus();
	}

	public File getFile() {
		return file;
	}

	public Date getCreated() {
		return created;
	}

	/**
	 * Works the status text out again from the event's state and file.
	 */
	public void updateStatus() {
		status = state.name() + (file != null && !file.exists() ? " (file missing)" : "");
	}

	public String getStatus() {
		return status;
	}

	public String getName() {
		return file == null ? type.name() : file.getName();
	}

	@Override
	public String toString() {
		return getName();
	}
}
