/*
 * Handheld-view scale action fixed at 100 percent; it only passes 100 to
 * AbstractScaleHandheldAction, whose code carries out the action.
 */
package com.ti.et.document.actions.controller.view;

import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Shows the handheld view at 100 percent.
 */
public class ScaleHandheld100 extends AbstractScaleHandheldAction {

    private static final long serialVersionUID = 1L;

    public ScaleHandheld100(ADocumentApplication app, String actionName) {
        super(app, actionName, 100);
    }
}
