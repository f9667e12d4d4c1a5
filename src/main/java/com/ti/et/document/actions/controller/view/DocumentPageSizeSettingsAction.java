package com.ti.et.document.actions.controller.view;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;

/**
 * Opens the dialog that chooses the page size of new documents ("defaultPageSize").
 */
public class DocumentPageSizeSettingsAction extends NspireAbstractAction {

    private static final long serialVersionUID = 1L;

    public DocumentPageSizeSettingsAction(ADocumentApplication app, String actionName) {
        super(app, actionName);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (NspireModalManager.consumeAction()) {
            return;
        }
        // stores the default page size when the user never chose one, so the dialog finds a value
        mApp.updateIntendedPageSize();
        // A new dialog is built on every call and no reference is kept. It must come after
        // updateIntendedPageSize.
        new DocumentPageSizeDialog();
    }
}
