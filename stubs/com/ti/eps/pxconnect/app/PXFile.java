// Stand-in for the handheld connection program (PXConnect): a file on a handheld (its path is
// relative to the handheld folder).
package com.ti.eps.pxconnect.app;

public class PXFile implements IPXFile {

	private final PXDevice device;
	private final String path;

	public PXFile(PXDevice device, String path) {
		this.device = device;
		this.path = path;
	}

	public String getFullPath() {
		return path;
	}

	public IPXDevice getDevice() {
		return device;
	}
}
