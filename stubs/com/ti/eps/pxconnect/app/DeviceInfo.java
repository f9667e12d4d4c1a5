// Stand-in for the handheld connection program (PXConnect): what a handheld says about itself
// (from its handheld folder, see NodeInfo).
package com.ti.eps.pxconnect.app;

import com.ti.et.education.commproxy.NodeInfo;

public class DeviceInfo {

	private final String version;
	private final String osExtensions;

	public DeviceInfo(NodeInfo nodeInfo) {
		this.version = nodeInfo == null ? null : nodeInfo.getOSVersion();
		this.osExtensions = nodeInfo == null ? null : nodeInfo.getOSExtensions();
	}

	/**
	 * @param withBuild true for the whole version (e.g. "4.5.0.1180"), false for major.minor
	 * @return the OS version, or null when the handheld does not say
	 */
	public String getStringVersion(boolean withBuild) {
		if (version == null || withBuild) {
			return version;
		}
		String[] parts = version.split("\\.");
		return parts.length < 2 ? version : parts[0] + "." + parts[1];
	}

	/**
	 * @return the OS file extensions the handheld accepts, or null
	 */
	public String getValidOSExtensions() {
		return osExtensions;
	}
}
