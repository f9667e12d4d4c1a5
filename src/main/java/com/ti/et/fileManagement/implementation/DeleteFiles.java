package com.ti.et.fileManagement.implementation;

import com.ti.et.fileManagement.exports.FileManagementException;
import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.fileManagement.exports.IProgressObserver;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Deletes files and folders of a device, file by file, telling a progress observer about each
 * one.
 */
public final class DeleteFiles {

	private static final Logger LOGGER = Logger.getLogger(DeleteFiles.class.getName());

	private DeleteFiles() {
	}

	/**
	 * @param fileArray the files and folders to delete
	 * @param progressObserver told about each file, may be null
	 * @param afterMove true when the files are the sources of a move that was just copied
	 * @param nonDeletableFiles files to keep (the ones whose copy failed), may be null
	 */
	public static void deleteFiles(IFile[] fileArray, IProgressObserver progressObserver, boolean afterMove,
			List<IFile> nonDeletableFiles) {
		IProgressObserver observer = progressObserver == null ? new NullProgressAdapter() : progressObserver;
		if (fileArray == null) {
			return;
		}
		// The count includes files that are skipped below.
		observer.operationStarted(fileArray.length);
		for (IFile file : fileArray) {
			if (observer.isCanceled()) {
				break;
			}
			// Files whose copy failed during a move are kept so their only copy survives; they get
			// no observer events. The check uses equals.
			if (nonDeletableFiles != null && nonDeletableFiles.contains(file)) {
				continue;
			}
			observer.fileStarted(file);
			try {
				// A failure on one file does not stop the rest.
				file.delete();
				observer.fileDone(file);
			} catch (FileManagementException e) {
				LOGGER.log(Level.WARNING, "Cannot delete " + file.getFullPath() + (afterMove ? " after the move" : "")
						+ ": " + e.getMessage());
				observer.fileFailed(file, e.getStatus());
			}
		}
		observer.operationDone();
	}
}
