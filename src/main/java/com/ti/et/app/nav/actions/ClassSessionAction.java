package com.ti.et.app.nav.actions;

import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.app.nav.NavigatorBaseAbstractAction;
import com.ti.et.app.nav.view.ClassPicker;
import com.ti.et.resourceManagement.exports.IResourceManagement;

/**
 * Base of the actions whose state follows the class session: updates the enabled state each time
 * a class begins or has ended. Subclasses call {@link #updateEnableState()} once they are set up.
 */
public abstract class ClassSessionAction extends NavigatorBaseAbstractAction {

    private static final long serialVersionUID = 1L;

    protected ClassSessionAction(IResourceManagement resourceMgt, String key) {
        super(resourceMgt, key);
        // Registered once per action and never removed, so each instance listens for the rest of
        // the run. close() and the student events leave the state as it is.
        ClassSession.addListener(new ClassSession.Listener() {
            public void open(ClassPeriod classPeriod) {
                updateEnableState();
            }

            public void close() {
            }

            public void closed() {
                updateEnableState();
            }

            public void addUserSession(UserSession session) {
            }

            public void removeUserSession(UserSession session) {
            }
        });
    }

    /**
     * Also updates the enabled state each time the class picker's choice changes.
     */
    protected void followClassPicker() {
        ClassPicker.addListener(new ClassPicker.Listener() {
            public void updated() {
                updateEnableState();
            }
        });
    }

    /**
     * @return whether a class is chosen in the class picker of the global toolbar
     */
    protected static boolean isClassChosen(NavigatorApplication app) {
        // False while the global toolbar does not exist yet. An empty selection means no class is
        // chosen.
        return app.getGlobalToolBar() != null
            && !"".equals(app.getGlobalToolBar().getClassPicker().getSelectedClassPeriod());
    }
}
