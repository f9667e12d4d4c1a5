/*
 * Handheld-view scale action fixed at 400 percent; it only passes 400 to
 * AbstractScaleHandheldAction, whose code carries out the action.
 */
package com.ti.et.document.actions.controller.view;

import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Shows the handheld view at 400 percent.
 */
public class ScaleHandheld400 extends AbstractScaleHandheldAction {

    private static final long serialVersionUID = 1L;

    public ScaleHandheld400(ADocumentApplication app, String actionName) {
        super(app, actionName, 400);
    }
}
