// Stand-in for the classroom network manager: an access point was found.
package com.ti.et.nm.integration.controller;

public class APConnectionEvent {

	private final String apType;
	private final String apBand;
	private final String apFirmware;

	public APConnectionEvent(String apType, String apBand, String apFirmware) {
		this.apType = apType;
		this.apBand = apBand;
		this.apFirmware = apFirmware;
	}

	public String getAPType() {
		return apType;
	}

	public String getAPBand() {
		return apBand;
	}

	public String getAPFirmware() {
		return apFirmware;
	}
}
