/*
 * Base for welcome screen sections that share one preview panel and one description pane with the
 * dialog. Hover and focus gain clear both panes and let the subclass's updateImageAndDescription
 * fill them, while leaving a panel restores the default preview and the dialog's welcome text. An
 * action saves the dialog's location, closes the dialog and switches to the nspire perspective,
 * and only then runs the subclass's executeAction.
 */
package com.ti.et.phoenix.WelcomeScreen.UI;

import com.ti.et.phoenix.WelcomeScreen.Controller.WelcomeScreenDescriptions;
import com.ti.et.phoenix.app.Application;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** Defines a generic WelcomeScreen Panel. */
public abstract class WelcomeScreenGenericPanel extends JPanel implements ActionListener,FocusListener, MouseListener{
	private static final long serialVersionUID = 1L;
	
	protected WelcomeDialog welcomeDialog;
	
	protected IResourceManagement resourceManagement;
	
	protected JPanel previewImage;
	protected WelcomeScreenDescriptions descriptionPane;
	protected JLabel title;
	
	/**
	 * Leaves the shared panels, the dialog and the resource manager unset, so only the layout
	 * setup runs.
	 */
	public WelcomeScreenGenericPanel(){
		init();
	}
	
	public WelcomeScreenGenericPanel(JPanel previewImage, 
			WelcomeScreenDescriptions descriptionPane, WelcomeDialog welcomeDialog){

		this.previewImage = previewImage;
		this.descriptionPane = descriptionPane;
		this.welcomeDialog = welcomeDialog;
		
		// Set here, before any subclass constructor body runs, because subclasses look up texts
		// and icons as soon as super returns.
		resourceManagement = welcomeDialog.getResourceManager();
		
		init();
	}

	private void init () {
		// With a null layout, children keep the bounds given in addComponent. Because the panel is
		// not opaque, it does not paint its white background, so whatever lies behind it shows
		// through.
		setLayout(null);
		setBackground(new Color(255, 255, 255, 255));
		setOpaque(false);
	}
	
	/** Sets the title in the panel. */
	protected void setSectionTitle(String message){
		
		setSectionTitle(message, 20, 7);
	}
	
	protected void setSectionTitle(String message, int x, int y) {
		title = new JLabel(message);
		title.setFont(new Font(null, Font.BOLD, 11));
		title.setFocusable(false);
		title.requestFocusInWindow();
		// Width is the text's pixel width plus the icon gap, e.g. 60 + 4 = 64, at a fixed height
		// of 18.
		FontMetrics m = title.getFontMetrics(title.getFont());
		addComponent(this, title, x, y, m.stringWidth(message) + title.getIconTextGap(), 18);
	}
	
	/** Add component using the custom wrapping label. */
	void addComponent(Container pnl,	CustomWrappingLabel label,
			int x, int y, int height){
		addComponent(pnl, label, x, y,
				label.getLabelWidth(),height);
	}

	void addComponent(Container pnl,	Component component,
			int x, int y, int width, int height){
		component.setBounds(x, y, width, height);
		pnl.add(component);
	}

	public abstract void mouseClicked (MouseEvent e);
	public abstract void focusLost(FocusEvent e);
	
		public void mouseEntered  (MouseEvent e) {
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		setImageAndDescription(e);
	}
	public void mouseExited   (MouseEvent e) {
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		setDefaultImageAndDescription();
	}

	public abstract void mousePressed (MouseEvent e);
	public abstract void mouseReleased(MouseEvent e);
	
	/**
	 * executeAction is called only after closeDialog and the perspective switch.
	 */
	public void actionPerformed(ActionEvent e) {		
		welcomeDialog.saveSettings();
		Application.getINSTANCE().getWelcomeManager().closeDialog();
		
		Application.getINSTANCE().getMainFrame().getPerspectiveManager().switchPerspective("nspire");
		
		executeAction(e);
	}
	public void focusGained(FocusEvent e) {
		setImageAndDescription(e);
	}
	
	/**
	 * validate and repaint are needed because children were removed and added after layout.
	 */
	private void setImageAndDescription(AWTEvent e){
		previewImage.removeAll();
		descriptionPane.removeAll();	
		
		updateImageAndDescription(e);
	
		previewImage.validate();
		previewImage.repaint();
		descriptionPane.validate();
		descriptionPane.repaint();
	}
	
	/**
	 * Only the preview is cleared here, because welcomeDialog.setTitle empties and refills the
	 * description pane itself and also adds a new title panel to the dialog.
	 */
	private void setDefaultImageAndDescription(){
		previewImage.removeAll();
		previewImage.add(new JLabel(resourceManagement
				.getImageIcon("app.welcomeScreen.preview.welcomeDefault")));
		this.welcomeDialog.setTitle();
		previewImage.validate();
		previewImage.repaint();
	}
	
	//Adds the preview image and description for the source of the event
	protected abstract void updateImageAndDescription(AWTEvent e);

	//The Action to be executed when the clicked label is pressed inside the panel
	protected abstract void executeAction(ActionEvent e);

}
