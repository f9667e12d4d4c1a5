/*
 * Opens the product registration page in the default browser when the action fires. The address
 * comes from LinksConstants through getLocalizedLinkConstant. The fixed default is used when that
 * value is null or empty, or when reading it throws. A failed browser launch is reported to the
 * user through doErrorMsg and logged at FINEST.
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

public class RegisterAction extends MasterBaseAbstractAction {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private final static Logger LOG = Logger.getLogger(RegisterAction.class.getName());

	//backup URL, used when no localized link is available
	private final static String DEFAULT_registrationLink = "http://register.example/sites/US/nonProductSingle/product_registration.html";


	/**
	 * Shows a modal error dialog over the main frame. It uses the word-wrapped message for the
	 * given key as text and the "app.error" message as title.
	 */
	private void doErrorMsg(String pErrorDialogKey) {
		JOptionPane.showMessageDialog(
				Application.getINSTANCE().getMainFrame(),
				MessageUtils.wordWrap(MessageUtils.lookupMessage(pErrorDialogKey)), MessageUtils
						.lookupMessage("app.error"),
				JOptionPane.ERROR_MESSAGE);
	}	

	//Read text to be used for URL from LinksConstants class. If no URL found from the class, use default URL.
	private String getLocalizedLinkConstant() {
		String returnValue = null;
		
		
		try {
			returnValue = LinksConstants.TI_REGISTER_ALL_APPS;
			
			// Only an exactly empty string counts as blank here; a value of spaces is passed to
			// the browser unchanged.
			if ( (returnValue == null) || (returnValue.equalsIgnoreCase("")) ) {
				LOG.log(Level.FINEST, "getLocalizedLinkConstant LinksConstants.TI_REGISTER_ALL_APPS returned null or blank!");
				returnValue = DEFAULT_registrationLink;
				LOG.log(Level.FINEST, "getLocalizedLinkConstant assigning default value:" + DEFAULT_registrationLink);
			}
		} catch ( Exception e) {
			LOG.log(Level.FINEST, "getLocalizedLinkConstant Exception:", e);
			returnValue = DEFAULT_registrationLink;
			LOG.log(Level.FINEST, "getLocalizedLinkConstant assigning default value:" + DEFAULT_registrationLink);
		}
		
		return(returnValue);
	}	
	
	/**
	 * Constructor for RegisterAction
	 * @param app Application
	 * @param key String
	 */
	public RegisterAction(Application app, String key) {
		super(app.getResourceManager(), key);
	}

	/**
	 * actionPerformed
	 * @param pAE ActionEvent
	 */
	public void actionPerformed(ActionEvent pAE) {
		try {
			// The address never comes back null: each path through getLocalizedLinkConstant sets
			// either the constant or the default.
			GuiUtils.launchDefaultBrowser(getLocalizedLinkConstant());
			LOG.log(Level.WARNING, "Launched Browser!" );
		} catch ( Exception e) {
			doErrorMsg("guiUtils.launchDefaultBrowser");
			LOG.log(Level.FINEST, "actionPerformed Exception:", e);
		}
	}
}
