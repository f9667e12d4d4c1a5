/*
 * Contract of the program's file management: listing, copying, moving, deleting and renaming files
 * on the computer, on web locations and on connected handhelds, plus device enumeration and change
 * listeners. FileManagementFactory hands out a single instance and, on first use, sets its
 * converter to the FileConversionAPI singleton and joins it to the handheld link. Bulk operations
 * report file by file through an IProgressObserver, while single operations such as
 * getScreenCaptureImage, mkUniqueChildDir and renameFile take an IStatus argument instead.
 */
package com.ti.et.fileManagement.exports;

import com.ti.et.fileConversion.exports.IFileConversionAPI;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;

/**
 * File operations on the computer, the web locations and the connected handhelds.
 */
public interface IFileManagement {

	void deleteFiles(IFile[] fileArray, IProgressObserver progressObserver);

	boolean shouldWeReject(IFile[] fileArray);

	boolean shouldWeTreatAsMove(IFile[] fileArray, IFile targetFile);

	void moveFiles(IFile[] fileArray, IFile targetFile, IProgressObserver progressObserver);

	void copyFiles(IFile[] fileArray, IFile targetFile, boolean convertFile, IProgressObserver progressObserver);

	void saveSingleFileToFile(IFile saveInFile, IFile saveToFile, IProgressObserver progressObserver);

	IDevice[] enumerateConnectedDevices();

	BufferedImage getScreenCaptureImage(IDevice device, IStatus status);

	IDevice hostAsDevice();

	IFile mkUniqueChildDir(IFile parent, String dirName, IStatus status);

	void renameFile(IFile file, String newName, IStatus status);

	void setFileConversionAPI(IFileConversionAPI fileConversionAPI);

	IFileConversionAPI getFileConversionAPI();

	void setResourceManagement(IResourceManagement rm);

	IResourceManagement getResourceManagement();

	void shutDown();

	void addConnectedDevicesChangedListener(ConnectedDevicesChangedListener listener);

	void removeConnectedDevicesChangedListener(ConnectedDevicesChangedListener listener);

	IFile[] dirListing(IFile dir, IProgressObserver progressObserver);

	IFile[] dirListingPerSearchCriteria(IFile dir, IProgressObserver progressObserver, ISearchCriteria searchCriteria);

	IDevice[] enumerateWebLocations();

	void addIDevicePropertyChangedListener(PropertyChangeListener listener);

	void removeIDevicePropertyChangedListener(PropertyChangeListener listener);

	boolean isFileSupported(IFile file);

	boolean isNSpireDocumentFile(IFile file);

	boolean isNSpireOSFile(IFile file);

	/**
	 * This is the same choice that IFile.listFiles takes as its nspireSupportedOnly parameter:
	 * list only folders and the files the handheld supports.
	 */
	boolean isNspireSupportedOnly();

	void setNspireSupportedOnly(boolean supportedOnly);
}
