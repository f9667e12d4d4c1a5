// Stand-in for the Review workspace (com.ti.et.reviewws): a quick poll was sent.
package com.ti.et.reviewws;

import java.util.EventObject;

public class QuickPollStartEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final QuickPollMonitoringListener.QPType qpType;
	private final long qpSize;

	/**
	 * @param qpType the kind of question
	 * @param qpSize the number of students the poll was sent to
	 */
	public QuickPollStartEvent(Object source, QuickPollMonitoringListener.QPType qpType, long qpSize) {
		super(source);
		this.qpType = qpType;
		this.qpSize = qpSize;
	}

	public QuickPollMonitoringListener.QPType getQpType() {
		return qpType;
	}

	public long getQpSize() {
		return qpSize;
	}
}
