// Stand-in for the licence service (com.ti.eps.sda.exception): turns a licence failure into the
// text shown to the user.
package com.ti.eps.sda.exception;

import com.ti.eps.sda.SDAMessages;

public final class SDAExceptionHandler {

	private SDAExceptionHandler() {
	}

	/** The text of the failure's code, followed by the code. */
	public static String getMessage(SDAException e) {
		return SDAMessages.getMessage(e.getMsgCode()) + " [" + e.getMsgCode() + "]";
	}
}
