package com.ti.et.phoenix.app.controller.version;

import com.ti.et.fileManagement.exports.IDevice;

/**
 * The condition a handheld must meet to get an operating system update at the classroom start:
 * its OS is older than the program.
 */
public class DeviceOSUpdateCriteria {

	/**
	 * @param device a connected handheld
	 * @return true when its operating system is older than the program
	 */
	public boolean isUpdateNeeded(IDevice device) {
		return DeviceOSUtils.getInstance().isDeviceOSTooLow(device);
	}

	@Override
	public String toString() {
		// Only describes the rule. The comparison itself is done by DeviceOSUtils.
		return "handheld OS older than " + VersionUtils.getSoftwareMajorMinorVersion();
	}
}
