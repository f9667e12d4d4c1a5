package com.ti.et.fileManagement.implementation;

import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.fileManagement.exports.IProgressObserver;
import com.ti.et.fileManagement.exports.IStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the progress on to another observer and remembers whether a file failed or the operation
 * was cancelled. A move uses it: the source files that failed to copy must not be deleted.
 */
public class ProgressAdapterForCatchingErrors implements IProgressObserver {

	private final IProgressObserver observer;
	private boolean errorOccured = false;
	private boolean cancelOccured = false;
	private final List<IFile> nonDeletableFiles = new ArrayList<IFile>();

	public ProgressAdapterForCatchingErrors(IProgressObserver observer) {
		// A null observer becomes a no-op one, so every method forwards without a null check.
		this.observer = observer == null ? new NullProgressAdapter() : observer;
	}

	public void operationStarted(int totalFiles) {
		observer.operationStarted(totalFiles);
	}

	public void fileStarted(IFile file) {
		observer.fileStarted(file);
	}

	public void fileDone(IFile file) {
		observer.fileDone(file);
	}

	public void fileFailed(IFile file, IStatus status) {
		errorOccured = true;
		// A file reported as failing twice is listed twice.
		nonDeletableFiles.add(file);
		observer.fileFailed(file, status);
	}

	public boolean isCanceled() {
		// cancelOccured is set only by calls to this method, and once set it stays set.
		boolean canceled = observer.isCanceled();
		if (canceled) {
			cancelOccured = true;
		}
		return canceled;
	}

	public void operationDone() {
		observer.operationDone();
	}

	public boolean errorOccured() {
		return errorOccured;
	}

	public boolean cancelOccured() {
		return cancelOccured;
	}

	/**
	 * @return the files whose copy failed
	 */
	public List<IFile> getListOfNonDeletableFiles() {
		// The list itself, not a copy: later failures show up in it, and changes the caller makes
		// change it.
		return nonDeletableFiles;
	}
}
