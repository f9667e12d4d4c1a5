package com.ti.et.document.actions.controller.view;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.statusBar.controller.StatusBarScaleItemUpdated;

import java.awt.event.ActionEvent;

/**
 * Base of the actions that set one scale of the handheld view. The scale goes out as a status
 * bar scale event, which the documents, the zoom item and the application follow; zoom to fit
 * ends.
 */
abstract class AbstractScaleHandheldAction extends NspireAbstractAction {

    private static final long serialVersionUID = 1L;

    private final double scale;

    /**
     * @param app the document application
     * @param actionName the resource key prefix
     * @param percent the scale in percent
     */
    AbstractScaleHandheldAction(ADocumentApplication app, String actionName, int percent) {
        super(app, actionName);
        // The scale is stored as a factor: 150 gives 1.5 and 75 gives 0.75. Dividing by 100.0
        // keeps it a double, so 33 gives 0.33, not 0.
        this.scale = percent / 100.0;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (NspireModalManager.consumeAction()) {
            return;
        }
        // Zoom to fit is turned off in the application and again in the event, so the fixed scale
        // replaces it everywhere.
        if (mApp instanceof NspireApplication) {
            ((NspireApplication) mApp).setZoomToFit(false);
        }
        mApp.setHandheldScalingValue(scale);
        StatusBarScaleItemUpdated updated = new StatusBarScaleItemUpdated(scale);
        updated.setZoomToFit(false);
        mFocusManager.getStatusBarItemListenerIterator().fireStatusBarScaleItemUpdate(updated);
    }
}
