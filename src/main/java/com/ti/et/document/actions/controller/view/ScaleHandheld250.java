/*
 * Handheld-view scale action fixed at 250 percent; it only passes 250 to
 * AbstractScaleHandheldAction, whose code carries out the action.
 */
package com.ti.et.document.actions.controller.view;

import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Shows the handheld view at 250 percent.
 */
public class ScaleHandheld250 extends AbstractScaleHandheldAction {

    private static final long serialVersionUID = 1L;

    public ScaleHandheld250(ADocumentApplication app, String actionName) {
        super(app, actionName, 250);
    }
}
