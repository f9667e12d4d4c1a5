// Stand-in for the classroom side of the Transfer Tool (com.ti.et.transfertool): logs each file the
// tool sends and counts it in the analytics.
package com.ti.et.transfertool;

import java.io.File;
import java.util.logging.Logger;

import com.ti.et.analytics.AnalyticsCollector;
import com.ti.et.transferTool.implementation.TransferToolFileSentListener;

public class TransferToolSendFilesListener implements TransferToolFileSentListener {

	private static final Logger LOGGER = Logger.getLogger(TransferToolSendFilesListener.class.getName());

	@Override
	public void fileSent(File file, File handheld) {
		LOGGER.info("Transfer Tool sent " + file.getName() + " (" + file.length() + " bytes) to " + handheld.getName());
		AnalyticsCollector.postEvent("TransferTool", "SendFile", file.getName(), (int) Math.min(Integer.MAX_VALUE, file.length()));
	}
}
