// Stand-in for the licence service (com.ti.eps.sda): borrowing and returning a concurrent
// licence. No licence exists and no licence server is reachable, so both always fail.
package com.ti.eps.sda;

import java.awt.GraphicsEnvironment;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import com.ti.eps.sda.flow.messages.SDAResults;

public final class SDAManager {

	private static final Logger LOGGER = Logger.getLogger(SDAManager.class.getName());

	private SDAManager() {
	}

	/** Asks to borrow a licence; it fails and says so. */
	public static SDAResults executeBorrowCommand() {
		LOGGER.warning("Borrow failed: " + SDAMessages.getMessage("c06"));
		showError(SDAMessages.getMessage("c06"));
		return SDAResults.FAILURE;
	}

	/** Returns a borrowed licence without any dialog; it fails, as none is borrowed. */
	public static SDAResults executeReturnCommand() {
		LOGGER.warning("Return failed: " + SDAMessages.getMessage("c05"));
		return SDAResults.FAILURE;
	}

	/** Returns a borrowed licence, telling the user the outcome; it fails, as none is borrowed. */
	public static SDAResults executeReturnCommandShowingGUI() {
		SDAResults result = executeReturnCommand();
		showError(SDAMessages.getMessage("c05"));
		return result;
	}

	private static void showError(String message) {
		if (!GraphicsEnvironment.isHeadless()) {
			JOptionPane.showMessageDialog(null, message, "License", JOptionPane.ERROR_MESSAGE);
		}
	}
}
