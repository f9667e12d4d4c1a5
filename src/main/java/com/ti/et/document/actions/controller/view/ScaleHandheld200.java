/*
 * Handheld-view scale action fixed at 200 percent; it only passes 200 to
 * AbstractScaleHandheldAction, whose code carries out the action.
 */
package com.ti.et.document.actions.controller.view;

import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Shows the handheld view at 200 percent.
 */
public class ScaleHandheld200 extends AbstractScaleHandheldAction {

    private static final long serialVersionUID = 1L;

    public ScaleHandheld200(ADocumentApplication app, String actionName) {
        super(app, actionName, 200);
    }
}
