// Stand-in for the handheld link library (commproxy): a node did not answer (its handheld folder
// or class host is gone).
package com.ti.et.education.commproxy.exceptions;

public class NodeNotResponsiveException extends Exception {
	private static final long serialVersionUID = 1L;

	public NodeNotResponsiveException(String message) {
		super(message);
	}

	public NodeNotResponsiveException(Throwable cause) {
		super(cause);
	}
}
