/*
 * Clears the stored passwords of the students in the class chosen in the class picker, after the
 * teacher confirms. It is recomputed on class open and closed and on picker changes. The click
 * re-resolves the chosen class through the roster and checks again that no class runs, so a stale
 * enabled state cannot reset a running class.
 */
package com.ti.et.app.nav.actions;

import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.JOptionPane;

/**
 * Class > Reset Student Passwords: after the teacher confirms, clears the passwords of the
 * students of the class chosen in the class picker. Not available while a class runs.
 */
public class ResetStudentPasswordsAction extends ClassSessionAction {

    private static final long serialVersionUID = 1L;

    private final NavigatorApplication mApp;
    private final IResourceManagement resourceMgt;

    public ResetStudentPasswordsAction(IResourceManagement resourceMgt, String key, NavigatorApplication mApp) {
        super(resourceMgt, key);
        this.mApp = mApp;
        this.resourceMgt = resourceMgt;
        // Registered so that choosing or clearing a class in the picker updates the enabled state.
        followClassPicker();
        updateEnableState();
    }

    @Override
    public void updateEnableState() {
        // Enabled only with no class running and a non-empty class picker selection.
        setEnabled(ClassSession.getCurrent() == null && isClassChosen(mApp));
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        super.actionPerformed(event);
        String className = mApp.getGlobalToolBar().getClassPicker().getSelectedClassPeriod();
        // Resolves the chosen name through the roster; a name with no matching period yields null,
        // and the click then does nothing.
        ClassPeriod period = NavCompLocator.getInstance().getHostModelManager().getRoster().getClassPeriod(className);
        // Both conditions are checked again at click time, since either may have changed after the
        // last update.
        if (period == null || ClassSession.getCurrent() != null) {
            return;
        }
        // The warning shows the class name; the roster stays unchanged unless the teacher presses
        // OK.
        int choice = JOptionPane.showConfirmDialog(mApp.getMainFrame(),
            resourceMgt.getFormattedString("action.navigatorws.classroom.resetStudentPasswords.confirm.text",
                new Object[] { className }),
            resourceMgt.lookupMessage("action.navigatorws.classroom.resetStudentPasswords.confirm.title"),
            JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
        // Cancel, or closing the dialog, ends the action here.
        if (choice != JOptionPane.OK_OPTION) {
            return;
        }
        // Any failure is logged and reported in an error dialog rather than thrown out of the
        // event handler.
        try {
            period.resetStudentPasswords();
            LOG.log(Level.INFO, "Student passwords reset for " + className);
        } catch (Exception e) {
            LOG.log(Level.SEVERE, "Cannot reset the student passwords of " + className, e);
            JOptionPane.showMessageDialog(mApp.getMainFrame(),
                resourceMgt.getFormattedString("action.navigatorws.classroom.resetStudentPasswords.error.text",
                    new Object[] { className }),
                resourceMgt.lookupMessage("dialog.error.text"), JOptionPane.ERROR_MESSAGE);
        }
    }
}
