package com.ti.et.app.nav.actions;

import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.app.nav.quickpoll.AllowDocumentAccessState;
import com.ti.et.resourceManagement.exports.IResourceManagement;

/**
 * Quick poll option "allow document access", toggled from its check menu item. Each change is
 * handed to the quick poll option listeners, which store it.
 */
public class AllowDocumentAccessAction extends QuickPollOptionAction {

    private static final long serialVersionUID = 1L;

    public AllowDocumentAccessAction(IResourceManagement resourceMgt, String key, NavigatorApplication mApp) {
        // Stored in the "allowDocAccess" property. It defaults to 1, so the option is on until the
        // user turns it off.
        super(resourceMgt, key, mApp, "allowDocAccess", 1);
    }

    @Override
    protected void fireOption(boolean allowed) {
        // The listeners receive the new state and store it.
        mApp.getQuickPollController().getQuickPollOptionsListenerIterator()
            .fireAllowDocumentAccessState(new AllowDocumentAccessState(this, allowed));
    }
}
