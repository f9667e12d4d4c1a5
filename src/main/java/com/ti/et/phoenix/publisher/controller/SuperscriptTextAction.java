/*
 * Performing this action writes a FINER log message; it keeps no state of its own beyond what
 * NspireAbstractAction holds.
 */
package com.ti.et.phoenix.publisher.controller;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.actions.controller.NspireAbstractAction;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SuperscriptTextAction extends NspireAbstractAction {

	private static final long serialVersionUID = -1630867447145187680L;

	private static final Logger LOG = Logger.getLogger(SuperscriptTextAction.class.getName());
	
	/**
	 * Constructor - Creates new instance of SuperscriptTextAction
	 * @param app app instance
	 * @param actionKey actionKey
	 */
	public SuperscriptTextAction(NspireApplication app, String actionKey){

		// The action key is handed to the superclass together with the app.
		super(app, actionKey);
		
	}
	
	/**
	 * The message appears only when the logger is enabled at FINER or a finer level.
	 */
	public void actionPerformed(ActionEvent e) {
		LOG.log(Level.FINER, "Setting superscript text");
	}

}
