package com.ti.et.app.managehh.actions;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.app.managehh.gui.PressToTestPage;
import com.ti.et.app.managehh.gui.ManageHHDialog;
import com.ti.et.app.managehh.gui.ManageHHNotificationDialog;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Tools > Manage Handhelds > Enter Press-to-Test: opens the Manage Handhelds dialog on its
 * press-to-test page.
 */
public class EnterPressToTestAction extends MasterBaseAbstractAction {

    private static final long serialVersionUID = 1L;
    private static final Logger LOGGER = Logger.getLogger(EnterPressToTestAction.class.getName());

    public EnterPressToTestAction(IResourceManagement resourceManagement, String key) {
        super(resourceManagement, key);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        LOGGER.log(Level.FINE, "EnterPressToTestAction");
        ManageHHDialog dialog = ManageHHDialog.getInstance();
        dialog.setPage(new PressToTestPage());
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
