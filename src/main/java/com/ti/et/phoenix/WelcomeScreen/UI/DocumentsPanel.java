/*
 * Builds a welcome-screen panel with one wrapping label for opening an existing document, and
 * registers this panel as that label's listener. When an event's action command matches the label
 * text, executeAction looks up the "nspire" application delegate and runs its open-document
 * action. updateImageAndDescription shows a preview icon and the "Open" description when the event
 * comes from the label. The other mouse and focus callbacks are empty.
 */
package com.ti.et.phoenix.WelcomeScreen.UI;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.WelcomeScreen.Actions.WelcomeScreenActions;
import com.ti.et.phoenix.WelcomeScreen.Controller.WelcomeScreenDescriptions;
import com.ti.et.phoenix.app.Application;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DocumentsPanel extends WelcomeScreenGenericPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * The same message text serves as the label's wording and as the command string that
	 * executeAction compares against.
	 */
	private String openDocText = resourceManagement.lookupMessage("action.programEditorOpen.text");
	private ImageIcon openDocIcon = resourceManagement.getImageIcon("app.welcomeScreen.doc.openDoc");
	private CustomWrappingLabel openExistingDocumentLabel;
	
	public DocumentsPanel(JPanel previewImage, WelcomeScreenDescriptions descriptionPane, WelcomeDialog welcomeDialog) {
		
		super(previewImage, descriptionPane, welcomeDialog);
		openExistingDocumentLabel = new CustomWrappingLabel(openDocText, openDocIcon);
		openExistingDocumentLabel.addEventListeners(this);
		addComponent(this, openExistingDocumentLabel, 5, 0, 24);
	}
	

	//implemented abstract methods
	@Override
	protected void executeAction(ActionEvent e) {
		new WelcomeScreenActions();
		// The delegate is cast to NspireApplication to reach its action manager, and the
		// "action.openDocument" action is invoked with a null event.
		if(openDocText.equals(e.getActionCommand())){
			((NspireApplication) Application.getINSTANCE().getAppDelegateManager().getDelegate("nspire")).getActionManager().getAction("action.openDocument").actionPerformed(null);
		}
	}

	@Override
	protected void updateImageAndDescription(AWTEvent e) {
		if(e.getSource().equals(openExistingDocumentLabel)){
			// The preview icon is fetched from resourceManagement on each call rather than kept in
			// a field.
			previewImage.add(new JLabel(resourceManagement.getImageIcon("app.welcomeScreen.preview.openDoc")));
			descriptionPane.add(new WelcomeScreenDescriptions(resourceManagement, "Open"));
		}
		
	}

	/**
	 * Empty overrides.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {

		
	}

	@Override
	public void focusLost(FocusEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}
	
}
