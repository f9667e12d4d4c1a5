package com.ti.et.app.actions.controller;

import com.ti.eps.pxconnect.app.PXDevice;
import com.ti.eps.pxconnect.ext.IPXConnectExternalAPI;
import com.ti.eps.pxconnect.ext.PXConnectExternalAPI;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.upgrade.CheckDeviceOSVersions;
import com.ti.et.phoenix.upgrade.UpgradeActions;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.SwingWorker;

/**
 * <p>
 * {@link Action} that searches for updates for the OS on the connected handheld.
 * </p>
 * <p>
 * The construction defers to a {@link SwingWorker} 
 * that retrieves the OS update {@link Action} from the {@link PXConnectExternalAPI}.
 * </p>
 */
public class CheckHandheldOSUpdatesAction extends MasterBaseAbstractAction {

	private static final long serialVersionUID = 3351744285379198064L;

	protected static final Logger LOG = Logger.getLogger(CheckHandheldOSUpdatesAction.class
			.getName());

	/**
	 * OS upgrade action retrieved in the background.
	 */
	private Action clinkOSUpgradeAction;

	/**
	 * Instance of {@link IPXConnectExternalAPI} to retrieve the {@link Action} 
	 */
	private IPXConnectExternalAPI connAPIs;

	private CheckDeviceOSVersions checkOSVersions;

	/**
	 * Default construction that sets the label {@link MasterBaseAbstractAction} and spawns
	 * a {@link SwingWorker} that retrieves the {@link Action} description for the action.
	 * 
	 * @param app
	 *            the Application object
	 * @param key
	 *            resource key
	 */
	public CheckHandheldOSUpdatesAction(Application app, String key) {
		super(app.getResourceManager(), key);
		
		// The upgrade action is fetched off the event thread; until done() runs, connAPIs and
		// clinkOSUpgradeAction stay null and the action keeps its initial enabled state.
		SwingWorker<Void, Void> swingWorker = new SwingWorker<Void, Void>(){
			/* (non-Javadoc)
			 * @see javax.swing.SwingWorker#doInBackground()
			 * This method is responsible of retrieving the actual OS upgrade Action from the
			 * CommProxy Library
			 */
			@Override
			protected Void doInBackground() throws Exception {

				connAPIs = PXConnectExternalAPI.getInstance();

				clinkOSUpgradeAction = connAPIs.getCheckOSUpdateAction();

				if (null != clinkOSUpgradeAction) {
					clinkOSUpgradeAction
							.addPropertyChangeListener(new PropertyChangeListener() {
								@Override
								public void propertyChange(PropertyChangeEvent e) {
									// Mirrors the upgrade action's enabled state; the listener may
									// be called from any thread.
									if (e.getPropertyName().equals("enabled")) {
										updateEnabledState();
									}
								}
							});
				}

				return null;
			}
			
			@Override
			protected void done() {
				// Runs on the event thread after the lookup, even if it threw; a null upgrade
				// action leaves this action disabled.
				updateEnabledState();
			}
		};
		swingWorker.execute();

	}

	private void updateEnabledState() {
		boolean newEnabled = false;
		if (null != clinkOSUpgradeAction) {
			newEnabled = clinkOSUpgradeAction.isEnabled();
		}
		setEnabled(newEnabled);
	}

	/**
	 * When the action is performed we delegate to the connectivity action to
	 * retrieve the proper operating system version to install. If the action is
	 * available we perform such action
	 */
	public void actionPerformed(ActionEvent e) {
		// connAPIs is set only by the background worker; until then the action does nothing.
		if (null == this.connAPIs) {
			return;
		}
		PXDevice handheldDevice = (PXDevice) this.connAPIs
				.getConnectedDevice();
		this.checkOSVersions = new CheckDeviceOSVersions(handheldDevice);
		this.performAction(this.checkOSVersions.getActionToTake());

	}

	private void performAction(UpgradeActions actionToTake) {
		switch (actionToTake) {
		case CHECK_FOR_OS_UPDATE:
			//Call to the CommProxy Action
			if (null != this.clinkOSUpgradeAction) {
				// The underlying action is invoked with a null event.
				this.clinkOSUpgradeAction.actionPerformed(null);
			}
			break;

		case INSTALL_OS:
			this.checkOSVersions.installOSInDevice();
			break;

		case UP_TO_DATE:
			this.checkOSVersions.versionUptoDate();
			break;

		case NO_UPDATES_AVAILABLE:
			this.checkOSVersions.noUpdatesAvailable();
			break;

		// Any other UpgradeActions value is only logged.
		default:
			LOG.log(Level.INFO, "Action not supported");
		}
	}

}
