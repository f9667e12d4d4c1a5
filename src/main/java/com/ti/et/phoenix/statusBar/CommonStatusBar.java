/*
 * Builds a status bar that holds shared panels supplied by the application's status bar
 * configurator: connected clients, students logged in and, in the classroom edition, a
 * database-offline panel. The constructor fetches the panels once in initComponents and then adds
 * them in addCommonComponents. refresh empties the bar and runs addCommonComponents again on the
 * same cached panels. Only the database-offline check is re-evaluated at that point, so that panel
 * can appear or disappear between refreshes.
 */
package com.ti.et.phoenix.statusBar;

import com.jidesoft.status.StatusBar;
import com.jidesoft.status.StatusBarItem;
import com.ti.eps.nav.host.model.database.DatabaseState;
import com.ti.eps.nav.integration.NavOneHomeFactory;
import com.ti.et.myfilesws.MyFilesApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.Component;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class CommonStatusBar extends StatusBar {

	private static final long serialVersionUID = 1L;

	private static final Logger LOG = Logger.getLogger(CommonStatusBar.class
			.getName());

	private JPanel studentsStatus;

	private JPanel clientsStatus;

	private JPanel databaseStatus;

	private Application mApp;
	
	private MyFilesApplication myFilesApp;

	private IResourceManagement resourceManager;

	/**
	 * Constructor
	 */
	public CommonStatusBar() {
		setName("stbarCommon");
		mApp = Application.getINSTANCE();
		initComponents();
		addCommonComponents();
	}

	/**
	 * Initialize any common status bar items
	 */
	private void initComponents() {
		JPanel studentsPanel = mApp.getStatusBarConfigurator()
				.getStudentsLoggedPanel();
		// A missing panel is only logged; its field stays null and addCommonComponents skips it.
		if (null == studentsPanel) {
			LOG.warning("Student Status Panel was not initialized.");
		} else {
			studentsStatus = studentsPanel;
		}
		JPanel clientsPanel = mApp.getStatusBarConfigurator()
				.getConnectedClientsPanel();
		if (null == clientsPanel) {
			LOG.warning("Connected Clients Panel was not initialized.");
		} else {
			clientsStatus = clientsPanel;
		}

		// The database panel's title and tooltip come from the "nav" delegate's resource manager,
		// reached through the "myfiles" delegate's parent application.
		if (ProductConfig.isClassroomEdition()) {
			myFilesApp = (MyFilesApplication) Application.getINSTANCE()
					.getAppDelegateManager().getDelegate("myfiles");
			resourceManager = myFilesApp.getParentApp()
					.getAppDelegateManager().getDelegate("nav")
					.getResourceManager();
			String title = resourceManager
					.lookupMessage("statusbar.databaseoffline.title");
			String tooltipText = resourceManager
					.lookupMessage("statusbar.databaseoffline.tooltiptext");
			JPanel dbStatusPanel = mApp.getStatusBarConfigurator()
					.getDatabaseStatus(title, tooltipText);
			// Only a non-null panel is kept, so databaseStatus stays null when the configurator
			// returns none.
			if (dbStatusPanel != null){
				databaseStatus = mApp.getStatusBarConfigurator()
					.getDatabaseStatus(title, tooltipText);			
			}
			
		}

	}

	/**
	 * Add any common components to the status bar
	 */
	private void addCommonComponents() {
		// Nothing is added unless the students panel exists. When it does, the order is clients,
		// then students, then the database panel.
		if (null != studentsStatus) {
			if (null != clientsStatus) {
				add(clientsStatus);
			}
			add(studentsStatus);
			// The database panel is added only while the data store reports OFFLINE. The state is
			// read on every call, so refresh picks up a change.
			if (ProductConfig.isClassroomEdition()
					&& NavOneHomeFactory.getInstance().getNavDataStoreHelper()
							.getDatabaseState().equals(DatabaseState.OFFLINE)
					&& null != databaseStatus) {
				add(databaseStatus);
			}
		}
	}

	@Override
	protected void addImpl(final Component comp, final Object constraints,
			final int index) {
		super.addImpl(comp, constraints, index);

		// exclude from recursive opacity changes once a StatusBarItem is added
		if (comp instanceof StatusBarItem) {
			// Once any StatusBarItem is added, this bar is flagged to be left out of recursive
			// opacity changes. removeAll does not reset the flag.
			putClientProperty("setOpaqueRecursively.excluded", true);
		}
	}

	/**
	 * Refresh common additions
	 */
	public void refresh() {
		// Removing everything first keeps refresh from adding the same panels twice.
		removeAll();
		addCommonComponents();
	}

}
