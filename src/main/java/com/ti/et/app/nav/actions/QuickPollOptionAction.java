package com.ti.et.app.nav.actions;

import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.app.nav.NavigatorBaseAbstractAction;
import com.ti.et.phoenix.utils.UserPropertyManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;

/**
 * Base of the quick poll options toggled from a check menu item: starts from the stored value
 * and hands each change to the quick poll option listeners, which store it.
 */
public abstract class QuickPollOptionAction extends NavigatorBaseAbstractAction {

    private static final long serialVersionUID = 1L;

    protected final NavigatorApplication mApp;

    /**
     * @param property the user property that holds the option (1 for on)
     * @param defaultValue its value when it was never stored
     */
    protected QuickPollOptionAction(IResourceManagement resourceMgt, String key, NavigatorApplication mApp,
        String property, int defaultValue) {
        super(resourceMgt, key);
        this.mApp = mApp;
        // Only a stored 1 counts as on. Any other stored value starts the option off.
        putValue(SELECTED_KEY, Boolean.valueOf(UserPropertyManagement.getInteger(property, defaultValue) == 1));
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        super.actionPerformed(event);
        boolean allowed;
        // A check menu item has already toggled itself, so its state is taken as the new value.
        if (event != null && event.getSource() instanceof AbstractButton) {
            allowed = ((AbstractButton) event.getSource()).isSelected();
        } else {
            // Without a button source (a null event, a shortcut or a call from code), the stored
            // state is flipped instead.
            allowed = !Boolean.TRUE.equals(getValue(SELECTED_KEY));
        }
        // Stored before firing, so the menu item and the listeners see the same value.
        putValue(SELECTED_KEY, Boolean.valueOf(allowed));
        fireOption(allowed);
    }

    /** Hands the new value of the option to the quick poll option listeners. */
    protected abstract void fireOption(boolean allowed);
}
