package com.ti.et.app.nav;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

/**
 * Base of the classroom workspace actions: resource-driven like every app action, with a hook
 * that recomputes the enabled state and a common part of actionPerformed that subclasses call.
 */
public abstract class NavigatorBaseAbstractAction extends MasterBaseAbstractAction {

    private static final long serialVersionUID = 1L;

    public NavigatorBaseAbstractAction(IResourceManagement resourceManager, String key) {
        super(resourceManager, key);
    }

    /**
     * Recomputes whether the action is enabled from the state it depends on. Actions whose state
     * is set from outside keep this default, which changes nothing.
     */
    public void updateEnableState() {
    }

    /**
     * Common part of every classroom action: records that it ran.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        LOG.log(Level.FINE, "Classroom action performed: " + getName());
    }
}
