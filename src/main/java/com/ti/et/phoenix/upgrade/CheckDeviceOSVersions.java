package com.ti.et.phoenix.upgrade;

import com.ti.eps.pxconnect.app.PXDevice;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.controller.version.DeviceOSUpdateCriteria;
import com.ti.et.phoenix.app.controller.version.DeviceOSUtils;
import com.ti.et.phoenix.app.controller.version.VersionUtils;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.transferTool.implementation.TransferToolLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Compares the operating system of the connected handheld with the newest OS file downloaded for
 * it, and carries out the outcome.
 */
public class CheckDeviceOSVersions {
	private static final Logger LOGGER = Logger.getLogger(CheckDeviceOSVersions.class.getName());

	private final PXDevice device;
	/**
	 * Set by getActionToTake. installOSInDevice reads it, so getActionToTake must run first.
	 */
	private String osFileName;

	/**
	 * @param device the connected handheld, or null when none is connected
	 */
	public CheckDeviceOSVersions(PXDevice device) {
		this.device = device;
	}

	/**
	 * @return what to do for the handheld
	 */
	public UpgradeActions getActionToTake() {
		// No handheld or no device info means there is nothing to compare.
		if (device == null || device.getDeviceInfo() == null) {
			return UpgradeActions.NO_UPDATES_AVAILABLE;
		}
		osFileName = DeviceOSUtils.getInstance().getMostRecentDownloadedOSFileName(device);
		// Nothing has been downloaded for this handheld yet, so ask for an update instead of
		// installing.
		if (osFileName == null || osFileName.isEmpty()) {
			return UpgradeActions.CHECK_FOR_OS_UPDATE;
		}
		String fileVersion = DeviceOSUtils.getInstance().getVersionNumberFromOSFileName(osFileName);
		String deviceVersion = device.getDeviceInfo().getStringVersion(true);
		LOGGER.log(Level.INFO, "Handheld OS " + deviceVersion + ", newest OS file " + osFileName);
		// Argument order matters: the file version comes first and the handheld version second.
		// True leads to INSTALL_OS.
		if (VersionUtils.compareVersions(fileVersion, deviceVersion)) {
			return UpgradeActions.INSTALL_OS;
		}
		return UpgradeActions.UP_TO_DATE;
	}

	/**
	 * Opens the Transfer Tool to install the newest OS file on the handheld.
	 */
	public void installOSInDevice() {
		// Call only after getActionToTake returned INSTALL_OS, so that osFileName names a
		// downloaded file.
		List<File> files = new ArrayList<File>();
		// The folder the newest OS file was found in.
		files.add(new File(DeviceOSUtils.getInstance().getDownloadsFolder().getFullPath(), osFileName));
		List<DeviceOSUpdateCriteria> criteria = new ArrayList<DeviceOSUpdateCriteria>();
		criteria.add(new DeviceOSUpdateCriteria());
		TransferToolLauncher.launchTransferToolInstallOsMode(Application.getINSTANCE().getMainFrame(), files, criteria);
	}

	/**
	 * Tells the user the handheld has the newest OS.
	 */
	public void versionUptoDate() {
		// Needs a device with device info, as after getActionToTake returned UP_TO_DATE.
		JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(),
				MessageUtils.formatMessage("upgrade.handheld.upToDate.text", device.getDeviceInfo().getStringVersion(true)),
				MessageUtils.lookupMessage("upgrade.handheld.title"), JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Tells the user no OS update is at hand for the handheld.
	 */
	public void noUpdatesAvailable() {
		JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(),
				MessageUtils.lookupMessage("upgrade.handheld.noUpdates.text"),
				MessageUtils.lookupMessage("upgrade.handheld.title"), JOptionPane.INFORMATION_MESSAGE);
	}
}
