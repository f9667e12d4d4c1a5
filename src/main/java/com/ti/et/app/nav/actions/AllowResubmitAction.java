package com.ti.et.app.nav.actions;

import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.app.nav.quickpoll.AllowResubmitState;
import com.ti.et.resourceManagement.exports.IResourceManagement;

/**
 * Quick poll option "allow students to resubmit", toggled from its check menu item. Each change is
 * handed to the quick poll option listeners, which store it.
 */
public class AllowResubmitAction extends QuickPollOptionAction {

    private static final long serialVersionUID = 1L;

    public AllowResubmitAction(IResourceManagement resourceMgt, String key, NavigatorApplication mApp) {
        // Stored in the "allowResubmit" property. It defaults to 0, so the option is off until the
        // user turns it on.
        super(resourceMgt, key, mApp, "allowResubmit", 0);
    }

    @Override
    protected void fireOption(boolean allowed) {
        // The listeners receive the new state and store it.
        mApp.getQuickPollController().getQuickPollOptionsListenerIterator()
            .fireAllowResubmit(new AllowResubmitState(this, allowed));
    }
}
