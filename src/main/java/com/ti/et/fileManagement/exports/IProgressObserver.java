package com.ti.et.fileManagement.exports;

/**
 * Follows a file operation (copy, move, delete, listing) file by file, and can cancel it.
 */
public interface IProgressObserver {

	/**
	 * @param totalFiles the number of files the operation works on
	 */
	void operationStarted(int totalFiles);

	void fileStarted(IFile file);

	void fileDone(IFile file);

	/**
	 * @param file the file the operation failed on
	 * @param status why it failed
	 */
	void fileFailed(IFile file, IStatus status);

	/**
	 * @return true to stop the operation before its next file
	 */
	boolean isCanceled();

	/**
	 * Copy and delete call this after a cancel too, because they leave their loop with break.
	 */
	void operationDone();
}
