/*
 * Menu action that puts the current document window into the handheld view by asking its document
 * mode to switch view mode with true and the handheld preview.
 */
package com.ti.et.document.actions.controller.view;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.document.controller.DocumentMode;

import java.awt.event.ActionEvent;

/**
 * Shows the current document in the handheld view, the page as on the handheld's screen.
 */
public class ViewHandheldAction extends NspireAbstractAction {

    private static final long serialVersionUID = 1L;

    public ViewHandheldAction(ADocumentApplication app, String actionName) {
        super(app, actionName);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // When the modal manager consumes the action, nothing else happens.
        if (NspireModalManager.consumeAction()) {
            return;
        }
        // This refreshes mWnd to the current document first, and mWnd may still be null
        // afterwards, hence the check below.
        updateCurrentDocument();
        if (mWnd != null) {
            mWnd.getDocumentMode().switchViewMode(true, DocumentMode.DocPreviews.HH_VIEW);
        }
    }
}
