package com.ti.et.fileManagement.exports;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file or folder on a device.
 */
public interface IFile {

	IDevice getDevice();

	/**
	 * @return the name, with its extension
	 */
	String getName();

	/**
	 * @return the name as shown to the user
	 */
	String getDisplayName();

	/**
	 * @return the extension with its dot (".tns"), or null when the name has none
	 */
	String getExtension();

	/**
	 * @return the full path on the device
	 */
	String getFullPath();

	boolean isDirectory();

	long length();

	/**
	 * @return the folder holding this file, null for the root
	 */
	IFile getParent();

	/**
	 * @return the file of that name in this folder (which need not exist)
	 */
	IFile getChild(String name);

	/**
	 * Throws when the device cannot be reached; false means only that the file is missing.
	 */
	boolean doesExist() throws FileManagementException;

	/**
	 * Lists the folder.
	 *
	 * @param nspireSupportedOnly true to list only folders and the files the handheld supports
	 * @param progressObserver told of each file listed, may be null
	 */
	IFile[] listFiles(boolean nspireSupportedOnly, IProgressObserver progressObserver);

	/**
	 * Lists the files of the folder and its sub-folders that match the criteria.
	 */
	IFile[] listFilesPerSearchCriteria(boolean nspireSupportedOnly, IProgressObserver progressObserver,
			ISearchCriteria searchCriteria);

	/**
	 * Makes a new folder in this folder: dirName, or dirName2, dirName3, ... when that exists.
	 */
	IFile mkUniqueChildDir(String dirName) throws FileManagementException;

	/**
	 * Makes this folder (and its parents).
	 */
	void mkdir() throws FileManagementException;

	/**
	 * newName is a plain name in the same folder, not a path.
	 */
	void rename(String newName) throws FileManagementException;

	/**
	 * Deletes the file, or the folder with everything in it.
	 */
	void delete() throws FileManagementException;

	/**
	 * The caller owns the stream and has to close it.
	 */
	InputStream openInputStream() throws FileManagementException;

	/**
	 * The caller owns the stream and has to close it.
	 */
	OutputStream openOutputStream() throws FileManagementException;
}
