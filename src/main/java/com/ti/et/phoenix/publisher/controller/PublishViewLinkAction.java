/*
 * Opens the add-link dialog for a PublishView text pane, which is either passed in or taken from
 * the current focus. A single dialog is created on first use and reused. Each call resets it with
 * cleanAndCallNextDialog(0, "") before showing it for the target pane.
 */
package com.ti.et.phoenix.publisher.controller;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;

import java.awt.event.ActionEvent;

public class PublishViewLinkAction extends NspireAbstractAction{

	private static final long serialVersionUID = 3085991968525172472L; 
	
	/** Dialog for links */
	private PublishViewLinkDialog linksDialog;
	/**
	 * Kept because creating the dialog needs the application.
	 */
	private ADocumentApplication mApp;
	
	public PublishViewLinkAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
		mApp = app; 
	}

	public void actionPerformed(ActionEvent e, PublishViewTextPane annotations){
		super.actionPerformed(e);
		
		linksDialog = getLinksDialog();
		linksDialog.cleanAndCallNextDialog(0,"");
		linksDialog.showAddLinkDialog(annotations);  
	}

	/**
	 * Override the actionPerformed to show the addLinkDialog.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		
		linksDialog = getLinksDialog();
		linksDialog.cleanAndCallNextDialog(0,"");
		// Unlike the overload above, this version takes the target pane from the focused
		// component.
		final PublishViewTextPane annotations = (PublishViewTextPane) mFocusManager.getCurrentFocusedComponent();
		linksDialog.showAddLinkDialog(annotations);
	}

	/**
	 * Create the Link Dialog Instance avoiding multiple instances
	 * 
	 * @return Dialog instance
	 */
	public PublishViewLinkDialog getLinksDialog() {
		// Created only on the first call, so every action works with the same dialog.
		if (linksDialog == null)
			linksDialog = new PublishViewLinkDialog(mApp);
		return linksDialog;
	}
	
}
