package com.ti.et.app.managehh.actions;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.app.managehh.gui.DocumentSettingsPage;
import com.ti.et.app.managehh.gui.ManageHHDialog;
import com.ti.et.app.managehh.gui.ManageHHNotificationDialog;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Tools > Manage Handhelds > Document Settings: opens the Manage Handhelds dialog on its
 * document settings page.
 */
public class DocumentSettingsHHAction extends MasterBaseAbstractAction {

    private static final long serialVersionUID = 1L;
    private static final Logger LOGGER = Logger.getLogger(DocumentSettingsHHAction.class.getName());

    public DocumentSettingsHHAction(IResourceManagement resourceManagement, String key) {
        super(resourceManagement, key);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        LOGGER.log(Level.FINE, "DocumentSettingsHHAction");
        ManageHHDialog dialog = ManageHHDialog.getInstance();
        dialog.setPage(new DocumentSettingsPage());
        dialog.showDialog();
    }

    /**
     * Disabled while either Manage Handhelds dialog is open.
     */
    @Override
    public boolean isEnabled() {
        return super.isEnabled() && !ManageHHDialog.isOpen() && !ManageHHNotificationDialog.isOpen();
    }
}
