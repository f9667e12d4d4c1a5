package com.ti.et.phoenix.publisher.controller;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.ProblemBreak;
import com.ti.et.phoenix.publisher.view.PublishViewPanel;

import java.awt.event.ActionEvent;

/**
 * Removes the focused problem (its bar, and in the engine its pages); the engine calls back and
 * the later problems are renumbered. The first problem of a document stays.
 */
public class RemoveProblemBreakAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	/** Engine command that deletes the current problem. */
	private static final int DELETE_PROBLEM_COMMAND = 2023;

	public RemoveProblemBreakAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		updateCurrentDocument();
		if (mWnd == null || !PublishViewUtilities.isCurrentDocPublishView()) {
			return;
		}
		long id = mWnd.getExecContext().getId();
		PagePanel pagePanel = mWnd.getPublishViewPanel().getPagePanel();
		int problem;
		// A focused problem bar names the problem. Otherwise the page panel's focused problem is
		// used.
		if (mFocusManager.getCurrentFocusedComponent() instanceof ProblemBreak) {
			problem = ((ProblemBreak) mFocusManager.getCurrentFocusedComponent()).getProblemNumber();
		} else {
			problem = pagePanel.getProblemWithFocus();
		}
		// A value below 1 falls back to property 2 of the document.
		if (problem < 1) {
			problem = DocProperty.getProperty(id, 2);
		}
		// Problem 1 is never removed. Nothing is removed either when property 5 is below 2.
		if (problem <= 1 || DocProperty.getProperty(id, 5) < 2) {
			return;
		}
		int firstCard = DocProperty.getStartingCardIndexForProblem(id, problem);
		// DELETE_PROBLEM_COMMAND gets 0 as its argument. Command 2036 is therefore sent first with
		// the problem's starting card index, and the order must stay.
		ApplWrapper.DoCommand(id, 2036, firstCard);
		ApplWrapper.DoCommand(id, DELETE_PROBLEM_COMMAND, 0);
		PublishViewPanel.setPublishViewDocDirty(true);
	}
}
