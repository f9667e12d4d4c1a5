// Stand-in for the Transfer Tool (com.ti.et.transferTool): told of each file the tool has sent to
// a handheld.
package com.ti.et.transferTool.implementation;

import java.io.File;
import java.util.EventListener;

public interface TransferToolFileSentListener extends EventListener {

	/**
	 * @param file the file sent
	 * @param handheld the handheld folder it was written to
	 */
	void fileSent(File file, File handheld);
}
