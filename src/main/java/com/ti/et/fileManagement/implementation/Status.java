/*
 * A mutable IStatus holding an error code and an optional message. isOk() only compares the code
 * with OK.
 */
package com.ti.et.fileManagement.implementation;

import com.ti.et.fileManagement.exports.IStatus;

/**
 * Status of a file operation; it starts without error.
 */
public class Status implements IStatus {

	private int error = OK;
	private String message = null;

	public Status() {
	}

	public Status(int error, String message) {
		this.error = error;
		this.message = message;
	}

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isOk() {
		return error == OK;
	}

	@Override
	public String toString() {
		// The message part is left out when it is null, so code 3 prints "Status[3]" and, with a
		// message, "Status[3, failed]".
		return "Status[" + error + (message == null ? "" : ", " + message) + "]";
	}
}
