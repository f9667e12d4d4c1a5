package com.ti.et.phoenix.toolpalette;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitButton;

import javax.swing.Action;
import javax.swing.JToolBar;

/**
 * Tool bar of the application: plain buttons made from actions, and split buttons with a drop-down
 * menu.
 */
public class PhxToolBar extends JToolBar {

	private static final long serialVersionUID = -1960812806519624302L;

	public PhxToolBar() {
		super();
		// Both constructors make the bar fixed in place and highlight the button under the mouse.
		setFloatable(false);
		setRollover(true);
	}

	public PhxToolBar(String name) {
		super(name);
		setFloatable(false);
		setRollover(true);
	}

	/**
	 * Adds a split button at the end of the tool bar.
	 */
	public void addToolBarSplitButton(JideSplitButton button) {
		// Not focusable, so clicking the button leaves the keyboard focus where it was.
		button.setFocusable(false);
		add(button);
	}

	/**
	 * Adds a button for the action at the end of the tool bar; the button shows the action's icon,
	 * and its name as tool tip.
	 *
	 * @return the new button
	 */
	public JideButton createToolBarButton(Action action) {
		// Built from the action, so the button's enabled state follows the action's.
		JideButton button = new JideButton(action);
		// Only when the action has an icon does the button drop its text; the name then appears in
		// the tool tip instead.
		if (button.getIcon() != null) {
			button.setText(null);
		}
		Object desc = action.getValue(Action.SHORT_DESCRIPTION);
		// Falls back to the action's name when there is no short description. The tool tip stays
		// empty when neither is set.
		button.setToolTipText(desc != null ? desc.toString() : (String) action.getValue(Action.NAME));
		button.setFocusable(false);
		add(button);
		return button;
	}
}
