/*
 * Serves as one action for both beginning and ending a class. Its label and enabled state are
 * recomputed when a class opens or has closed, and when the class picker's choice changes. The
 * actual start or end is done by the toolbar's class actions button.
 */
package com.ti.et.app.nav.actions;

import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.app.nav.view.ClassActionsButton;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;

/**
 * Class > Begin/End Class: starts the class chosen in the class picker, or ends the running class
 * (with the warnings of the class actions button).
 */
public class BeginEndClassAction extends ClassSessionAction {

    private static final long serialVersionUID = 1L;

    private final NavigatorApplication mApp;
    private final IResourceManagement resourceMgt;

    public BeginEndClassAction(IResourceManagement resourceMgt, String key, NavigatorApplication mApp) {
        super(resourceMgt, key);
        this.mApp = mApp;
        this.resourceMgt = resourceMgt;
        // Registered before the first update, so later choices in the class picker also change the
        // enabled state.
        followClassPicker();
        updateEnableState();
    }

    @Override
    public void updateEnableState() {
        boolean running = ClassSession.getCurrent() != null;
        // The label key is the action name plus ".end.text" while a class runs, otherwise
        // ".begin.text".
        putValue(NAME, resourceMgt.lookupMessage(getName() + (running ? ".end.text" : ".begin.text")));
        // A running class can always be ended; a new one can begin only once a class is chosen.
        setEnabled(running || isClassChosen(mApp));
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        super.actionPerformed(event);
        ClassActionsButton button = mApp.getGlobalToolBar().getClassActionsButton();
        // Without a class actions button on the toolbar, the click does nothing.
        if (button == null) {
            return;
        }
        // Decided again at click time from the live session, not from the label shown.
        if (ClassSession.getCurrent() == null) {
            button.classActionStart();
        } else {
            button.classActionEnd();
        }
    }
}
