package com.ti.et.document.actions.controller.view;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.statusBar.controller.StatusBarScaleItemUpdated;

import java.awt.event.ActionEvent;

/**
 * Turns zoom to fit of the handheld view on or off; turned on, the current page is scaled to fit
 * its viewer. The change goes out as a status bar scale event carrying the current scale, so the
 * documents and the zoom item follow it.
 */
public class ZoomToFitAction extends NspireAbstractAction {

    private static final long serialVersionUID = 1L;

    public ZoomToFitAction(ADocumentApplication app, String actionName) {
        super(app, actionName);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The zoom-to-fit flag exists only on NspireApplication, so any other application leaves
        // this action without effect.
        if (NspireModalManager.consumeAction() || !(mApp instanceof NspireApplication)) {
            return;
        }
        NspireApplication app = (NspireApplication) mApp;
        boolean zoomToFit = !app.isZoomToFit();
        app.setZoomToFit(zoomToFit);
        DocController current = mFocusManager.getCurrentDocController();
        // The page is rescaled only when zoom to fit is turned on. A missing document or viewer
        // skips the rescale but still sends the event.
        if (zoomToFit && current != null && current.getCardViewer() != null) {
            current.getCardViewer().zoomToFitScaleChanged();
        }
        // The event carries the current handheld scale together with the new flag, so listeners
        // get both in one update.
        StatusBarScaleItemUpdated updated = new StatusBarScaleItemUpdated(mApp.getHandheldScalingValue());
        updated.setZoomToFit(zoomToFit);
        mFocusManager.getStatusBarItemListenerIterator().fireStatusBarScaleItemUpdate(updated);
    }
}
