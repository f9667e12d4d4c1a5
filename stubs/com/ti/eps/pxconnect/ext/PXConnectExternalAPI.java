// Stand-in for the handheld connection program (PXConnect). Its handhelds are the handheld
// folders under -Dapp.handhelds (see NavNetCommProxy); the connected device is the first of them.
// Its OS-update check reads the handheld's OS version from the folder; no update server is
// reachable, so it reports that version as the newest one. Handheld files dragged out of it carry
// the flavour HANDHELD_FILES_FLAVOR.
package com.ti.eps.pxconnect.ext;

import com.ti.eps.pxconnect.app.DeviceInfo;
import com.ti.eps.pxconnect.app.IPXDevice;
import com.ti.eps.pxconnect.app.IPXFile;
import com.ti.eps.pxconnect.app.PXDevice;
import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeConnectionListener;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.IUnsupportedNodeID;
import com.ti.et.education.commproxy.NspireNetworkInterfaceAvailabilityListener;
import com.ti.et.navnetcommproxy.NavNetCommProxy;

import java.awt.Frame;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class PXConnectExternalAPI implements IPXConnectExternalAPI, NspireNetworkInterfaceAvailabilityListener {
	private static final Logger LOGGER = Logger.getLogger(PXConnectExternalAPI.class.getName());
	private static final PXConnectExternalAPI INSTANCE = new PXConnectExternalAPI();

	/** The flavour of handheld files (an IPXFile[]) dragged out of the handheld explorer. */
	public static final DataFlavor HANDHELD_FILES_FLAVOR = new DataFlavor(IPXFile[].class, "Handheld files");

	private Frame frame;
	private String title;
	private File prefsDir;
	private File logDir;
	private boolean isTI;
	private volatile boolean upgradeChecksAllowed;
	private volatile INspireDocumentHelper documentHelper;
	private volatile ICommProxy networkCommProxy;
	private final CheckOSUpdateAction checkOSUpdateAction = new CheckOSUpdateAction();

	public static PXConnectExternalAPI getInstance() {
		return INSTANCE;
	}

	private PXConnectExternalAPI() {
	}

	/**
	 * @param saveableFactory the program's factory of saveable documents
	 * @param isTI false for the laptop classroom
	 */
	public synchronized void init(Frame frame, String title, File prefsDir, Object saveableFactory, File logDir, boolean isTI) {
		this.frame = frame;
		this.title = title;
		this.prefsDir = prefsDir;
		this.logDir = logDir;
		this.isTI = isTI;
		NavNetCommProxy.getInstance().addNodeConnectionListener(new INodeConnectionListener() {
			public void nodeConnected(INodeID nodeID) {
				checkOSUpdateAction.update();
			}

			public void nodeDisconnected(INodeID nodeID) {
				checkOSUpdateAction.update();
			}

			public void unsupportedNodeConnected(IUnsupportedNodeID nodeID) {
			}

			public void unsupportedNodeDisconnected(IUnsupportedNodeID nodeID) {
			}
		});
		checkOSUpdateAction.update();
		LOGGER.info("Handheld connection ready for " + title + " (preferences " + prefsDir + ", logs " + logDir
				+ (isTI ? "" : ", laptop classroom") + ")");
	}

	/**
	 * Lets the OS-update check ask the handhelds.
	 */
	public void allowDeviceUpgradeChecks() {
		upgradeChecksAllowed = true;
		checkOSUpdateAction.update();
	}

	public void setNspireDocumentHelper(INspireDocumentHelper helper) {
		documentHelper = helper;
	}

	/**
	 * Opens a document taken from a handheld in the documents program.
	 */
	public boolean openDocument(File file) {
		INspireDocumentHelper helper = documentHelper;
		return helper != null && helper.openDocument(file);
	}

	/**
	 * @return true when the transferable carries handheld files
	 */
	public boolean isTransferableValid(Transferable transferable) {
		return transferable != null && transferable.isDataFlavorSupported(HANDHELD_FILES_FLAVOR);
	}

	public Action getCheckOSUpdateAction() {
		return checkOSUpdateAction;
	}

	public IPXDevice getConnectedDevice() {
		NavNetCommProxy proxy = NavNetCommProxy.getInstance();
		INodeID[] nodes = proxy.getConnectedNodes();
		if (nodes.length == 0) {
			return null;
		}
		return new PXDevice(nodes[0], new DeviceInfo(proxy.getNodeInfoCached(nodes[0])));
	}

	public void nspireNetworkInterfaceAvailable(ICommProxy commProxy) {
		networkCommProxy = commProxy;
		LOGGER.info("Network interface available: " + commProxy.getClass().getSimpleName());
	}

	public void nspireNetworkInterfaceInitException(String interfaceName, Throwable e) {
		LOGGER.log(Level.INFO, "Network interface " + interfaceName + " not available", e);
	}

	public ICommProxy getNetworkCommProxy() {
		return networkCommProxy;
	}

	private class CheckOSUpdateAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

		CheckOSUpdateAction() {
			super("Check for Handheld OS Update");
			setEnabled(false);
		}

		void update() {
			final boolean enabled = upgradeChecksAllowed && getConnectedDevice() != null;
			SwingUtilities.invokeLater(() -> setEnabled(enabled));
		}

		public void actionPerformed(ActionEvent e) {
			PXDevice device = (PXDevice) getConnectedDevice();
			String msg;
			if (device == null) {
				msg = "No handheld is connected.";
			} else if (device.getDeviceInfo().getStringVersion(true) == null) {
				msg = "The handheld " + device.getName() + " does not report its OS version.";
			} else {
				msg = "The handheld " + device.getName() + " has OS " + device.getDeviceInfo().getStringVersion(true)
						+ ", the newest available.";
			}
			JOptionPane.showMessageDialog(frame, msg, title, JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
