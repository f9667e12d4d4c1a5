/*
 * Starts a software upgrade through UpgradeAPI and keeps the enabled state of every instance in
 * step. Each constructor registers the new instance in a static list and applies the last state
 * given to setState, so actions built later match those built earlier.
 */
package com.ti.et.app.actions.controller;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.upgrade.DocFrameworkUpgradeHandler;
import com.ti.et.phoenix.upgrade.TIDocFrameworkSoftware;
import com.ti.et.utils.upgrade.DefaultUpgradeHandler;
import com.ti.et.utils.upgrade.UpgradeAPI;

import java.awt.event.ActionEvent;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Action that checks for software updates. The enabled state is shared by all instances.
 */
public class CheckSoftwareUpdatesAction extends MasterBaseAbstractAction {

    /**
     * serial id
     */
    private static final long serialVersionUID = 8873244579621343183L;

    private static final Logger LOG = Logger.getLogger(CheckSoftwareUpdatesAction.class.getName());

    private DefaultUpgradeHandler desktopUpgradeHandler;

    /**
     * Every constructed instance is added here and none are removed, so setState reaches each one.
     */
    private static LinkedList<CheckSoftwareUpdatesAction> instances = new LinkedList<CheckSoftwareUpdatesAction>();
    /**
     * Last value passed to setState; new instances start from it.
     */
    private static boolean enabledGlobal = false;

    /**
     * @param app
     *            the Application object
     * @param key
     *            resource key
     */
    public CheckSoftwareUpdatesAction(Application app, String key) {
        super(app.getResourceManager(), key);
        if (desktopUpgradeHandler == null) {
            desktopUpgradeHandler = new DocFrameworkUpgradeHandler(TIDocFrameworkSoftware
                    .getInstance(), null, Application.getINSTANCE().getMainFrame());
        }
        instances.add(this);
        // The call applies to all registered instances, not only this one.
        setState(enabledGlobal);
    }

    /**
     * Starts the software upgrade.
     */
    public void actionPerformed(ActionEvent e) {
        LOG.log(Level.INFO, "Calling UpgradeAPI.autoUpgrade");
        UpgradeAPI.upgradeSoftware(desktopUpgradeHandler, false);
    }

    public static void setState(boolean enabled) {
        LOG.finer("enableGlobal " + enabledGlobal + " new " + enabled);

        for (CheckSoftwareUpdatesAction i : instances) {
            // Writes the inherited enabled field directly rather than through setEnabled, and
            // fires "enabled" only on a change; e.g. with instances at false and true,
            // setState(true) notifies just the first.
            boolean old = i.enabled;
            if (enabled != old) {
                i.enabled = enabled;
                i.firePropertyChange("enabled", old, enabled);
            }
        }
        enabledGlobal = enabled;
    }
}
