/*
 * Asks the engine to insert a problem and, if the engine reports a change, registers an undo
 * record for it. Several values are read before the command: document properties 4 and 5, the
 * initial state list of the sheet components and the sheet count. After a successful insert, the
 * final state is written into the same list. The record also notes whether the sheet count grew. A
 * problem is activated first unless the insert came from the context menu.
 */
package com.ti.et.phoenix.publisher.controller;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.model.ProblemBreakAddUndoRedo;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.PublishViewPanel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

/**
 * Inserts a new problem after the problem in use; the engine calls back and the new problem's bar
 * is placed (at the clicked point when the sheet menu was used). Undoable.
 */
public class ProblemBreakAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	/** Engine command that inserts a problem after the current one. */
	private static final int INSERT_PROBLEM_COMMAND = 2005;

	public ProblemBreakAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void actionPerformed(ActionEvent e) {
		updateCurrentDocument();
		if (mWnd == null || !PublishViewUtilities.isCurrentDocPublishView()) {
			return;
		}
		long id = mWnd.getExecContext().getId();
		PagePanel pagePanel = mWnd.getPublishViewPanel().getPagePanel();
		// Runs before the snapshot below, so the values read there reflect the card index it sets.
		PublishViewUtilities.setCurCardIdxForInsert();
		if (!com.ti.et.phoenix.publisher.view.ProblemBreak.isContextInsertion()) {
			PublishViewUtilities.activateProblemForPublishView();
		}
		// These reads must come before DoCommand, since the engine's callback changes the document
		// and the sheets.
		int cardBefore = DocProperty.getProperty(id, 4);
		int problemsBefore = DocProperty.getProperty(id, 5);
		ArrayList state = pagePanel.createInitialStateListOfComponents();
		int pagesBefore = pagePanel.getReportPages().size();
		ApplWrapper.DoCommand(id, INSERT_PROBLEM_COMMAND, 0);
		// An unchanged property 5 means nothing was inserted. The context flag is cleared so the
		// next insert isn't taken as a context one, and no undo record is made.
		if (DocProperty.getProperty(id, 5) == problemsBefore) {
			com.ti.et.phoenix.publisher.view.ProblemBreak.setContextInsertion(false);
			return;
		}
		int newProblem = DocProperty.getProperty(id, 2);
		pagePanel.updateFinalStateOfComponents(state);
		// Sheets were added if the count grew. For example, 3 sheets before and 4 after gives
		// true.
		PublishViewWrapper.AddPVDoubleGenericAction(new ProblemBreakAddUndoRedo(newProblem, state,
				pagePanel.getReportPages().size() > pagesBefore, cardBefore));
		PublishViewWrapper.enableUndoRedoCmds();
		PublishViewPanel.setPublishViewDocDirty(true);
	}
}
