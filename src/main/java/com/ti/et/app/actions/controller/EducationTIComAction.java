package com.ti.et.app.actions.controller;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.utils.GuiUtils;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.utils.upgrade.util.LinksConstants;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Controller that opens the education home page in the default browser.
 */
public class EducationTIComAction extends MasterBaseAbstractAction {

	private static final Logger LOG = Logger.getLogger(EducationTIComAction.class.getName());
	private static final long serialVersionUID = 1L;
	private static final String DEFAULT_URL = "http://learning.example";
    
    /**
     * @param app the Application object
     * @param key The key string
     */
    public EducationTIComAction(Application app, String key)
    {
        super(app.getResourceManager(), key);        
    }

    /**
     * Launches the browser to the link
     */
    public void actionPerformed(ActionEvent e)
    {
        
        try
        {
            GuiUtils.launchDefaultBrowser(getLocalizedLinkConstant());
            LOG.log(Level.FINEST, "Launched Browser!");
        }
        catch (Exception ex)
        {
            doErrorMsg("guiUtils.launchDefaultBrowser");
            LOG.log(Level.FINEST, "actionPerformed Exception:",ex);
        }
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

    /**
     * This method determines it the localized URL is a valid or not
     * to launch as per the product
     * 
     * @return LinksConstants.TI_EDUCATION_HOME, or the default URL if it is empty or null.
     */
    private String getLocalizedLinkConstant() {
        String str = null;
        try
        {
            str = LinksConstants.TI_EDUCATION_HOME;
            // A null or empty home link, or an exception while reading it, falls back to
            // DEFAULT_URL.
            if (str == null || str.equalsIgnoreCase(""))
            {
                LOG.log(Level.FINEST, "getLocalizedLinkConstant LinksConstants.TI_REGISTER_ALL_APPS returned null or blank!");
                str = DEFAULT_URL;
                LOG.log(Level.FINEST, "getLocalizedLinkConstant assigning default value:"+str);
            }
        }
        catch (Exception e)
        {
            LOG.log(Level.FINEST, "getLocalizedLinkConstant Exception:", e);
            str = DEFAULT_URL;
            LOG.log(Level.FINEST, "getLocalizedLinkConstant assigning default value:"+str);
        }
        return str;
    }

}
