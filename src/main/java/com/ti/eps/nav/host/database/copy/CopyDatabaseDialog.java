/*
 * Asks whether to copy the existing database or start a new one, as the first modal step of
 * CopyDatabaseController's loop. The copy button only hides the dialog, leaving the controller's
 * state as it was, so the controller goes on to the progress dialog. The new-database button and
 * closing the window both set NEW before hiding, which ends the loop.
 */
package com.ti.eps.nav.host.database.copy;

import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextPane;

public class CopyDatabaseDialog extends GenericCopyDatabaseDialog {

	private static final long serialVersionUID = 1L;
	private JTextPane labelText;
	private JButton newDBButton;
	private JButton copyDBButton;
	private CopyDatabaseController copyDBController; 
	
	public CopyDatabaseDialog(JFrame jFrameParentDialog, CopyDatabaseController controller){
		super(jFrameParentDialog);
		this.copyDBController = controller;
		this.setName("dlgCopyDatabaseDialog");
		createDialog();
	}
	  
	private void createDialog(){
		initComponents();
	    setTitle(MessageUtils.lookupMessage("Dialog.CopyDatabase.Copy.Title"));
	    labelText.setText(MessageUtils.lookupMessage("Dialog.CopyDatabase.Copy.Message"));
	    setPanelTexts();
	    // Runs last so that the pack() inside addPanels measures the buttons after their actions
	    // have given them their texts.
	    doubleButtonDialog();
	}

	private void initComponents() {
		labelText = new JTextPane();
		labelText.setEditable(false);
		labelText.setFocusable(false);
		labelText.setBackground(Color.WHITE);
		// The second button sits in the left column of doubleButtonDialog and holds the
		// new-database choice; the first button, on the right, holds copy.
		newDBButton=getSecondButton();
		newDBButton.setAction(new NewDBAction());
		copyDBButton=getFirstButton();
		copyDBButton.setAction(new CopyDBAction());
	}
	
	private void setPanelTexts()
	{
		getMainPanel().setLayout(new BorderLayout());
		getMainPanel().add(labelText);
	}

	/**
	 * Reuses NewDBAction so that closing the box and clicking the button record the same NEW
	 * state; the null event is passed because that action ignores its argument.
	 */
	@Override
	protected void windowClosing() {
		// Closing the window acts like choosing a new database
		newDBButton.getAction().actionPerformed(null);
	}

	private class CopyDBAction extends AbstractAction {
		
		private static final long serialVersionUID = 1L;

		public CopyDBAction(){
			putValue(AbstractAction.NAME,  MessageUtils.lookupMessage("Dialog.CopyDatabase.Copy.CopyText.Button"));
		}

		@Override
		public void actionPerformed(ActionEvent arg0) {
			setVisible(false);
		}
	}	
	private class NewDBAction extends AbstractAction {
		
		private static final long serialVersionUID = 1L;

		public NewDBAction(){
			putValue(AbstractAction.NAME,  MessageUtils.lookupMessage("Dialog.CopyDatabase.Copy.NewText.Button"));
		}

		@Override
		public void actionPerformed(ActionEvent arg0) {
			copyDBController.setState(CopyDatabaseController.State.NEW);
			setVisible(false);
		}

	}
	
}
