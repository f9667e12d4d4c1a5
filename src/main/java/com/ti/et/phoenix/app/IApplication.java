package com.ti.et.phoenix.app;

import com.ti.et.framework.IPerspective;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.phoenix.app.view.IFocusManager;
import com.ti.et.phoenix.app.view.MainFrame;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.userPropertyManagement.implementation.IUserPropertyManagement;

/**
 * Interface that defines the requirements for all the applications running
 * under the common framework.
 */
public interface IApplication {

    /**
     * Method that returns the main frame for the application.
     * @return MainFrame
     */
    MainFrame getMainFrame();

    /**
     * Method to return the parent app - may be NULL
     * @return Application
     */
    Application getParentApp();

    /**
     * Method to return the focus manager associated with this application.
     * @return IFocusManager 
     */
    IFocusManager getFocusManager();

    /**
     * Method to return the action manager associated with this application.
     * @return IActionManager
     */
    IActionManager getActionManager();

    /**
     * Method that is called after the UI for the application has been created.
     */
    void didOpen();

    /**
     * Method that is called after the UI for the application has been destroyed.
     */
    void didClose();

    /**
     * Method to query if the application can close based on its internal
     * status. If the application returns false, it should alert the User.
     * @return true: application can close, false: application cannot close.
     */
    boolean willClose();

    /**
     * Method to forcibly query if the application can close based on its
     * internal status. Most likely this function should alert the User.
     * @return true: application can close, false: application cannot close.
     */
    boolean willForceClose();

    /**
     * Method that is called right before the UI for the application is created.
     * @return true: application can show it's UI, false: application cannot
     *         show.
     */
    boolean willOpen();

    /**
     * Identifier for the application; its format is not fixed here.
     */
    String getName();

    /**
     * Perspective that this application shows in the main frame.
     */
    IPerspective getPerspective();
    
    /**
     * Function to get the resource manager
     * @return IResourceManagement
     */
    
    IResourceManagement getResourceManager();
    /**
     * Function to get the User Property Manager
     * @return IUserPropertyManagement
     */
    
    IUserPropertyManagement getUserPropertyManager();

    /**
     * Text for the application's title.
     */
    String getTitle();
}
