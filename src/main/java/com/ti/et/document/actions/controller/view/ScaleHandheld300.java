/*
 * Handheld-view scale action fixed at 300 percent; it only passes 300 to
 * AbstractScaleHandheldAction, whose code carries out the action.
 */
package com.ti.et.document.actions.controller.view;

import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Shows the handheld view at 300 percent.
 */
public class ScaleHandheld300 extends AbstractScaleHandheldAction {

    private static final long serialVersionUID = 1L;

    public ScaleHandheld300(ADocumentApplication app, String actionName) {
        super(app, actionName, 300);
    }
}
