package com.ti.et.document.actions.controller.tools;

import com.ti.et.nspirews.actions.controller.EngineCommandAction;
import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Opens the engine's variable link dialog for the selection of the current page (store it as a variable, or link it to one).
 */
public class VariableLinkingAction extends EngineCommandAction {

    private static final long serialVersionUID = 1L;

    /** Engine command run by this action. */
    public static final int CMD_ID = 2040;

    public VariableLinkingAction(ADocumentApplication app, String actionName) {
        // The second argument is 0 because this command takes no application code.
        super(app, actionName, CMD_ID, 0);
    }
}
