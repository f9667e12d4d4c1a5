package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.model.PublishViewUndoableEdit;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;

import java.awt.Component;

/**
 * Undo entry of a focus move in the publish view: undoing or redoing it brings the focus back to
 * the item the user moved to, so the following undo steps act where the user can see them.
 * The two parameters depend on the kind of item: (problem, card) for a card, (sheet, index in
 * sheet) for another item, (sheet, -1) for a header or footer, (sheet, problem) for a problem bar.
 */
public class UndoableNavigation implements PublishViewUndoableEdit {

	private final int parameter1;
	private final int parameter2;
	private final PublishViewUtilities.UndoableNavigationAvailableTypes type;
	private final DocController mWnd;

	public UndoableNavigation(int parameter1, int parameter2, PublishViewUtilities.UndoableNavigationAvailableTypes type) {
		this.parameter1 = parameter1;
		this.parameter2 = parameter2;
		this.type = type;
		// Taken at construction, so undo acts on the document that was current then.
		this.mWnd = Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController();
	}

	public PublishViewUtilities.UndoableNavigationAvailableTypes getType() {
		return type;
	}

	private void focusItem() {
		// With no document or no publish view, nothing happens; undo and redo commands are not
		// refreshed either.
		if (mWnd == null || mWnd.getPublishViewPanel() == null) {
			return;
		}
		PagePanel pagePanel = mWnd.getPublishViewPanel().getPagePanel();
		Component target = null;
		switch (type) {
		case NSPIRE_OBJECT:
			target = pagePanel.getPVComponentOfCard(parameter1, parameter2);
			break;
		case MULTIMEDIA:
			target = pagePanel.getPVComponentOfMM(parameter1, parameter2);
			break;
		case HEADER:
			if (pagePanel.getPage(parameter1) != null) {
				target = pagePanel.getPage(parameter1).getHeaderPanel().getHeaderTextField();
			}
			break;
		case FOOTER:
			if (pagePanel.getPage(parameter1) != null) {
				target = pagePanel.getPage(parameter1).getFooterPanel().getFooterTextField();
			}
			break;
		case PROBLEM_BREAK:
			// A problem bar is found by its problem (parameter2) alone; the sheet is not used.
			target = pagePanel.getProblem(parameter2);
			break;
		default:
			break;
		}
		// The navigation state is recorded even when no target is found.
		pagePanel.setPrevTypeForNavigation(type);
		pagePanel.setPrevParameter1(parameter1);
		pagePanel.setPrevParameter2(parameter2);
		if (target != null) {
			// Only items on a draw panel are scrolled into view; headers, footers and bars just
			// get focus.
			if (target instanceof PublishViewComponent && ((PublishViewComponent) target).getDrawPanel() != null) {
				PublishViewComponent pvc = (PublishViewComponent) target;
				pagePanel.moveScrollToVisibleArea(pvc.getDrawPanel().getPageNumber(), pvc.getBounds());
			}
			target.requestFocus();
		}
		PublishViewWrapper.enableUndoRedoCmds();
	}

	@Override
	public void Do() {
	}

	@Override
	public void Undo() {
		focusItem();
	}

	@Override
	public void Redo() {
		focusItem();
	}

	@Override
	public void setInfoToKeep(long info) {
	}

	@Override
	public long getInfoToKeep() {
		return 0;
	}
}
