/*
 * Handheld-view scale action fixed at 350 percent; it only passes 350 to
 * AbstractScaleHandheldAction, whose code carries out the action.
 */
package com.ti.et.document.actions.controller.view;

import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Shows the handheld view at 350 percent.
 */
public class ScaleHandheld350 extends AbstractScaleHandheldAction {

    private static final long serialVersionUID = 1L;

    public ScaleHandheld350(ADocumentApplication app, String actionName) {
        super(app, actionName, 350);
    }
}
