/*
 * Implements IProgressObserver with empty callbacks and an isCanceled() that always returns false.
 * ProgressAdapterForCatchingErrors uses it when it is given a null observer.
 */
package com.ti.et.fileManagement.implementation;

import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.fileManagement.exports.IProgressObserver;
import com.ti.et.fileManagement.exports.IStatus;

/**
 * Progress observer that ignores the progress and never cancels.
 */
public class NullProgressAdapter implements IProgressObserver {

	public void operationStarted(int totalFiles) {
	}

	public void fileStarted(IFile file) {
	}

	public void fileDone(IFile file) {
	}

	public void fileFailed(IFile file, IStatus status) {
	}

	public boolean isCanceled() {
		return false;
	}

	public void operationDone() {
	}
}
