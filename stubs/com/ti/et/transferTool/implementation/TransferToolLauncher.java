// Stand-in for the Transfer Tool (com.ti.et.transferTool): opens the tool in its special modes.
package com.ti.et.transferTool.implementation;

import java.awt.Frame;
import java.io.File;
import java.util.List;
import java.util.logging.Logger;

public final class TransferToolLauncher {

	private static final Logger LOGGER = Logger.getLogger(TransferToolLauncher.class.getName());

	private TransferToolLauncher() {
	}

	/**
	 * Opens the tool for installing dictionaries; an open dictionary tool only comes to the front.
	 * @param params window title, start button text, start button mnemonic
	 */
	public static void launchTransferToolInDictionaryMode(String[] params) {
		TransferTool tool = TransferTool.getInstance();
		if (!(tool.isVisible() && tool.getMode() == TransferTool.MODE_DICTIONARY)) {
			String mnemonic = params.length > 2 ? params[2] : "";
			tool.openInMode(TransferTool.MODE_DICTIONARY, params[0], params[1],
					mnemonic.length() > 0 ? Character.toUpperCase(mnemonic.charAt(0)) : 0);
		}
		tool.toFront();
	}

	/**
	 * Opens the tool for installing the given handheld operating system files.
	 * @param criteria what the handhelds must meet to get the update (logged)
	 */
	public static void launchTransferToolInstallOsMode(Frame parent, List<File> osFiles, List<?> criteria) {
		TransferTool tool = TransferTool.getInstance();
		tool.openInMode(TransferTool.MODE_INSTALL_OS, "Install OS", "Install OS", 0);
		tool.addFiles(osFiles.toArray(new File[osFiles.size()]));
		tool.setLocationRelativeTo(parent);
		LOGGER.info("Transfer Tool opened to install " + osFiles + " for " + criteria);
	}
}
