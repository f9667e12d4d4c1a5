package com.ti.et.fileManagement.exports;

import java.util.EventListener;

/**
 * Told when a device is connected or disconnected.
 */
public interface ConnectedDevicesChangedListener extends EventListener {

	/**
	 * No details are passed, so a listener has to query the devices again.
	 */
	void connectedDevicesChanged();
}
