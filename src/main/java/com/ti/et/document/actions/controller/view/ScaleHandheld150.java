/*
 * Handheld-view scale action fixed at 150 percent; it only passes 150 to
 * AbstractScaleHandheldAction, whose code carries out the action.
 */
package com.ti.et.document.actions.controller.view;

import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Shows the handheld view at 150 percent.
 */
public class ScaleHandheld150 extends AbstractScaleHandheldAction {

    private static final long serialVersionUID = 1L;

    public ScaleHandheld150(ADocumentApplication app, String actionName) {
        super(app, actionName, 150);
    }
}
