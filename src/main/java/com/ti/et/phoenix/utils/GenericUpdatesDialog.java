package com.ti.et.phoenix.utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Base of the update and product-improvement dialogs: a main panel above a row of one or two
 * buttons.
 */
public class GenericUpdatesDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	protected JPanel mainPanel = new JPanel();
	protected JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
	/**
	 * Both buttons are created empty; subclasses set their text and actions.
	 */
	protected JButton firstButton = new JButton();
	protected JButton secondButton = new JButton();

	public GenericUpdatesDialog(JFrame parent) {
		super(parent);
		getContentPane().setLayout(new BorderLayout());
		mainPanel.setBackground(Color.WHITE);
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
	}

	public JPanel getMainPanel() {
		return mainPanel;
	}

	public JPanel getButtonsPanel() {
		return buttonsPanel;
	}

	public JButton getFirstButton() {
		return firstButton;
	}

	public JButton getSecondButton() {
		return secondButton;
	}

	/**
	 * Shows only the second button, then lays the dialog out at its preferred size.
	 */
	public void singleButtonDialog() {
		// Clearing first means either layout method can be called repeatedly without duplicating
		// buttons.
		buttonsPanel.removeAll();
		// The single-button layout shows secondButton, so the button that must always be present
		// belongs there.
		buttonsPanel.add(secondButton);
		// Packing after the button change makes the size fit; centring comes after pack because it
		// uses that size.
		pack();
		setLocationRelativeTo(getOwner());
	}

	/**
	 * Shows both buttons, then lays the dialog out at its preferred size.
	 */
	public void doubleButtonDialog() {
		buttonsPanel.removeAll();
		buttonsPanel.add(firstButton);
		buttonsPanel.add(secondButton);
		pack();
		setLocationRelativeTo(getOwner());
	}
}
