package com.ti.et.nspirews.view;

import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * The font part of the format toolbar: font name and size, bold, italic, underline,
 * strikethrough, superscript, subscript and larger/smaller text. It styles the publish view text
 * with focus; the buttons show the style at its caret.
 */
public class NspireFontToolBar extends JToolBar {

	private static final long serialVersionUID = 1L;

	/**
	 * What the toolbar can style now: nothing, or a publish view text.
	 */
	public static enum EnableStatus {
		DISABLED, PUBLISH_VIEW
	}

	private final ADocumentApplication mApp;
	private final TextFontCombos textFontCombos = new TextFontCombos();
	private final List<AbstractButton> buttons = new ArrayList<AbstractButton>();
	private final JToggleButton boldButton;
	private final JToggleButton italicButton;
	private final JToggleButton underlineButton;
	private final JToggleButton strikethroughButton;
	private final JToggleButton superscriptButton;
	private final JToggleButton subscriptButton;
	private EnableStatus enableStatus;
	/** Set while the choosers are updated from the text, so they do not style it back. */
	private boolean updating;

	/**
	 * @param app the documents workspace, whose action manager holds the text style actions
	 */
	public NspireFontToolBar(ADocumentApplication app) {
		mApp = app;
		setFloatable(false);
		setRollover(true);
		setName("fontToolBar");

		add(textFontCombos.getFontTypeCombo());
		add(textFontCombos.getFontSizeCombo());
		addSeparator();
		boldButton = addToggle("action.Bold");
		italicButton = addToggle("action.Italic");
		underlineButton = addToggle("action.Underline");
		strikethroughButton = addToggle("action.Strikethrough");
		superscriptButton = addToggle("action.Superscript");
		subscriptButton = addToggle("action.Subscript");
		addSeparator();
		addButton("action.IncreaseTextSize");
		addButton("action.DecreaseTextSize");

		textFontCombos.getFontTypeCombo().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object family = textFontCombos.getFontTypeCombo().getSelectedItem();
				// The family is null when the chooser has no selection, and nothing is styled
				// then.
				if (!updating && family != null) {
					MutableAttributeSet change = new SimpleAttributeSet();
					StyleConstants.setFontFamily(change, family.toString());
					applyToText(change);
				}
			}
		});
		textFontCombos.getFontSizeCombo().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object size = textFontCombos.getFontSizeCombo().getSelectedItem();
				if (!updating && size != null) {
					try {
						MutableAttributeSet change = new SimpleAttributeSet();
						// Surrounding spaces are trimmed, so " 12 " gives 12. Text that is not a
						// number styles nothing, and the choosers are reset from the text at the
						// caret.
						StyleConstants.setFontSize(change, Integer.parseInt(size.toString().trim()));
						applyToText(change);
					}
					catch (NumberFormatException ex) {
						updateToolbarButtons();
					}
				}
			}
		});
		// Starts disabled until the workspace sets the publish view status.
		setEnableStatus(EnableStatus.DISABLED);
	}

	private JToggleButton addToggle(String key) {
		JToggleButton button = new JToggleButton(mApp.getActionManager().getAction(key));
		initButton(button);
		return button;
	}

	private void addButton(String key) {
		initButton(new JButton(mApp.getActionManager().getAction(key)));
	}

	private void initButton(AbstractButton button) {
		Action action = button.getAction();
		// Icon-only when the action has a small icon. Otherwise the action's text is shown.
		if (action != null && action.getValue(Action.SMALL_ICON) != null) {
			button.setHideActionText(true);
		}
		// the text keeps the focus while it is styled
		button.setFocusable(false);
		buttons.add(button);
		add(button);
	}

	/**
	 * @return the font name and size choosers
	 */
	public TextFontCombos getTextFontCombos() {
		return textFontCombos;
	}

	/**
	 * @return what the toolbar can style now
	 */
	public EnableStatus getEnableStatus() {
		return enableStatus;
	}

	/**
	 * Enables the toolbar for a publish view text, or disables it.
	 *
	 * @param status the new status
	 */
	public void setEnableStatus(EnableStatus status) {
		enableStatus = status;
		boolean enabled = status == EnableStatus.PUBLISH_VIEW;
		textFontCombos.getFontTypeCombo().setEnabled(enabled);
		textFontCombos.getFontSizeCombo().setEnabled(enabled);
		for (AbstractButton button : buttons) {
			// The action is disabled too, because a button follows its action's enabled changes
			// and would otherwise be switched back by it.
			if (button.getAction() != null) {
				button.getAction().setEnabled(enabled);
			}
			button.setEnabled(enabled);
		}
	}

	/**
	 * Shows the style at the caret of the publish view text with focus.
	 */
	public void updateToolbarButtons() {
		// Does nothing unless the recorded component is a publish view text.
		PublishViewTextPane pane = getTextPane();
		if (pane != null) {
			updatePVToolBarButtons(pane.getCharacterAttributes());
		}
	}

	/**
	 * Shows the given text style in the toolbar.
	 *
	 * @param attributes the style of the text at the caret
	 */
	public void updatePVToolBarButtons(AttributeSet attributes) {
		// The finally block clears the flag even when reading the style throws, so later choices
		// still style the text.
		updating = true;
		try {
			boldButton.setSelected(StyleConstants.isBold(attributes));
			italicButton.setSelected(StyleConstants.isItalic(attributes));
			underlineButton.setSelected(StyleConstants.isUnderline(attributes));
			strikethroughButton.setSelected(StyleConstants.isStrikeThrough(attributes));
			superscriptButton.setSelected(StyleConstants.isSuperscript(attributes));
			subscriptButton.setSelected(StyleConstants.isSubscript(attributes));
			textFontCombos.getFontTypeCombo().setSelectedItem(StyleConstants.getFontFamily(attributes));
			// The size is selected as an Integer, so it matches only chooser items equal to that
			// Integer.
			textFontCombos.getFontSizeCombo().setSelectedItem(Integer.valueOf(StyleConstants.getFontSize(attributes)));
		}
		finally {
			updating = false;
		}
	}

	private void applyToText(MutableAttributeSet change) {
		PublishViewTextPane pane = getTextPane();
		// Read-only text, and any status other than publish view, leave the text unstyled.
		if (pane != null && pane.isEditable() && enableStatus == EnableStatus.PUBLISH_VIEW) {
			// With false, the change is merged into the existing style, so changing the font keeps
			// bold and the rest.
			pane.setCharacterAttributes(change, false);
			pane.requestFocusInWindow();
		}
	}

	private PublishViewTextPane getTextPane() {
		// This uses the recorded component rather than the current focus owner. The focus may be
		// in a chooser at this moment, and choosers are never recorded.
		Component focused = mApp.focusManager().getCurrentFocusedComponent();
		return (focused instanceof PublishViewTextPane) ? (PublishViewTextPane) focused : null;
	}
}
