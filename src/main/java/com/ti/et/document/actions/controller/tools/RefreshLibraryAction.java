package com.ti.et.document.actions.controller.tools;

import com.ti.et.nspirews.actions.controller.EngineCommandAction;
import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Reloads the library documents, so their public functions and programs can be used in every document.
 */
public class RefreshLibraryAction extends EngineCommandAction {

    private static final long serialVersionUID = 1L;

    /** Engine command run by this action. */
    public static final int CMD_ID = 2041;

    public RefreshLibraryAction(ADocumentApplication app, String actionName) {
        // The second argument is 0 because this command takes no application code.
        super(app, actionName, CMD_ID, 0);
    }
}
