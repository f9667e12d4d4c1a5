/*
 * Builds a welcome-screen panel with a single wrapping label that opens the content view. The
 * constructor hands the preview panel, description pane and dialog to the superclass, and
 * initComponent then creates the label and registers this panel as its listener. executeAction
 * runs the content-view action when the event's action command equals the label text. When the
 * event source is that label, updateImageAndDescription adds a preview image and a description to
 * the shared panels.
 */
package com.ti.et.phoenix.WelcomeScreen.UI;

import com.ti.et.phoenix.WelcomeScreen.Actions.WelcomeScreenActions;
import com.ti.et.phoenix.WelcomeScreen.Controller.WelcomeScreenDescriptions;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ContentPanel extends WelcomeScreenGenericPanel {
	private static final long serialVersionUID = 1L;

	private CustomWrappingLabel viewContentLabel;
	private String viewContentText;
	private ImageIcon viewContentImage = resourceManagement.getImageIcon("app.welcomeScreen.viewcontentPreviewImage");
	private ImageIcon viewContentIcon = resourceManagement.getImageIcon("app.welcomeScreen.viewContentIcon");
	
	public ContentPanel(JPanel previewImagePanel, WelcomeScreenDescriptions descriptionPane, 
			WelcomeDialog welcomeDialog){

		super(previewImagePanel, descriptionPane, welcomeDialog);
		// Assigns the same three objects to the inherited fields again after super has received
		// them.
		this.previewImage = previewImagePanel;
		this.descriptionPane = descriptionPane;
		this.welcomeDialog = welcomeDialog;
		initComponent();
		
	}
	
	/**
	 * Must run after the fields are set, since the label takes viewContentText and
	 * viewContentIcon.
	 */
	private void initComponent(){
		viewContentText = resourceManagement.lookupMessage("app.welcomeScreen.viewContentImc");
		viewContentLabel = new CustomWrappingLabel(viewContentText, viewContentIcon);
		viewContentLabel.addEventListeners(this);
		addComponent(this, viewContentLabel, 5, 0, 18);
	}
	
	
	@Override
	protected void executeAction(ActionEvent e) {
		WelcomeScreenActions action = new WelcomeScreenActions();
		
		// Matching is by command string, so any event carrying the same text as the label triggers
		// the action, whatever its source.
		if(viewContentText.equals(e.getActionCommand())){
			action.viewContentAction();
		}
		
		
	}

	@Override
	protected void updateImageAndDescription(AWTEvent e) {
		if(e.getSource().equals(viewContentLabel)){
			previewImage.add(new JLabel(viewContentImage));
			// The key "ViewContentImc" selects this entry's description text.
			descriptionPane.add(new WelcomeScreenDescriptions(resourceManagement, "ViewContentImc"));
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
