package com.ti.et.app.nav.actions;

import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.app.nav.NavigatorBaseAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;

/**
 * "Quick Poll": lets the teacher pick a question type and puts it on a new page of the poll
 * document, ready to be sent.
 */
public class QuickPollAction extends NavigatorBaseAbstractAction {

    private static final long serialVersionUID = 1L;

    private final NavigatorApplication mApp;

    public QuickPollAction(IResourceManagement resourceMgt, String key, NavigatorApplication mApp) {
        super(resourceMgt, key);
        this.mApp = mApp;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // When the modal manager takes the action, the action stops here: no poll is created and
        // nothing is logged.
        if (NspireModalManager.consumeAction()) {
            return;
        }
        super.actionPerformed(event);
        // Only creates the poll page. Sending it is a separate step.
        mApp.getQuickPollController().createNewQuickPoll();
    }
}
