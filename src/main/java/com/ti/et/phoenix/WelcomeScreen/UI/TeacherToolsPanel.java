/*
 * Builds the teacher tools section of the welcome screen: up to three icon labels for viewing
 * content, managing handhelds and transferring documents, stacked 24 pixels apart. The base
 * constructor stores the shared preview and description panels and the resource manager, and only
 * then does initComponents look up the texts and icons, so that order must hold. Hovering over or
 * focusing a label fills the shared panels through updateImageAndDescription. An action on a label
 * is matched by its command text in executeAction and sent to WelcomeScreenActions.
 */
package com.ti.et.phoenix.WelcomeScreen.UI;

import com.ti.et.phoenix.WelcomeScreen.Actions.WelcomeScreenActions;
import com.ti.et.phoenix.WelcomeScreen.Controller.WelcomeScreenDescriptions;
import com.ti.et.phoenix.app.ProductConfig;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TeacherToolsPanel extends WelcomeScreenGenericPanel {
	private static final long serialVersionUID = 1L;

	private CustomWrappingLabel viewContentLabel;
	private CustomWrappingLabel manageHandheldsLabel;
	private CustomWrappingLabel transferDocumentsLabel;

	private String		viewContent;
	private String		manageHandhelds;
	private String		transferDocuments;
	
	/**
	 * Depends on resourceManagement, which the base constructor sets before this runs;
	 * executeAction later compares commands against the label texts kept here.
	 */
	public void initComponents(){
		viewContent = 			resourceManagement
									.lookupMessage("app.welcomeScreen.viewContent"			);
		manageHandhelds = 			resourceManagement
									.lookupMessage("app.welcomeScreen.manageHandhelds"		);
		transferDocuments = 		resourceManagement
									.lookupMessage("app.welcomeScreen.transferDocuments"	);
		
		viewContentLabel = 			new CustomWrappingLabel(viewContent,
							resourceManagement.getImageIcon("app.welcomeScreen.doc.viewContent"));
		manageHandheldsLabel = 		new CustomWrappingLabel(manageHandhelds, 
							resourceManagement.getImageIcon("app.welcomeScreen.doc.manageHH"));
		transferDocumentsLabel = 	new CustomWrappingLabel(transferDocuments, 
							resourceManagement.getImageIcon("app.welcomeScreen.doc.transferDoc"));
		
		viewContentLabel.addEventListeners(this);
		manageHandheldsLabel.addEventListeners(this);
		transferDocumentsLabel.addEventListeners(this);
	}
	
	public TeacherToolsPanel(JPanel previewImage, WelcomeScreenDescriptions descriptionPane,
							 WelcomeDialog welcomeDialog) {
		super(previewImage, descriptionPane, welcomeDialog);
		initComponents();
		
		// Rows are 24 high at y 0, 24 and 48, filling the 72 pixels the dialog reserves. In Laptop
		// Edition only this first row is added, which matches the 24 pixels the dialog advances in
		// that case.
		addComponent(this, viewContentLabel, 5, 0, 195, 24);
		
		/*	These are both handheld features; the components are not added for LE		*/
		/*	ProductConfig.isLaptopEnabled true if the product is LaptopEdition			*/
		if(!ProductConfig.isLaptopEnabled()){
			addComponent(this, manageHandheldsLabel,		5, 24, 195, 24);
			addComponent(this, transferDocumentsLabel,		5, 48, 195, 24);
		}
	}
	
	/**
	 * Each label text is checked in a separate if, so a command matching none does nothing and one
	 * matching several texts runs every matching action.
	 */
	protected void executeAction(ActionEvent e){
		WelcomeScreenActions wa = new WelcomeScreenActions();
		if(viewContent.equals(e.getActionCommand())){
			wa.viewContentAction();
		}
		if(manageHandhelds.equals(e.getActionCommand())){
			wa.manageHandheldsAction();
		}
		if(transferDocuments.equals(e.getActionCommand())){
			wa.transferDocumentsAction();
		}
	}

	/**
	 * The base class calls this after clearing both shared panels. The source label picks which
	 * preview icon and description key are added, and an unrecognized source leaves both panels
	 * empty.
	 */
	protected void updateImageAndDescription(AWTEvent e){
		if(e.getSource().equals(viewContentLabel)){
			previewImage.add		(new JLabel(resourceManagement
					.getImageIcon("app.welcomeScreen.preview.viewContent"		)));
			descriptionPane.add		(new WelcomeScreenDescriptions(
									resourceManagement, "ViewContent"			));
		}
		if(e.getSource().equals(manageHandheldsLabel)){
			previewImage.add		(new JLabel(resourceManagement
					.getImageIcon("app.welcomeScreen.preview.manageHH"			)));
			descriptionPane.add		(new WelcomeScreenDescriptions(
									resourceManagement, "ManageHandhelds"		));
		}
		if(e.getSource().equals(transferDocumentsLabel)){
			previewImage.add		(new JLabel(resourceManagement
					.getImageIcon("app.welcomeScreen.preview.transferDoc"		)));
			descriptionPane.add		(new WelcomeScreenDescriptions(
									resourceManagement, "TransferDocs"			));
		}
	}
	
	/**
	 * Left empty: pressing, clicking and releasing need no handling here, and the base class
	 * handles hover and focus gain.
	 */
	public void mousePressed (MouseEvent e) {
	}
	public void mouseClicked (MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
	}
	public void focusLost(FocusEvent e) {
	}
	
}
