package com.ti.et.phoenix.exceptions;

/**
 * Thrown when a document cannot be opened or read. The message is the message-bundle key of the text
 * to show.
 */
public class BadDocumentException extends Exception {

	/**
	 * The key becomes getMessage(), so whoever catches this reads the key from there.
	 */
	private static final long serialVersionUID = 1L;

	public BadDocumentException(String messageKey) {
		super(messageKey);
	}
}
