// Stand-in for the handheld link library (commproxy): a command could not be delivered to a node.
package com.ti.et.education.commproxy.exceptions;

public class NodeCommException extends Exception {
	private static final long serialVersionUID = 1L;

	public NodeCommException(String message) {
		super(message);
	}

	public NodeCommException(Throwable cause) {
		super(cause);
	}
}
