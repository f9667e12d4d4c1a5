// Stand-in for the licence service (com.ti.eps.sda.exception): a licence failure with its message
// code.
package com.ti.eps.sda.exception;

public class SDAException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String msgCode;

	public SDAException(String msgCode, String message) {
		super(message);
		this.msgCode = msgCode;
	}

	public SDAException(String msgCode, String message, Throwable cause) {
		super(message, cause);
		this.msgCode = msgCode;
	}

	public String getMsgCode() {
		return msgCode;
	}
}
