package com.ti.et.nspirews.actions.controller;

import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.nspirews.view.NspirePerspective;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;

/**
 * Base of the font toolbar actions. Each changes the character attributes of the selection of
 * the publish view text with focus (or the attributes of the next typed text when nothing is
 * selected), then brings the font toolbar in line.
 */
abstract class AbstractTextStyleAction extends NspireAbstractAction {

	/**
	 * Every action class here keeps serialVersionUID at 1L.
	 */
	private static final long serialVersionUID = 1L;

	AbstractTextStyleAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A true result from NspireModalManager.consumeAction() ends the action with no change.
		if (NspireModalManager.consumeAction()) {
			return;
		}
		PublishViewTextPane pane = getTextPane();
		// Focus outside a publish view text, or a pane that is not editable, leaves the text
		// untouched.
		if (pane == null || !pane.isEditable()) {
			return;
		}
		// The change starts empty, so only the attributes that changeAttributes sets are applied.
		MutableAttributeSet change = new SimpleAttributeSet();
		changeAttributes(pane.getCharacterAttributes(), change);
		// With replace false, the change merges into the existing attributes and keeps the rest of
		// the styling.
		pane.setCharacterAttributes(change, false);
		// getTextPane reads the focused component, so focus goes back to the pane for the next
		// style action.
		pane.requestFocusInWindow();
		// Only an NspirePerspective has a font toolbar to refresh.
		if (mApp.getPerspective() instanceof NspirePerspective) {
			((NspirePerspective) mApp.getPerspective()).getFontToolBar().updateToolbarButtons();
		}
	}

	/**
	 * @return the publish view text with focus, or null
	 */
	protected PublishViewTextPane getTextPane() {
		Component focused = mFocusManager.getCurrentFocusedComponent();
		return (focused instanceof PublishViewTextPane) ? (PublishViewTextPane) focused : null;
	}

	/**
	 * Puts the attributes to change into change.
	 *
	 * @param current the attributes at the caret
	 * @param change receives the new attributes
	 */
	abstract void changeAttributes(AttributeSet current, MutableAttributeSet change);
}
