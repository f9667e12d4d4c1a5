/*
 * Opens the activities exchange web page in the system's default browser when the action fires.
 * actionPerformed asks getLocalizedLinkConstant for the address, which falls back to a fixed
 * default URL if the shared link constant is null, empty or cannot be read. Any exception from the
 * browser launch is turned into an error dialog parented on the application's main frame.
 */
package com.ti.et.app.actions.controller;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.utils.GuiUtils;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.utils.upgrade.util.LinksConstants;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class ActivitiesExchangeAction extends MasterBaseAbstractAction
{
    //auto generated
    private static final long serialVersionUID = 1L;
    private static final Logger LOG = Logger.getLogger(ActivitiesExchangeAction.class.getName());
    private Application mApp;    
    /**
     * Fallback address used whenever the link constant is unusable, so a launch is always
     * attempted with some URL.
     */
    private static final String DEFAULT_URL = "http://learning.example";
    
    public ActivitiesExchangeAction(Application app, String key)
    {
        super(app.getResourceManager(), key);
        // Kept so doErrorMsg can parent its dialog on this application's main frame.
        this.mApp = app;
    }
    
    /**
     * Displays alert message for an Activities Exchange launch error
     * @param bundleKey
     */
    private void doErrorMsg(String bundleKey)
    {
        JOptionPane.showMessageDialog(mApp.getMainFrame(),
                MessageUtils.wordWrap(MessageUtils.lookupMessage(bundleKey)), MessageUtils.lookupMessage("app.error"),
                JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * This method determines it the localized URL is a valid or not
     * to launch as per the product
     */
    private String getLocalizedLinkConstant() {
        String str = null;
        try
        {
            str = LinksConstants.TI_ACTIVITIES_EXCHANGE_ALL_APPS; 
            // Only a null or zero-length string triggers the fallback; a string of spaces passes
            // through unchanged.
            if (str == null || str.equalsIgnoreCase(""))
            {
                LOG.log(Level.FINEST, "getLocalizedLinkConstant LinksConstants.TI_ACTIVITIES_EXCHANGE_ALL_APPS returned null or blank!");
                str = DEFAULT_URL;
                LOG.log(Level.FINEST, "getLocalizedLinkConstant assigning default value:"+str);
            }
        }
        catch (Exception e)
        {
            // Any exception while reading the constant also yields the default URL, so this method
            // never returns null.
            LOG.log(Level.FINEST, "getLocalizedLinkConstant Exception:", e);
            str = DEFAULT_URL;
            LOG.log(Level.FINEST, "getLocalizedLinkConstant assigning default value:"+str);
        }
        return str;
    }
    
    /**
     * Action for activities exchange button
     */
    public void actionPerformed(ActionEvent e){
        try
        {
            GuiUtils.launchDefaultBrowser(getLocalizedLinkConstant());
            LOG.log(Level.WARNING, "Launched Browser!");
        }
        catch (Exception ex)
        {
            // The same key supplies the dialog body, with "app.error" looked up for the title; the
            // exception itself goes only to the FINEST log.
            doErrorMsg("guiUtils.launchDefaultBrowser");
            LOG.log(Level.FINEST, "actionPerformed Exception:",ex);
        }
    }

}
