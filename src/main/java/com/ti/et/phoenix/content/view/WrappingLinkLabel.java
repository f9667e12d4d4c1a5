package com.ti.et.phoenix.content.view;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button drawn as a link: an icon and an underlined text that wraps inside the label's width.
 * Activating it (click, Space or Enter) runs its action; the text stays the one it was made with.
 */
public class WrappingLinkLabel extends JButton {

	private static final long serialVersionUID = -2467396930342612812L;

	private static final Color LINK_COLOR = new Color(0, 51, 153);

	private final String realText;

	private Action linkAction;

	public WrappingLinkLabel(String text, Icon icon) {
		super(icon);
		// Null text is kept as "", so getRealText never returns null.
		this.realText = text == null ? "" : text;
		// HTML text lets the button wrap inside its width, and the underline makes it look like a
		// link.
		setText(toHtml(realText));
		setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
		setBorderPainted(false);
		setContentAreaFilled(false);
		// The focus ring is still painted, so keyboard users can see which link has the focus.
		setFocusPainted(true);
		setForeground(LINK_COLOR);
		setIconTextGap(4);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	/**
	 * @return the text the label was made with, without the markup used to show it
	 */
	public String getRealText() {
		return realText;
	}

	/**
	 * Runs the action when the link is activated. Unlike {@link JButton#setAction(Action)} the
	 * action's name does not replace the link text.
	 */
	@Override
	public void setAction(Action action) {
		// The previous action is detached first, so a replaced action no longer runs.
		if (linkAction != null) {
			removeActionListener(linkAction);
		}
		linkAction = action;
		if (action != null) {
			addActionListener(action);
			// The enabled state is copied once, here; later changes to the action's enabled state
			// do not reach the label.
			setEnabled(action.isEnabled());
		}
	}

	@Override
	public Action getAction() {
		return linkAction;
	}

	private static String toHtml(String text) {
		// "&" is escaped first, so the entities added for "<" and ">" are not escaped again: "a<b"
		// becomes "a&lt;b".
		String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<html><u>" + escaped + "</u></html>";
	}
}
