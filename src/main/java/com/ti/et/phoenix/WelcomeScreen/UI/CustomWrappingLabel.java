package com.ti.et.phoenix.WelcomeScreen.UI;

import java.awt.Cursor;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * A clickable label of the welcome screen: an icon and a text that wraps. Clicking it (or
 * pressing Space or Enter on it) sends an action whose command is its text.
 */
public class CustomWrappingLabel extends JButton {
	private static final long serialVersionUID = 1L;

	/** Width the text wraps at when the icon is above it. */
	private static final int VERTICAL_TEXT_WIDTH = 90;

	public CustomWrappingLabel(String text, ImageIcon icon) {
		this(text, icon, false);
	}

	/**
	 * @param text the text
	 * @param icon the icon
	 * @param vertical true to put the icon above the text, false to put it before it
	 */
	public CustomWrappingLabel(String text, ImageIcon icon, boolean vertical) {
		super(icon);
		if (vertical) {
			// Escaped so that &, < or > in the text show as written, not as HTML. At 90 pixels
			// wide, the text wraps under the icon.
			setText("<html><div style='text-align:center;width:" + VERTICAL_TEXT_WIDTH + "px'>" + escape(text)
					+ "</div></html>");
			setVerticalTextPosition(SwingConstants.BOTTOM);
			setHorizontalTextPosition(SwingConstants.CENTER);
		} else {
			setText("<html>" + escape(text) + "</html>");
			setHorizontalAlignment(SwingConstants.LEADING);
		}
		// The action command and accessible name are the raw text, not the HTML. A null text gives
		// an empty label and a null command.
		setActionCommand(text);
		getAccessibleContext().setAccessibleName(text);
		setMargin(new Insets(0, 0, 0, 0));
		// No border, fill or background, so only the icon and text show, like a label.
		setBorderPainted(false);
		setContentAreaFilled(false);
		setOpaque(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	private static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * @return the width the label needs
	 */
	public int getLabelWidth() {
		return getPreferredSize().width;
	}

	/**
	 * Lets the panel handle the label's clicks, mouse moves and focus.
	 *
	 * @param panel the welcome screen panel holding the label
	 */
	public void addEventListeners(WelcomeScreenGenericPanel panel) {
		addActionListener(panel);
		addMouseListener(panel);
		addFocusListener(panel);
	}
}
