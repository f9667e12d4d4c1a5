package com.ti.et.phoenix.publisher.controller;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;

import java.awt.event.ActionEvent;

/**
 * Base of the clipboard actions (cut, copy, paste) of the text pane of the publish view whose
 * pop-up menu was opened (or of the focused one).
 */
public abstract class TextPaneEditAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	/**
	 * When this pane is showing it is preferred over the focused one (see
	 * TextPaneActions.getTarget).
	 */
	private PublishViewTextPane publishViewTextPane;

	protected TextPaneEditAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	public void setPublishViewTextPane(PublishViewTextPane textPane) {
		this.publishViewTextPane = textPane;
	}

	public PublishViewTextPane getPublishViewTextPane() {
		return publishViewTextPane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A null target means no pane is given or focused, and then nothing happens.
		PublishViewTextPane textPane = TextPaneActions.getTarget(publishViewTextPane, mFocusManager);
		if (textPane != null) {
			edit(textPane);
			// The focus returns to the pane after every edit, also when it was chosen through a
			// pop-up menu.
			textPane.requestFocus();
		}
	}

	/** Does the action's edit on the text pane. */
	protected abstract void edit(PublishViewTextPane textPane);
}
