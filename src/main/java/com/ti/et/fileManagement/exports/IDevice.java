package com.ti.et.fileManagement.exports;

import com.ti.eps.pxconnect.app.DeviceInfo;

import java.beans.PropertyChangeListener;

/**
 * A place holding files: the computer (type {@link #HOST}), a web location ({@link #WEB}) or a
 * connected handheld ({@link #HANDHELD}).
 */
public interface IDevice {

	/**
	 * These are the values getDeviceType returns. They are fixed codes, so compare against these
	 * constants.
	 */
	int HOST = 1;
	int WEB = 2;
	int HANDHELD = 3;

	int getDeviceType();

	/**
	 * @return the device's name as shown to the user
	 */
	String getDisplayName();

	/**
	 * @return what the handheld reported about itself (OS version, ...), null for the other devices
	 */
	DeviceInfo getDeviceInfo();

	/**
	 * @return the root folder of the device
	 */
	IFile getRoot();

	/**
	 * @param path a full path on the device
	 * @return the file at that path (which need not exist)
	 */
	IFile getFile(String path);

	void addPropertyChangedListener(PropertyChangeListener listener);

	void removePropertyChangedListener(PropertyChangeListener listener);
}
