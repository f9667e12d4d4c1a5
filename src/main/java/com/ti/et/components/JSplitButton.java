package com.ti.et.components;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A button with a drop-down arrow beside it: the button does its own action, the arrow opens a
 * menu of other choices.
 */
public class JSplitButton extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JButton button;
	private final JButton arrow = new BasicArrowButton(BasicArrowButton.SOUTH);
	private final JPopupMenu popupMenu = new JPopupMenu();

	public JSplitButton(String text) {
		super(new BorderLayout());
		setOpaque(false);
		button = new JButton(text);
		// The margin is 2 px above and below and 6 px left and right.
		button.setMargin(new Insets(2, 6, 2, 6));
		add(button, BorderLayout.CENTER);
		add(arrow, BorderLayout.EAST);
		arrow.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// getHeight is the split button's, so the menu opens right under the whole panel,
				// aligned with its left edge.
				popupMenu.show(JSplitButton.this, 0, getHeight());
			}
		});
	}

	/**
	 * @return the main button
	 */
	public JButton getButton() {
		return button;
	}

	/**
	 * @return the menu the arrow opens
	 */
	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	/**
	 * @param text the text of the main button
	 */
	public void setText(String text) {
		button.setText(text);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Disabling a panel does not reach its children, so both buttons are set as well.
		super.setEnabled(enabled);
		button.setEnabled(enabled);
		arrow.setEnabled(enabled);
	}
}
