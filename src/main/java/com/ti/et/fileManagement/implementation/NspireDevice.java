package com.ti.et.fileManagement.implementation;

import com.ti.eps.pxconnect.app.DeviceInfo;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.fileManagement.exports.IDevice;
import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.navnetcommproxy.NavNetCommProxy;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

/**
 * A connected handheld. Its files are reached through the handheld link; the handheld's file
 * system starts at "/".
 */
public class NspireDevice implements IDevice {

	/** Property fired when the handheld stops answering */
	public static final String PROPERTY_RESPONSIVE = "responsive";
	/** Property fired when the device information changes */
	public static final String PROPERTY_DEVICE_INFO = "deviceInfo";

	/**
	 * One link shared by every handheld. Until setConnectivityAPI is called it is null, and every
	 * handheld is then not responsive and has no local root.
	 */
	private static NavNetCommProxy connectivityAPI = null;

	private final INodeID nodeID;
	private final PropertyChangeSupport propertySupport = new PropertyChangeSupport(this);
	private DeviceInfo deviceInfo = null;
	private boolean responsive = true;

	public NspireDevice(INodeID nodeID) {
		this.nodeID = nodeID;
	}

	/**
	 * Sets the handheld link every handheld's files are reached through.
	 */
	public static void setConnectivityAPI(NavNetCommProxy commProxy) {
		connectivityAPI = commProxy;
	}

	static NavNetCommProxy getConnectivityAPI() {
		return connectivityAPI;
	}

	public INodeID getINodeID() {
		return nodeID;
	}

	public int getDeviceType() {
		return HANDHELD;
	}

	public String getDisplayName() {
		return nodeID.getIDDisplayString();
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		DeviceInfo old = this.deviceInfo;
		this.deviceInfo = deviceInfo;
		// PropertyChangeSupport sends no event when old and new info are equal and non-null.
		propertySupport.firePropertyChange(PROPERTY_DEVICE_INFO, old, deviceInfo);
	}

	/**
	 * Marks the handheld as no longer answering (it was disconnected).
	 */
	public void setNonResponsive() {
		boolean old = responsive;
		responsive = false;
		// After the first call old is already false, so later calls send no event.
		propertySupport.firePropertyChange(PROPERTY_RESPONSIVE, old, false);
	}

	public boolean isResponsive() {
		// Stays false once setNonResponsive was called, even if the link reports the node
		// connected again, because nothing sets responsive back to true.
		return responsive && connectivityAPI != null && connectivityAPI.isConnected(nodeID);
	}

	/**
	 * @return the local folder the handheld link keeps this handheld's files in, or null when
	 *         there is no link
	 */
	File getLocalRoot() {
		return connectivityAPI == null ? null : connectivityAPI.getNodeFolder(nodeID);
	}

	public IFile getRoot() {
		return new NspireDeviceFile(this, "/");
	}

	public IFile getFile(String path) {
		return new NspireDeviceFile(this, path);
	}

	public void addPropertyChangedListener(PropertyChangeListener listener) {
		propertySupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangedListener(PropertyChangeListener listener) {
		propertySupport.removePropertyChangeListener(listener);
	}

	@Override
	public boolean equals(Object obj) {
		// Two objects for the same node ID are equal and hash alike, so they stand for one
		// handheld in sets and maps.
		return obj instanceof NspireDevice && ((NspireDevice) obj).nodeID.equals(nodeID);
	}

	@Override
	public int hashCode() {
		return nodeID.hashCode();
	}

	@Override
	public String toString() {
		return "NspireDevice[" + nodeID.getIDDisplayString() + "]";
	}
}
