/*
 * Opens a guidebook download page in the default browser. getLocalizedLinkConstant picks one of
 * four link constants from the product configuration, and uses a fixed default URL when the chosen
 * constant is null or empty or the lookup throws. actionPerformed passes the result to the browser
 * launcher and shows an error dialog parented on the main frame if the launch throws.
 */
package com.ti.et.app.actions.controller;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.utils.GuiUtils;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.utils.upgrade.util.LinksConstants;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class DownloadGuidebookAction extends MasterBaseAbstractAction
{
	private static final long serialVersionUID = 1L;
	private static final Logger LOG = Logger.getLogger(DownloadGuidebookAction.class.getName());	
	/**
	 * Default used whenever the chosen link constant cannot be used.
	 */
	private static final String DEFAULT_guideBookLink = "http://learning.example";
    /**
     * @param app the Application object
     * @param key resource key
     */
    public DownloadGuidebookAction(Application app, String key)
    {
        super(app.getResourceManager(), key);        
    }
    
    /**
     * This method determines it the localized URL is a valid or not
     * to launch as per the product
     */
    private String getLocalizedLinkConstant() {
        String str = null;
        try
        {
            // see linkconstants.java - the string to be grabbed is dependent on the product
        	if (ProductConfig.isClassroomEdition()){
        		
        		// Classroom and teacher editions resolve to the same two TE constants; only the
        		// CAS flag splits them.
        		if (ProductConfig.isCASEnabled())
        			str = LinksConstants.TI_NSPIRE_CAS_TE_GUIDEBOOKS;
        		else
        			str = LinksConstants.TI_NSPIRE_TE_GUIDEBOOKS;
            }
        	else if (ProductConfig.isTeacherEdition()){
        		if (ProductConfig.isCASEnabled())
        			str = LinksConstants.TI_NSPIRE_CAS_TE_GUIDEBOOKS;
        		else
        			str = LinksConstants.TI_NSPIRE_TE_GUIDEBOOKS;
            }
            else{
                // With neither edition flag set, the non-TE constants are used: a CAS-enabled
                // configuration gets TI_NSPIRE_CAS_GUIDEBOOKS and any other gets
                // TI_NSPIRE_GUIDEBOOKS.
                if (ProductConfig.isCASEnabled())
                    str = LinksConstants.TI_NSPIRE_CAS_GUIDEBOOKS;
                else
                    str = LinksConstants.TI_NSPIRE_GUIDEBOOKS;
                }
           // Runs after whichever branch set str, so all four constants share the same fallback.
           if (str == null || str.equalsIgnoreCase(""))
            {
                str = DEFAULT_guideBookLink;
                LOG.log(Level.WARNING, "getLocalizedLinkConstant LinksConstants returned null or blank, using default!");
            }
        }
        catch (Exception e)
        {
            // An exception from the product checks or the constants also yields the default, so
            // the method never returns null.
            LOG.log(Level.FINEST, "getLocalizedLinkConstant Exception:", e);
            str = DEFAULT_guideBookLink;
            LOG.log(Level.WARNING, "getLocalizedLinkConstant using default:"+str);
        }
        LOG.log(Level.FINEST, "getLocalizedLinkConstant LinksConstants.TI_REGISTER_ALL_APPS returned:"+str);
        return str;
    }
        
    /**
     * Displays alert message for a browser launch error
     * @param bundleKey
     */
    private void doErrorMsg(String bundleKey)
    {
        JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(),
                MessageUtils.wordWrap(MessageUtils.lookupMessage(bundleKey)), MessageUtils.lookupMessage("app.error"),
                JOptionPane.ERROR_MESSAGE);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        try
        {
            GuiUtils.launchDefaultBrowser(getLocalizedLinkConstant());
            LOG.log(Level.WARNING, "Launched Browser!");
        }
        catch (Exception ex)
        {
            // Shows the looked-up launch error message under the "app.error" title; the exception
            // detail goes only to the FINEST log.
            doErrorMsg("guiUtils.launchDefaultBrowser");
            LOG.log(Level.FINEST, "actionPerformed Exception:",ex);
        }
        
    }
}
