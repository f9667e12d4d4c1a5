package com.ti.et.phoenix.upgrade;

import com.ti.et.app.actions.controller.CheckSoftwareUpdatesAction;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.utils.upgrade.DefaultUpgradeHandler;
import com.ti.et.utils.upgrade.software.SoftwareVersion;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Tells the user, in the program's language, the outcome of a check for a newer version of the
 * program.
 */
public class DocFrameworkUpgradeHandler extends DefaultUpgradeHandler {
	private static final Logger LOGGER = Logger.getLogger(DocFrameworkUpgradeHandler.class.getName());

	/** Set once the automatic check of this launch has been started. */
	public static boolean autoCheckDone = false;

	private final Frame parent;

	public DocFrameworkUpgradeHandler(TIDocFrameworkSoftware software, String updateSiteUrl, Frame parent) {
		super(software, updateSiteUrl, parent);
		// Kept here as the owner of the message dialog.
		this.parent = parent;
	}

	@Override
	public void noUpgradeAvailable(SoftwareVersion installed, boolean silent) {
		// String.valueOf turns a null installed version into "null" instead of throwing.
		String message = MessageUtils.formatMessage("upgrade.noUpgradeAvailable.text", getSoftware().getSoftwareName(),
				String.valueOf(installed));
		// Logged even when silent, so automatic checks leave a trace.
		LOGGER.log(Level.INFO, message);
		// Once a check has ended, Help > Check for Software Updates may start the next one.
		CheckSoftwareUpdatesAction.setState(true);
		// Silent checks and headless runs only log; showing a dialog with no display would throw
		// HeadlessException.
		if (!silent && !GraphicsEnvironment.isHeadless()) {
			JOptionPane.showMessageDialog(parent, message, MessageUtils.lookupMessage("upgrade.noUpgradeAvailable.title"),
					JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
