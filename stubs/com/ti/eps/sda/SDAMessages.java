// Stand-in for the licence service (com.ti.eps.sda): the texts of the licence message codes.
package com.ti.eps.sda;

import java.util.HashMap;
import java.util.Map;

public final class SDAMessages {

	private static final Map<String, String> MESSAGES = new HashMap<String, String>();

	static {
		MESSAGES.put("c01", "No license was found for this product.");
		MESSAGES.put("c02", "The license for this product has expired.");
		MESSAGES.put("c03", "The license for this product is no longer valid.");
		MESSAGES.put("c04", "The license service is not available.");
		MESSAGES.put("c05", "There is no borrowed license to return.");
		MESSAGES.put("c06", "No license can be borrowed.");
		MESSAGES.put("c07", "The license service could not be reached.");
		MESSAGES.put("c18", "The subscription for this product has expired.");
		MESSAGES.put("c22", "The license could not be migrated.");
		MESSAGES.put("c23", "The license could not be migrated.");
		MESSAGES.put("c24", "A change of the system date or time was detected.");
	}

	private SDAMessages() {
	}

	/** The text of the code; a generic text naming the code when it is unknown. */
	public static String getMessage(String code) {
		String message = code == null ? null : MESSAGES.get(code.toLowerCase());
		return message != null ? message : "License error (" + code + ").";
	}
}
