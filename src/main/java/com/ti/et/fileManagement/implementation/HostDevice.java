/*
 * A single shared instance stands for the local computer as an IDevice. Its root is the user's
 * home folder, and any path given to it is wrapped in a HostFile. Listeners are kept in its own
 * PropertyChangeSupport.
 */
package com.ti.et.fileManagement.implementation;

import com.ti.eps.pxconnect.app.DeviceInfo;
import com.ti.et.fileManagement.exports.IDevice;
import com.ti.et.fileManagement.exports.IFile;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The computer as a device: its files are the files of the local disk.
 */
public class HostDevice implements IDevice {

	/**
	 * Created when the class loads; with the private constructor it is the only instance, so every
	 * HostFile.getDevice() returns this same object.
	 */
	private static final HostDevice INSTANCE = new HostDevice();

	private final PropertyChangeSupport propertySupport = new PropertyChangeSupport(this);

	private HostDevice() {
	}

	public static HostDevice getInstance() {
		return INSTANCE;
	}

	public int getDeviceType() {
		return HOST;
	}

	public String getDisplayName() {
		try {
			// If the local host name cannot be resolved, the name falls back to "localhost".
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return "localhost";
		}
	}

	public DeviceInfo getDeviceInfo() {
		return null;
	}

	public IFile getRoot() {
		// The root is the user's home folder, not a file system root.
		return new HostFile(new File(System.getProperty("user.home")));
	}

	public IFile getFile(String path) {
		return new HostFile(path);
	}

	public void addPropertyChangedListener(PropertyChangeListener listener) {
		propertySupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangedListener(PropertyChangeListener listener) {
		propertySupport.removePropertyChangeListener(listener);
	}
}
