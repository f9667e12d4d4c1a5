package com.ti.et.fileManagement.exports;

/**
 * A file operation failed; the status tells why.
 */
public class FileManagementException extends Exception {

	private static final long serialVersionUID = 4286302960311306402L;

	private final IStatus status;

	public FileManagementException(IStatus status) {
		// The status must not be null; its message becomes the exception message.
		super(status.getMessage());
		this.status = status;
	}

	public IStatus getStatus() {
		return status;
	}
}
