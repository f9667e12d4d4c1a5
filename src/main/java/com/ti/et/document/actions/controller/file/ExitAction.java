package com.ti.et.document.actions.controller.file;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.event.ActionEvent;

/**
 * Implementation of the Exit action. Closes the application.
 */
public class ExitAction extends MasterBaseAbstractAction {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 3351744285379198064L;

	/** The M app. */
	private Application mApp;

	/**
	 * Instantiates a new exit action.
	 * 
	 * @param app
	 *            the app
	 * @param actionName
	 *            the action name
	 */
	public ExitAction(Application app, String actionName) {
		// The base class needs only the resource manager, while the full application is kept for
		// closeApp.
		super(app.getResourceManager(), actionName);
		mApp = app;

		// Create a tooltip string based upon the Product's title

		String tooltip = new StringBuffer().append(MessageUtils.lookupMessage("action.exit.desc")).append(" ").append(
				ProductConfig.getAppTitle()).toString();

		// The tooltip is the exit description followed by a space and the product title, built
		// once at construction.
		putValue(SHORT_DESCRIPTION, tooltip);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		//Calls closeApp when exit action is performed
		mApp.closeApp();
	}

}
