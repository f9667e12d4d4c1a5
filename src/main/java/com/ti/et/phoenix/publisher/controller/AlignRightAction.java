package com.ti.et.phoenix.publisher.controller;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;

import javax.swing.text.StyleConstants;

/**
 * Aligns the paragraphs of the focused text box of the publish view (Right).
 */
public class AlignRightAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	public AlignRightAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Like the other align actions, it finds the target through the focus manager with null
		// first. Only ALIGN_RIGHT differs.
		TextPaneActions.align(TextPaneActions.getTarget(null, mFocusManager), StyleConstants.ALIGN_RIGHT);
	}
}
