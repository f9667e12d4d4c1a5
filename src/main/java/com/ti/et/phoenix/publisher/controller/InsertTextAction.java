/*
 * Builds a text pane holding the localized default text and lets the publish view utilities place
 * it, first at the context-menu point and then, if that fails, without context. Once the pane sits
 * inside a PublishViewComponent frame, the insert is registered as an undoable action. That action
 * carries the placement, the frame's size, its saved stacking, its index in the page and the
 * pane's document. After that the problem is activated and the document is marked dirty.
 */
package com.ti.et.phoenix.publisher.controller;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.document.view.CardViewer;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.model.InsertPublishViewTextObject;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewPanel;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.event.ActionEvent;

import javax.swing.text.StyledDocument;

/**
 * Insert > Text of a publish view: a new text box with the default text, at the clicked point
 * (sheet menu) or in the visible area, as an undoable insert.
 */
public class InsertTextAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	public InsertTextAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	/**
	 * Enabled in a publish view when no card has the focus.
	 */
	public boolean isInsertTextEnabled() {
		// True only in a publish view whose focused component is not a CardViewer.
		return PublishViewUtilities.isCurrentDocPublishView()
				&& !(mApp.getFocusManager().getCurrentFocusedComponent() instanceof CardViewer);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		updateCurrentDocument();
		if (mWnd == null || !PublishViewUtilities.isCurrentDocPublishView()) {
			return;
		}
		PublishViewPanel pvPanel = mWnd.getPublishViewPanel();
		PublishViewTextPane textPane = new PublishViewTextPane(MessageUtils.lookupMessage("publishView.textPane.defaultText"),
				PublishViewTextPane.TYPE_DEFAULT, pvPanel.getPublisherViewTempDir());
		// The context-menu placement is tried first. A null result from both attempts means the
		// pane found no place, and nothing is recorded.
		PublishViewUtilities.ReturnInfo ri = PublishViewUtilities.insertionFromContextMenu(textPane);
		if (ri == null) {
			ri = PublishViewUtilities.insertionFromNoContext(textPane);
		}
		// The frame is read back from the pane's parent, so placement must have wrapped the pane
		// in a PublishViewComponent; otherwise the method stops before any undo record exists.
		if (ri == null || !(textPane.getParent() instanceof PublishViewComponent)) {
			return;
		}
		PublishViewComponent pvc = (PublishViewComponent) textPane.getParent();
		// The pane keeps the sheet it was placed on.
		textPane.setPreviousSheet(ri.getReturnSheet());
		// The undo record takes the frame's current size, stacking and page index, so it must be
		// built after placement.
		PublishViewWrapper.AddPVSimpleGenericAction(new InsertPublishViewTextObject(ri.getReturnProblemToInsert(),
				ri.getReturnSheet(), ri.getReturnPoint(), pvc.getSize(), pvc.getSavedZOrder(), pvc.getIndexInPage(),
				(StyledDocument) textPane.getDocumentClone(), ri.isSheetAdded()));
		PublishViewUtilities.activateProblemForPublishView();
		PublishViewPanel.setPublishViewDocDirty(true);
	}
}
