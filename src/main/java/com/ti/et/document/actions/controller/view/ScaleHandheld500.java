/*
 * Handheld-view scale action fixed at 500 percent; it only passes 500 to
 * AbstractScaleHandheldAction, whose code carries out the action.
 */
package com.ti.et.document.actions.controller.view;

import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Shows the handheld view at 500 percent.
 */
public class ScaleHandheld500 extends AbstractScaleHandheldAction {

    private static final long serialVersionUID = 1L;

    public ScaleHandheld500(ADocumentApplication app, String actionName) {
        super(app, actionName, 500);
    }
}
