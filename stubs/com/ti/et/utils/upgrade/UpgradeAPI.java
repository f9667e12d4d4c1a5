// Stand-in for the update library (com.ti.et.utils.upgrade): checks for a newer version of the
// program. No update server is reachable, so no version newer than the installed one is known:
// every check finds none and says so through its handler.
package com.ti.et.utils.upgrade;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import com.ti.et.utils.upgrade.software.SoftwareVersion;

public final class UpgradeAPI {

	private static final Logger LOGGER = Logger.getLogger(UpgradeAPI.class.getName());

	private static volatile boolean active;

	private UpgradeAPI() {
	}

	/** True while a check runs. */
	public static boolean isActive() {
		return active;
	}

	/** A background check that only logs its outcome. */
	public static void autoUpgradeSoftware(DefaultUpgradeHandler handler) {
		upgradeSoftware(handler, true);
	}

	/**
	 * Checks for a newer version in the background and hands the outcome to the handler on the
	 * event thread.
	 * @param silent true to log the outcome only, false to tell the user
	 */
	public static synchronized void upgradeSoftware(final DefaultUpgradeHandler handler, final boolean silent) {
		if (active) {
			LOGGER.info("An update check is already running");
			return;
		}
		active = true;
		Thread check = new Thread(new Runnable() {
			public void run() {
				try {
					final SoftwareVersion installed = handler.getSoftware().getVersion();
					final SoftwareVersion newest = findNewestVersion(handler, installed);
					if (installed == null || newest.compareTo(installed) <= 0) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								handler.noUpgradeAvailable(installed, silent);
							}
						});
					}
				} catch (RuntimeException e) {
					LOGGER.log(Level.WARNING, "Update check failed", e);
				} finally {
					active = false;
				}
			}
		}, "Update check");
		check.setDaemon(true);
		check.start();
	}

	/**
	 * The newest version known: no update site can be reached, so it is the installed one.
	 */
	private static SoftwareVersion findNewestVersion(DefaultUpgradeHandler handler, SoftwareVersion installed) {
		String site = handler.getUpdateSiteUrl() == null ? "the default update site" : handler.getUpdateSiteUrl();
		LOGGER.info("No update server reachable (" + site + "); newest known version is the installed one: " + installed);
		return installed == null ? new SoftwareVersion(0, 0, 0, 0) : installed;
	}
}
