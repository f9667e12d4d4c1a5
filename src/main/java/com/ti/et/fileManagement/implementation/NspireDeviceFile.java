/*
 * Maps a handheld path onto a file in the local folder that the handheld link keeps for one
 * device, and maps it back again. toLocal() builds the local file, getFullPath() recovers the
 * handheld path by cutting off the local root, and getParent() and getDisplayName() build on
 * getFullPath(). checkDevice() throws unless the link reports the device connected.
 */
package com.ti.et.fileManagement.implementation;

import com.ti.et.fileManagement.exports.FileManagementException;
import com.ti.et.fileManagement.exports.IDevice;
import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.fileManagement.exports.IStatus;
import com.ti.et.navnetcommproxy.NavNetCommProxy;

import java.io.File;

/**
 * A file or folder of a connected handheld, named by its path on the handheld ("/" is the root,
 * "/Folder/doc.tns" a document).
 */
public class NspireDeviceFile extends DiskFile {

	private static NavNetCommProxy connectivityAPI = null;

	private final NspireDevice device;

	public NspireDeviceFile(NspireDevice device, String path) {
		super(toLocal(device, path));
		this.device = device;
	}

	private NspireDeviceFile(NspireDevice device, File localFile) {
		super(localFile);
		this.device = device;
	}

	/**
	 * Sets the handheld link the files are reached through.
	 */
	public static void setConnectivityAPI(NavNetCommProxy commProxy) {
		connectivityAPI = commProxy;
	}

	private static File toLocal(NspireDevice device, String path) {
		File root = device.getLocalRoot();
		if (root == null) {
			// With no link, the device's display name is used as a relative local folder.
			root = new File(device.getDisplayName());
		}
		// For example, "\Folder\doc.tns" becomes "Folder/doc.tns" and then root/Folder/doc.tns. A
		// null path or "/" gives the root itself.
		String relative = path == null ? "" : path.replace('\\', '/');
		while (relative.startsWith("/")) {
			relative = relative.substring(1);
		}
		return relative.isEmpty() ? root : new File(root, relative.replace('/', File.separatorChar));
	}

	@Override
	protected DiskFile create(File localFile) {
		return new NspireDeviceFile(device, localFile);
	}

	@Override
	protected void checkDevice() throws FileManagementException {
		// The link set on this class wins, and the one set on NspireDevice is the fallback.
		NavNetCommProxy link = connectivityAPI != null ? connectivityAPI : NspireDevice.getConnectivityAPI();
		if (link == null || !link.isConnected(device.getINodeID())) {
			throw error(IStatus.ERROR_DEVICE_NOT_RESPONSIVE, device.getDisplayName() + " is not connected");
		}
	}

	public IDevice getDevice() {
		return device;
	}

	public String getFullPath() {
		File root = device.getLocalRoot();
		if (root == null) {
			// Without a local root only the last name survives, so ".../A/b.tns" becomes "/b.tns".
			return "/" + file.getName();
		}
		String rootPath = root.getAbsolutePath();
		String path = file.getAbsolutePath();
		if (path.equals(rootPath)) {
			return "/";
		}
		// The separator is appended so that a sibling folder such as "rootX" is not taken to be
		// inside "root".
		if (path.startsWith(rootPath + File.separator)) {
			return "/" + path.substring(rootPath.length() + 1).replace(File.separatorChar, '/');
		}
		return "/" + file.getName();
	}

	public IFile getParent() {
		String path = getFullPath();
		if (path.equals("/")) {
			return null;
		}
		int slash = path.lastIndexOf('/');
		// For "/doc.tns" the slash index is 0, so the parent is "/". For "/A/b.tns" the parent is
		// "/A".
		return new NspireDeviceFile(device, slash <= 0 ? "/" : path.substring(0, slash));
	}

	@Override
	public String getDisplayName() {
		return getFullPath().equals("/") ? device.getDisplayName() : getName();
	}
}
