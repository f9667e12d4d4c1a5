/*
 * Opens the network setup wizard over the main frame. It keeps the base no-op updateEnableState,
 * so nothing here ever changes whether it is enabled.
 */
package com.ti.et.app.nav.actions;

import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.app.nav.NavigatorBaseAbstractAction;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;

/**
 * Tools > Network Manager: opens the network setup wizard (access point and handheld network).
 */
public class NetworkManagerAction extends NavigatorBaseAbstractAction {

    private static final long serialVersionUID = 1L;

    private final NavigatorApplication mApp;

    public NetworkManagerAction(IResourceManagement resourceMgt, String key, NavigatorApplication mApp) {
        super(resourceMgt, key);
        this.mApp = mApp;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Logs the action first, then passes the main frame to the wizard as its parent.
        super.actionPerformed(event);
        mApp.startSetupWizard(mApp.getMainFrame());
    }
}
