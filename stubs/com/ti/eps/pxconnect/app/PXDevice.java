// Stand-in for the handheld connection program (PXConnect): a connected handheld.
package com.ti.eps.pxconnect.app;

import com.ti.et.education.commproxy.INodeID;

public class PXDevice implements IPXDevice {

	private final INodeID nodeID;
	private final DeviceInfo deviceInfo;

	public PXDevice(INodeID nodeID, DeviceInfo deviceInfo) {
		this.nodeID = nodeID;
		this.deviceInfo = deviceInfo;
	}

	public INodeID getINodeID() {
		return nodeID;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public String getName() {
		return nodeID.getIDDisplayString();
	}
}
