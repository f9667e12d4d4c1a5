/*
 * Provides the shared shell for the copy-database dialogs: a modal, non-resizable 450x200 JDialog
 * with a white message panel in the centre and a button row at the bottom. Subclasses fill
 * getMainPanel, give actions to the two buttons, then call singleButtonDialog or
 * doubleButtonDialog. Those methods place the buttons and run addPanels, which packs the dialog
 * and centres it over its parent. A window listener sends the close box to the overridable
 * windowClosing hook.
 */
package com.ti.eps.nav.host.database.copy;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class GenericCopyDatabaseDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	public static final int DEFAULT_WIDTH = 450;
	public static final int DEFAULT_HEIGHT = 200;
	private JPanel mainPanel;
	private JPanel panelButtons;
	private JButton firstButton;
	private JButton secondButton;
	private JFrame parentFrame;
	
	public GenericCopyDatabaseDialog(final JFrame jFrameParentDialog) {
		super(jFrameParentDialog);
		parentFrame = jFrameParentDialog;
		this.setIconImage(null);
		createDialog();
		this.setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
		this.setResizable(false);
		// Modal, so setVisible(true) blocks the caller until the dialog is hidden;
		// CopyDatabaseController's loop depends on this.
		this.setModal(true);
		
		addWindowListener(new DBWindowListener(this));
	}

	/**
	 * Only builds the panels and buttons; nothing is added to the dialog until addPanels, so
	 * subclasses can fill them first.
	 */
	private void createDialog(){
		  setLayout(new BorderLayout());
		  mainPanel = new JPanel();
		  mainPanel.setBackground(Color.white);
		  mainPanel.setBorder(new EmptyBorder(40, 20,10, 20));
	      panelButtons = new JPanel();
	      firstButton=new JButton();
		  firstButton.setMargin( new Insets( 1, 5, 1, 5 ));
		  secondButton=new JButton();
		  secondButton.setMargin( new Insets( 1, 5, 1, 5 ));
	}
	
	/**
	 * Uses only firstButton and pushes it to the right edge of the button row.
	 */
	public void singleButtonDialog() {
		  JPanel singlePanel=new JPanel(new GridBagLayout());
		  GridBagConstraints gbc = new GridBagConstraints(); 
		  gbc.insets = new Insets(5, 10, 5, 10);
	      singlePanel.add(firstButton, gbc);
	      panelButtons.setLayout(new BorderLayout());
	      panelButtons.add(singlePanel, BorderLayout.EAST);
		  addPanels();	
	}
	  
	/**
	 * secondButton goes in column 0 and firstButton in column 1, so the first button ends up on
	 * the right.
	 */
	public void doubleButtonDialog() {
		JPanel trinityPanel=new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints(); 
	    gbc.fill = GridBagConstraints.HORIZONTAL; 
	    gbc.gridx = 0;
	    gbc.gridy = 0;
	    gbc.insets = new Insets(5, 5, 5, 5);
	    trinityPanel.add(secondButton, gbc);
	    gbc.gridx = 1;
	    gbc.gridy = 0;
	    gbc.insets = new Insets(5, 5, 5, 5);
	    trinityPanel.add(firstButton, gbc);
	    panelButtons.add(trinityPanel);
		addPanels();
	}
	  
	public void addPanels() {
		add(mainPanel,BorderLayout.CENTER);
		add(panelButtons,BorderLayout.PAGE_END);
		pack();
		// Button widths are known only after the first pack(). With 30 px for spacing, two 220 px
		// buttons give 470, which is more than 450, so the dialog widens to 470 and is packed
		// again. In the single-button layout secondButton was never added, so its width stays 0.
		int btnsWidth = firstButton.getWidth()+secondButton.getWidth()+30;
		if (btnsWidth > DEFAULT_WIDTH) {
			this.setPreferredSize(new Dimension(btnsWidth, DEFAULT_HEIGHT));
			pack();
		}
		this.setLocationRelativeTo(parentFrame);
	}

	public JPanel getMainPanel(){
		return mainPanel;
	}
	  
	public JPanel getButtonsPanel() {
		return panelButtons;
	}
	  
	public JButton getFirstButton() {
		return firstButton;
	}
	  
	public JButton getSecondButton() {
		return secondButton;
	}
	  
	/**
	 * The default behaviour just hides the dialog, which returns control from a modal
	 * setVisible(true); subclasses override it to record a state or to ignore the close.
	 */
	protected void windowClosing() {
		// Functionality if the window is closing
	    setVisible(false);
	}
	  
	/**
	 * Forwards only windowClosing to the dialog it was given; every other window event is ignored.
	 */
	private class DBWindowListener implements WindowListener {
		private GenericCopyDatabaseDialog dialog;
			
		public DBWindowListener(GenericCopyDatabaseDialog dialog){
			this.dialog = dialog;
		}
				
		@Override
		public void windowOpened(WindowEvent e) {
		}
		@Override
		public void windowClosing(WindowEvent e) {
			dialog.windowClosing();
		}
		@Override
		public void windowClosed(WindowEvent e) {
		}
		@Override
		public void windowIconified(WindowEvent e) {
		}
		@Override
		public void windowDeiconified(WindowEvent e) {
		}
		@Override
		public void windowActivated(WindowEvent e) {
		}
		@Override
		public void windowDeactivated(WindowEvent e) {
		}
	 }

}
