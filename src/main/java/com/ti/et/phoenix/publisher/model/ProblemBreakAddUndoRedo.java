/*
 * Undoes and redoes the pasting of a problem into the publish view, in step with the document
 * engine's own undo of the paste. The constructor notes the new problem's bar (name, sheet,
 * height) and every card item of the problem, so it must run once they are on the sheets. The
 * engine's handle arrives later through setInfoToKeep. Undo lets the engine undo first, then
 * clears the problem's cards and bar and puts the other items back. Redo lets the engine redo,
 * then rebuilds the bar and cards from what was noted.
 */
package com.ti.et.phoenix.publisher.model;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.ProblemBreak;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewPage;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Undo record of a problem dropped onto the sheets (the engine pasted the problem). It keeps the
 * engine's own undo handle, where everything was before, and the new problem's bar and cards.
 */
public class ProblemBreakAddUndoRedo implements PublishViewUndoableEdit {

	/**
	 * Engine handle for this edit, 0 until setInfoToKeep is called; Undo and Redo pass it to the
	 * engine as is.
	 */
	private long nativeUndoRedoInfo = 0;

	private final int problemNumber;
	@SuppressWarnings("rawtypes")
	private final ArrayList initialState;
	/**
	 * True when the paste added a sheet; Undo then drops the last sheet if it is empty, and Redo
	 * appends one before the engine redo.
	 */
	private final boolean pageAdded;
	private final int cardIndexBefore;
	private final DocController mWnd;

	private String breakName;
	/**
	 * Sheet 1 and height 0 stand when no bar of the problem was found at construction; Redo then
	 * puts an unnamed bar at the top of sheet 1.
	 */
	private int breakPage = 1;
	private int breakY = 0;
	/**
	 * One entry per card item: card number, sheet, x, y, width, height; for example {2, 3, 40,
	 * 120, 300, 200} is card 2 at (40, 120) on sheet 3, 300 by 200.
	 */
	private final List<int[]> cards = new ArrayList<int[]>();

	@SuppressWarnings("rawtypes")
	public ProblemBreakAddUndoRedo(int problemNumber, ArrayList initialState, boolean pageAdded, int cardIndexBefore) {
		this.problemNumber = problemNumber;
		this.initialState = initialState;
		this.pageAdded = pageAdded;
		this.cardIndexBefore = cardIndexBefore;
		// Taken once here, so Undo and Redo act on the document focused when the paste was
		// recorded, whatever document has the focus later.
		this.mWnd = Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController();
		recordProblem();
	}

	private PagePanel getPagePanel() {
		return mWnd.getPublishViewPanel().getPagePanel();
	}

	/**
	 * Notes the bar and the cards of the added problem as they are now.
	 */
	private void recordProblem() {
		PagePanel pagePanel = getPagePanel();
		ProblemBreak pb = pagePanel.getProblem(problemNumber);
		if (pb != null) {
			breakName = pb.getProblemBreakName();
			breakPage = pb.getParentPage().getPageNumber();
			breakY = pb.getY();
		}
		for (PublishViewPage page : pagePanel.getReportPages()) {
			for (Component c : page.getDrawPanel().getLayeredPane().getComponents()) {
				// Only items showing a card of this problem are noted; text, image and video items
				// of the problem are left out.
				if (c instanceof PublishViewComponent && ((PublishViewComponent) c).getCompToResize() instanceof NspireObject
						&& ((PublishViewComponent) c).getProblemNumber() == problemNumber) {
					PublishViewComponent pvc = (PublishViewComponent) c;
					Rectangle r = pvc.getBounds();
					cards.add(new int[] { pvc.getCardNumber(), page.getPageNumber(), r.x, r.y, r.width, r.height });
				}
			}
		}
	}

	@Override
	public void Do() {
	}

	@Override
	public void Undo() {
		// The engine undoes its paste first, and the sheets are then brought in line with it.
		PublishViewWrapper.UndoCommonCodeFunction(nativeUndoRedoInfo);
		PagePanel pagePanel = getPagePanel();
		for (PublishViewPage page : pagePanel.getReportPages()) {
			for (Component c : page.getDrawPanel().getLayeredPane().getComponents()) {
				if (c instanceof PublishViewComponent && ((PublishViewComponent) c).getCompToResize() instanceof NspireObject
						&& ((PublishViewComponent) c).getProblemNumber() == problemNumber) {
					page.getDrawPanel().remove((PublishViewComponent) c);
				}
			}
		}
		ProblemBreak pb = pagePanel.getProblem(problemNumber);
		if (pb != null) {
			pb.removeProblem();
		}
		// Only after the problem's own cards and bar are gone do the other bars and items go back
		// where they were before the paste.
		pagePanel.restoreStateOfComponents(initialState, true);
		if (pageAdded) {
			PublishViewPage last = pagePanel.getLastReportPage();
			// The last sheet goes only when it holds nothing and is not the only sheet, so at
			// least one sheet remains.
			if (last.getDrawPanel().getLayeredPane().getComponentCount() == 0 && pagePanel.getReportPages().size() > 1) {
				pagePanel.removePublishViewPage(last);
			}
		}
		// 2036 is the code the card-ordering list names GO_TO_PAGE_COMMAND; here it is given the
		// card index noted before the paste.
		ApplWrapper.DoCommand(mWnd.getExecContext().getId(), 2036, cardIndexBefore);
		PublishViewWrapper.enableUndoRedoCmds();
	}

	@Override
	public void Redo() {
		PagePanel pagePanel = getPagePanel();
		if (pageAdded) {
			// The added sheet comes back before the engine redo and before items are restored onto
			// it.
			pagePanel.createNewReportPage();
		}
		PublishViewWrapper.RedoCommonCodeFunction(nativeUndoRedoInfo);
		// Bars and items of this problem number and above move up one, freeing the number; doing
		// this after rebuilding the bar and cards would shift them too.
		pagePanel.reindexProblemsAfterAdd(problemNumber);
		pagePanel.restoreStateOfComponents(initialState, false);
		// Sheets are appended until the noted sheet exists, since getPage returns null past the
		// end.
		while (breakPage > pagePanel.getReportPages().size()) {
			pagePanel.createNewReportPage();
		}
		ProblemBreak pb = new ProblemBreak(pagePanel.getPage(breakPage), problemNumber);
		if (breakName != null) {
			pb.setProblemBreakName(breakName);
		}
		pb.addAt(breakY);
		for (int[] card : cards) {
			while (card[1] > pagePanel.getReportPages().size()) {
				pagePanel.createNewReportPage();
			}
			NspireObject obj = new NspireObject(problemNumber, card[0], mWnd);
			obj.addToSheet(new java.awt.Point(card[2], card[3]), pagePanel.getPage(card[1]).getDrawPanel(), -1);
			// The noted size goes on the item wrapping the card; when addToSheet left the card
			// without a parent, the size is skipped.
			if (obj.getParent() != null) {
				obj.getParent().setSize(card[4], card[5]);
			}
		}
		pagePanel.revalidate();
		pagePanel.repaint();
		PublishViewWrapper.enableUndoRedoCmds();
	}

	@Override
	public void setInfoToKeep(long info) {
		nativeUndoRedoInfo = info;
	}

	@Override
	public long getInfoToKeep() {
		return nativeUndoRedoInfo;
	}
}
