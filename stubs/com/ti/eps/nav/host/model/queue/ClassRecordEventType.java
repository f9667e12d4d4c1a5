// Stand-in for the classroom hub's class data: the kind of a class event, with its action code.
package com.ti.eps.nav.host.model.queue;

public enum ClassRecordEventType {
	SEND_FILES(1),
	COLLECT_FILES(2),
	DELETE_FILES(3),
	QUICK_POLL(11);

	private final int action;

	ClassRecordEventType(int action) {
		this.action = action;
	}

	public int getAction() {
		return action;
	}
}
