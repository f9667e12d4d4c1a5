/*
 * Finds the item frame that owns the focused component and moves it to index 0 or to the last
 * index of its sheet's layered pane. In Swing, a lower index is painted in front. The new index is
 * recorded for undo through the frame's pop-up menu and saved on the frame, and then the sheet
 * arranges, revalidates and repaints.
 */
package com.ti.et.phoenix.publisher.controller;

import com.ti.et.phoenix.app.view.IFocusManager;
import com.ti.et.phoenix.publisher.model.NspireObject;
import com.ti.et.phoenix.publisher.view.DrawPanel;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewComponentPopUpMenu;

import java.awt.Component;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

/**
 * Stacking changes of the items of a sheet.
 */
final class ZOrderActions {

	private ZOrderActions() {
	}

	/**
	 * @return the item frame of the focused component, or null
	 */
	static PublishViewComponent getSelectedItem(IFocusManager focusManager) {
		// A null focus manager is treated as no focus.
		Object focused = focusManager == null ? null : focusManager.getCurrentFocusedComponent();
		if (focused instanceof PublishViewComponent) {
			return (PublishViewComponent) focused;
		}
		if (focused instanceof Component) {
			// Walks up the parents, so a focused viewer or text pane inside a frame resolves to
			// that frame, or to null if no frame encloses it.
			return (PublishViewComponent) SwingUtilities.getAncestorOfClass(PublishViewComponent.class, (Component) focused);
		}
		return null;
	}

	/**
	 * Moves the selected item to the front or to the back of its sheet and records the change for
	 * undo through the item's pop-up menu.
	 */
	static void moveSelected(IFocusManager focusManager, boolean toFront) {
		PublishViewComponent pvc = getSelectedItem(focusManager);
		if (pvc == null || pvc.getDrawPanel() == null) {
			return;
		}
		DrawPanel drawPanel = pvc.getDrawPanel();
		JLayeredPane pane = drawPanel.getLayeredPane();
		drawPanel.arrangeZOrder();
		// Front is index 0 and back is the last index. With 4 items on the sheet, sending to back
		// targets index 3.
		int target = toFront ? 0 : pane.getComponentCount() - 1;
		// The item is already in place, so no undo entry is recorded.
		if (pane.getComponentZOrder(pvc) == target) {
			return;
		}
		pane.setComponentZOrder(pvc, target);
		// The index is read back from the pane rather than taken from target.
		int finalZOrder = pane.getComponentZOrder(pvc);
		PublishViewComponentPopUpMenu popUp = pvc.getComponentListener() == null ? null : pvc.getComponentListener().getPopUp();
		if (popUp != null) {
			// Cards are keyed for undo by problem and card number, other content by page number
			// and index in page.
			if (pvc.getCompToResize() instanceof NspireObject) {
				popUp.addUndoRedoAction(pvc, finalZOrder, PagePanel.CompTypeForUndoRedoSpace.NSPIRE_OBJECT, pvc.getProblemNumber(),
						pvc.getCardNumber());
			} else {
				popUp.addUndoRedoAction(pvc, finalZOrder, PagePanel.CompTypeForUndoRedoSpace.MULTIMEDIA, drawPanel.getPageNumber(),
						pvc.getIndexInPage());
			}
		}
		pvc.setSavedZOrder(finalZOrder);
		drawPanel.arrangeZOrder();
		drawPanel.revalidate();
		drawPanel.repaint();
		pvc.requestFocus();
	}
}
