/*
 * Wraps a local java.io.File as a DiskFile whose device is the HostDevice singleton. create() lets
 * DiskFile build related files of the same kind, and checkDevice() never throws.
 */
package com.ti.et.fileManagement.implementation;

import com.ti.et.fileManagement.exports.IDevice;
import com.ti.et.fileManagement.exports.IFile;

import java.io.File;

/**
 * A file or folder of the computer.
 */
public class HostFile extends DiskFile {

	public HostFile(File file) {
		super(file);
	}

	public HostFile(String path) {
		this(new File(path));
	}

	@Override
	protected DiskFile create(File localFile) {
		return new HostFile(localFile);
	}

	@Override
	protected void checkDevice() {
		// The computer is always there.
	}

	public IDevice getDevice() {
		return HostDevice.getInstance();
	}

	public String getFullPath() {
		return file.getAbsolutePath();
	}

	public IFile getParent() {
		// The absolute file is taken first so that a relative path such as "doc.tns" still gets
		// its working folder as parent. Only a file system root yields null.
		File parent = file.getAbsoluteFile().getParentFile();
		return parent == null ? null : new HostFile(parent);
	}
}
