package com.ti.et.fileManagement.exports;

/**
 * Result of a file operation: an error code (0 when it succeeded) and a message.
 */
public interface IStatus {

	/**
	 * The error codes also build message keys "fileManagement.error.<code>", for example
	 * "fileManagement.error.3" for ERROR_IO, so their values must stay stable.
	 */
	int OK = 0;
	int ERROR_NOT_FOUND = 1;
	int ERROR_ALREADY_EXISTS = 2;
	int ERROR_IO = 3;
	int ERROR_DEVICE_NOT_RESPONSIVE = 4;
	int ERROR_INVALID_NAME = 5;
	int ERROR_NOT_SUPPORTED = 6;
	int ERROR_CANCELED = 7;

	/**
	 * @return the error code, {@link #OK} when there is none
	 */
	int getError();

	/**
	 * @return the message of the error, or null
	 */
	String getMessage();

	boolean isOk();
}
