/*
 * Describes the running program to the update checker. A single, lazily created instance reports
 * the product title as its name, and wraps the version from VersionUtils in a SoftwareVersion.
 */
package com.ti.et.phoenix.upgrade;

import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.controller.version.VersionUtils;
import com.ti.et.utils.upgrade.software.SoftwareVersion;
import com.ti.et.utils.upgrade.software.TISoftware;

/**
 * The program itself, as the software whose updates are checked.
 */
public class TIDocFrameworkSoftware implements TISoftware {

	private static TIDocFrameworkSoftware instance;

	private TIDocFrameworkSoftware() {
	}

	/**
	 * Synchronized, so that threads calling this for the first time at once still create only one
	 * instance.
	 */
	public static synchronized TIDocFrameworkSoftware getInstance() {
		if (instance == null) {
			instance = new TIDocFrameworkSoftware();
		}
		return instance;
	}

	@Override
	public String getSoftwareName() {
		return ProductConfig.getAppTitle();
	}

	@Override
	public SoftwareVersion getVersion() {
		// Builds a new SoftwareVersion on each call.
		return new SoftwareVersion(VersionUtils.getSoftwareVersion());
	}
}
