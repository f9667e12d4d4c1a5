// Stand-in for the handheld connection program (PXConnect): its settings.
package com.ti.eps.pxconnect.app;

public class PXConnectApp {

	private static final PXConnectApp INSTANCE = new PXConnectApp();

	private volatile boolean nspireSupportedOnly;

	public static PXConnectApp getInstance() {
		return INSTANCE;
	}

	/**
	 * @return true when only the file types the program opens are shown
	 */
	public boolean isNspireSupportedOnly() {
		return nspireSupportedOnly;
	}

	public void setNspireSupportedOnly(boolean supportedOnly) {
		nspireSupportedOnly = supportedOnly;
	}
}
