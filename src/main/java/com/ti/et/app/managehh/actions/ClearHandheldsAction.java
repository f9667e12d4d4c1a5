/*
 * Menu action that asks the user to confirm clearing the scratchpads, with Cancel as the default
 * button. On confirmation it opens the shared notification dialog, which sends clear scratchpad to
 * every connected handheld. It reports itself disabled while either Manage Handhelds dialog is
 * open, so it cannot start a second send while one is on screen.
 */
package com.ti.et.app.managehh.actions;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.app.managehh.gui.ManageHHDialog;
import com.ti.et.app.managehh.gui.ManageHHNotificationDialog;
import com.ti.et.phoenix.app.Application;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Tools > Manage Handhelds > Clear Scratchpad: after the user confirms, clears the scratchpad of
 * every connected handheld, with the progress shown in the notification dialog.
 */
public class ClearHandheldsAction extends MasterBaseAbstractAction {

    private static final long serialVersionUID = 1L;
    private static final Logger LOGGER = Logger.getLogger(ClearHandheldsAction.class.getName());

    /**
     * Used to look up the texts of the confirmation prompt.
     */
    private final IResourceManagement rscManagement;

    public ClearHandheldsAction(IResourceManagement resourceManagement, String key) {
        super(resourceManagement, key);
        rscManagement = resourceManagement;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        LOGGER.log(Level.FINE, "ClearHandheldsAction");
        Object[] options = {
            rscManagement.lookupMessage("manageHH.clearScratchpad.clearButton"),
            rscManagement.lookupMessage("manageHH.dialog.cancelButton") };
        // Returns the index of the chosen option: 0 for Clear, 1 for Cancel, or -1 when the prompt
        // is closed.
        int choice = JOptionPane.showOptionDialog(Application.getINSTANCE().getMainFrame(),
            rscManagement.lookupMessage("manageHH.clearScratchpad.message"),
            rscManagement.lookupMessage("manageHH.clearScratchpad.title"),
            JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
        // Only an explicit Clear sends; Cancel and closing the prompt do nothing.
        if (choice == 0) {
            ManageHHNotificationDialog notification = ManageHHNotificationDialog.getInstance();
            // The dialog is shown first; the send call then fills its table and starts its
            // refresh.
            notification.showDialog();
            notification.sendClrScratchpadCommand();
        }
    }

    /**
     * Disabled while either Manage Handhelds dialog is open.
     */
    @Override
    public boolean isEnabled() {
        // Evaluated on each call, so the enabled state follows the dialogs without any listener.
        return super.isEnabled() && !ManageHHDialog.isOpen() && !ManageHHNotificationDialog.isOpen();
    }
}
