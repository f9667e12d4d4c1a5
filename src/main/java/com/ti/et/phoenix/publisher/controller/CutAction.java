package com.ti.et.phoenix.publisher.controller;

import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;

/**
 * Cut of the text pane of the publish view whose pop-up menu was opened (or of the focused one).
 */
public class CutAction extends TextPaneEditAction {

	private static final long serialVersionUID = 1L;

	public CutAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	protected void edit(PublishViewTextPane textPane) {
		// Only the cut happens here; the parent class chooses which text pane is passed in.
		textPane.doCut();
	}
}
