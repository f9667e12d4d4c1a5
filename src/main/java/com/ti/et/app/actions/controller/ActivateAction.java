package com.ti.et.app.actions.controller;

import com.ti.eps.sda.SDALMAccess;
import com.ti.et.app.actions.view.HelpMenuFactory;
import com.ti.et.phoenix.app.Application;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;

/**
 * Action that starts the activation wizard so a user can "Activate" if it is
 * the first time this application has been started or to get a new license key.
 */
public class ActivateAction extends MasterBaseAbstractAction
{	
	private static final long serialVersionUID = 1L;

	private Application mApp;
	
	//used to update the helpmenu to reflect a license has been installed
	HelpMenuFactory factory;
	
	/**
	 * Constructs the ActivateAction with the application reference
	 * 
	 * @param app A reference to the application object
	 * @param key the property key for the activate action in the property files
	 * @param factory A reference to the help manu factory
	 */
	public ActivateAction(Application app, String key, HelpMenuFactory factory)
    {
        super(app.getResourceManager(), key);
        this.mApp = app;
        this.factory = factory;
    }
	/**
	 * Constructs the ActivateAction with the resource manager
	 * 
	 * @param IMan A reference to the IResourceManager
	 * @param key the property key for the activate action in the property files
	 * @param factory A reference to the help manu factory
	 */
	public ActivateAction(IResourceManagement IMan, String key, HelpMenuFactory factory)
    {
        // This constructor leaves mApp null, so actionPerformed on an instance built this way
        // fails with a NullPointerException.
        super(IMan, key);
        this.factory = factory;
    }

	public void actionPerformed(ActionEvent e)
	{	
		// The flag is set before launching the activator so the SDA layer sees the launch as
		// coming from the application.
		setActivatorLaunchedFromApp();

		mApp.license().launchClientActivator();
		// The help menu is refreshed right after the activator call returns, whether or not a
		// license was actually installed.
		updateHelpMenu();
	}

	/**
	 * Set method to tell the SDALMAccess class that the activator
	 * launch was initiated from the app.
	 */
	protected void setActivatorLaunchedFromApp()
	{
		SDALMAccess.setAppOpened(true);
	}
	
	/**
	 * Updates the helpmenu settings so that the license activated settings 
	 * are enabled.
	 */
	protected void updateHelpMenu()
	{
		factory.updateAfterLicenseInstalled();
	}
	
}
