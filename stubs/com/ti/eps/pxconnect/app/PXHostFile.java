// Stand-in for the handheld connection program (PXConnect): a file on the computer.
package com.ti.eps.pxconnect.app;

public class PXHostFile implements IPXFile {

	private final String path;

	public PXHostFile(String path) {
		this.path = path;
	}

	public String getFullPath() {
		return path;
	}

	public IPXDevice getDevice() {
		return null;
	}
}
