/*
 * Handheld-view scale action fixed at 450 percent; it only passes 450 to
 * AbstractScaleHandheldAction, whose code carries out the action.
 */
package com.ti.et.document.actions.controller.view;

import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Shows the handheld view at 450 percent.
 */
public class ScaleHandheld450 extends AbstractScaleHandheldAction {

    private static final long serialVersionUID = 1L;

    public ScaleHandheld450(ADocumentApplication app, String actionName) {
        super(app, actionName, 450);
    }
}
