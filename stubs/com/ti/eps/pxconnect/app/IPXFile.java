// Stand-in for the handheld connection program (PXConnect): a file on a handheld or on the
// computer.
package com.ti.eps.pxconnect.app;

public interface IPXFile {

	String getFullPath();

	/**
	 * @return the device the file is on; null for a file on the computer
	 */
	IPXDevice getDevice();
}
