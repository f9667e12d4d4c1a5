/*
 * Opens the question picker dialog for the application. Unlike the document actions, it does not
 * refresh the current document first.
 */
package com.ti.et.document.actions.controller.insert;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.questionPicker.view.QuestionPickerDialog;

import java.awt.event.ActionEvent;

/**
 * Opens the question picker, which inserts a Question page of the chosen type.
 */
public class ShowQuestionPickerDialog extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	public ShowQuestionPickerDialog(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		new QuestionPickerDialog(mApp).showDialog();
	}
}
