package com.ti.et.fileManagement.factory;

import com.ti.et.education.commproxy.INodeID;
import com.ti.et.fileConversion.implementation.FileConversionAPI;
import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.fileManagement.exports.IFileManagement;
import com.ti.et.fileManagement.implementation.FileManagement;
import com.ti.et.fileManagement.implementation.HostFile;
import com.ti.et.navnetcommproxy.NavNetCommProxy;

/**
 * Gives the file management of the program, made on first use and joined to the handheld link and
 * the file converter.
 */
public final class FileManagementFactory {

	private static FileManagement fileManagement = null;

	private FileManagementFactory() {
	}

	/**
	 * Synchronized so the setup below runs once and every caller shares one instance.
	 */
	public static synchronized IFileManagement getFileManagement() {
		if (fileManagement == null) {
			fileManagement = new FileManagement();
			fileManagement.setFileConversionAPI(FileConversionAPI.getInstance());
			NavNetCommProxy commProxy = NavNetCommProxy.getInstance();
			fileManagement.setCommProxy(commProxy);
			// Handhelds connected before the listener was added are mapped here.
			for (INodeID node : commProxy.getConnectedNodes()) {
				// The null check keeps a node that is already mapped from being added twice.
				if (fileManagement.getIDevice(node) == null) {
					fileManagement.nodeConnected(node);
				}
			}
		}
		return fileManagement;
	}

	/**
	 * @return the file of the computer at that path
	 */
	public static IFile hostFileFactory(String path) {
		// Returns a new object on every call; nothing is cached.
		return new HostFile(path);
	}
}
