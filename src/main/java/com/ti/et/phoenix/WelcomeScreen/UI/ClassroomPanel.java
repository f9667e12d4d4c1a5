/*
 * Builds a welcome-screen panel holding one wrapping label for viewing classes and students, and
 * registers the panel as that label's event listener. executeAction checks whether an event came
 * from that label and, if so, runs the matching WelcomeScreenActions call.
 * updateImageAndDescription adds the label's preview image and description to the preview and
 * description panels passed to the constructor. The remaining mouse and focus callbacks are empty.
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

public class ClassroomPanel extends WelcomeScreenGenericPanel {
	private static final long serialVersionUID = 1L;
	private CustomWrappingLabel viewClassesAndStudentsLabel;
	/**
	 * These initializers run only after the superclass constructor returns, so the inherited
	 * resourceManagement is read at that point.
	 */
	private ImageIcon viewClassesAndStudentsImage = resourceManagement.getImageIcon("app.welcomeScreen.preview.viewClassStudents");
	private ImageIcon viewClassesAndStudentsIcon = resourceManagement.getImageIcon("app.welcomeScreen.doc.viewClassStudents");
	private String viewClassesAndStudentsText = resourceManagement.lookupMessage("app.welcomeScreen.viewClassesAndStudents");

	public ClassroomPanel(JPanel previewImage, WelcomeScreenDescriptions descriptionPane, WelcomeDialog welcomeDialog) {
		super(previewImage, descriptionPane, welcomeDialog);
		// The label gets its wording and small icon from the fields above, while
		// viewClassesAndStudentsImage is kept for the larger preview.
		this.viewClassesAndStudentsLabel = new CustomWrappingLabel(viewClassesAndStudentsText, viewClassesAndStudentsIcon);
		addComponent(this, viewClassesAndStudentsLabel, 5, 0, 24);
		viewClassesAndStudentsLabel.addEventListeners(this);
	}

	@Override
	protected void executeAction(ActionEvent e) {
		WelcomeScreenActions action = new WelcomeScreenActions();
		
		// Matching is by the event's source object, not by its action command text.
		if(e.getSource().equals(viewClassesAndStudentsLabel)){
			action.viewClassesAndStudentsAction();
		}
	}

	@Override
	protected void updateImageAndDescription(AWTEvent e) {
		if(e.getSource().equals(viewClassesAndStudentsLabel)){
			previewImage.add(new JLabel(viewClassesAndStudentsImage));
			// The key "viewClassesAndStudents" selects which description WelcomeScreenDescriptions
			// builds from resourceManagement.
			descriptionPane.add(new WelcomeScreenDescriptions(resourceManagement, "viewClassesAndStudents"));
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
	}//end class ClassroomPanel
