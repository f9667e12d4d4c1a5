// Stand-in for the shared utility library (com.ti.education.utils.files): the progress of a copy
// made by FileUtilsGen.copyFiles, read from another thread.
package com.ti.education.utils.files;

/**
 * Bytes copied against bytes to copy, as a percentage.
 */
public class CopyProgress {

	private volatile long totalBytes = -1;
	private volatile long copiedBytes;

	void start(long totalBytes) {
		this.totalBytes = totalBytes;
		this.copiedBytes = 0;
	}

	void copied(long bytes) {
		copiedBytes += bytes;
	}

	/** Percentage copied, 0 to 100: 0 before the copy starts, 100 for a copy of nothing. */
	public int getProgress() {
		long total = totalBytes;
		if (total < 0) {
			return 0;
		}
		if (total == 0) {
			return 100;
		}
		return (int) Math.min(100, copiedBytes * 100 / total);
	}
}
