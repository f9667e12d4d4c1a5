// Stand-in for the classroom hub's class data: where a class event (a transfer or a poll) stands.
package com.ti.eps.nav.host.model.queue;

public enum ClassRecordEventState {
	QUEUED(0),
	ACTIVE(1),
	HISTORY(2);

	private final int code;

	ClassRecordEventState(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
