/*
 * Menu action that puts a page made by its supplier into the shared Manage Handhelds dialog and
 * shows it. Document settings and press-to-test use this same class and differ only in the
 * supplier. Like the clear scratchpad action, it is disabled while either Manage Handhelds dialog
 * is open.
 */
package com.ti.et.app.managehh.actions;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.app.managehh.gui.AbstractManageHHPage;
import com.ti.et.app.managehh.gui.ManageHHDialog;
import com.ti.et.app.managehh.gui.ManageHHNotificationDialog;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Tools > Manage Handhelds > Document Settings or Enter Press-to-Test: opens the Manage Handhelds
 * dialog on a new page of the given kind.
 */
public class OpenManageHHPageAction extends MasterBaseAbstractAction {

    private static final long serialVersionUID = 1L;
    private static final Logger LOGGER = Logger.getLogger(OpenManageHHPageAction.class.getName());

    /**
     * Called once per run, so each opening gets whatever page the supplier returns. Marked
     * transient, so it is left out of the action's serialized form.
     */
    private final transient Supplier<AbstractManageHHPage> page;

    public OpenManageHHPageAction(IResourceManagement resourceManagement, String key,
            Supplier<AbstractManageHHPage> page) {
        super(resourceManagement, key);
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        LOGGER.log(Level.FINE, "OpenManageHHPageAction " + getValue(NAME));
        ManageHHDialog dialog = ManageHHDialog.getInstance();
        // The page is set before the dialog is shown, so the dialog appears with that page.
        dialog.setPage(page.get());
        dialog.showDialog();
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
