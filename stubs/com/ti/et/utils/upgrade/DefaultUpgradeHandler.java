// Stand-in for the update library (com.ti.et.utils.upgrade): receives the outcome of an update
// check for one piece of software and tells the user.
package com.ti.et.utils.upgrade;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import com.ti.et.utils.upgrade.software.SoftwareVersion;
import com.ti.et.utils.upgrade.software.TISoftware;

public class DefaultUpgradeHandler {

	private static final Logger LOGGER = Logger.getLogger(DefaultUpgradeHandler.class.getName());

	private final TISoftware software;
	private final String updateSiteUrl;
	private final Frame parent;

	/**
	 * @param software the software checked
	 * @param updateSiteUrl where updates are looked for; null for the default site
	 * @param parent the owner of the dialogs
	 */
	public DefaultUpgradeHandler(TISoftware software, String updateSiteUrl, Frame parent) {
		this.software = software;
		this.updateSiteUrl = updateSiteUrl;
		this.parent = parent;
	}

	public TISoftware getSoftware() {
		return software;
	}

	String getUpdateSiteUrl() {
		return updateSiteUrl;
	}

	/**
	 * Told that no newer version than the installed one was found; says so to the user unless the
	 * check was silent.
	 */
	public void noUpgradeAvailable(SoftwareVersion installed, boolean silent) {
		String message = "You have the latest version of " + software.getSoftwareName() + " (" + installed + ").";
		LOGGER.info(message);
		if (!silent && !GraphicsEnvironment.isHeadless()) {
			JOptionPane.showMessageDialog(parent, message, "Check for Updates", JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
