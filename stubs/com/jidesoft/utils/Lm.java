// Stand-in for the commercial JIDE licence check (com.jidesoft.utils.Lm). The stand-in JIDE parts
// need no licence, so it makes and accepts no key: it only records who asked.
package com.jidesoft.utils;

import java.util.logging.Logger;

public final class Lm {

	private static final Logger LOGGER = Logger.getLogger(Lm.class.getName());

	private Lm() {
	}

	/**
	 * Logs the company and product that asked; the key is neither checked nor kept.
	 */
	public static void verifyLicense(String companyName, String projectName, String licenseKey) {
		LOGGER.fine("No JIDE licence is used by the stand-in components (asked by " + companyName
				+ " / " + projectName + ")");
	}
}
