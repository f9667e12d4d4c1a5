package com.ti.et.app.nav.actions;

import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.app.nav.NavigatorBaseAbstractAction;
import com.ti.et.app.nav.quickpoll.AllowResubmitState;
import com.ti.et.phoenix.utils.UserPropertyManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;

/**
 * Quick poll option "allow students to resubmit", toggled from its check menu item. Each change is
 * handed to the quick poll option listeners, which store it.
 */
public class AllowResubmitAction extends NavigatorBaseAbstractAction {

    private static final long serialVersionUID = 1L;

    private final NavigatorApplication mApp;

    public AllowResubmitAction(IResourceManagement resourceMgt, String key, NavigatorApplication mApp) {
        super(resourceMgt, key);
        this.mApp = mApp;
        putValue(SELECTED_KEY, Boolean.valueOf(UserPropertyManagement.getInteger("allowResubmit", 0) == 1));
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        super.actionPerformed(event);
        boolean allowed;
        if (event != null && event.getSource() instanceof AbstractButton) {
            allowed = ((AbstractButton) event.getSource()).isSelected();
        } else {
            allowed = !Boolean.TRUE.equals(getValue(SELECTED_KEY));
        }
        putValue(SELECTED_KEY, Boolean.valueOf(allowed));
        mApp.getQuickPollController().getQuickPollOptionsListenerIterator()
            .fireAllowResubmit(new AllowResubmitState(this, allowed));
    }
}
