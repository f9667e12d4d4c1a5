/*
 * Serves as one action that pauses or resumes the running class. It is recomputed on class open
 * and closed through the base class, and on pause changes through its own PauseManager listener.
 * The change itself goes through the toolbar's class actions button.
 */
package com.ti.et.app.nav.actions;

import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.PauseManager;
import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.app.nav.view.ClassActionsButton;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;

/**
 * Class > Pause/Resume Class: pauses the running class, or resumes it, through the class actions
 * button so the button follows.
 */
public class PauseResumeClassAction extends ClassSessionAction {

    private static final long serialVersionUID = 1L;

    private final NavigatorApplication mApp;
    private final IResourceManagement resourceMgt;

    public PauseResumeClassAction(IResourceManagement resourceMgt, String key, NavigatorApplication mApp) {
        super(resourceMgt, key);
        this.mApp = mApp;
        this.resourceMgt = resourceMgt;
        // Pausing neither opens nor closes the session, so this second listener is what flips the
        // label between pause and resume.
        PauseManager.addListener(new PauseManager.Listener() {
            public void classPaused(boolean paused) {
                updateEnableState();
            }
        });
        updateEnableState();
    }

    @Override
    public void updateEnableState() {
        boolean running = ClassSession.getCurrent() != null;
        // The label reads "resume" only when a class runs and is paused; with no class it reads
        // "pause" whatever the pause flag says.
        putValue(NAME, resourceMgt.lookupMessage(getName()
            + (running && PauseManager.isPaused() ? ".resume.text" : ".pause.text")));
        // Enabled only while a class runs, paused or not.
        setEnabled(running);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        super.actionPerformed(event);
        ClassActionsButton button = mApp.getGlobalToolBar().getClassActionsButton();
        // Rechecked at click time, because the session may have ended since the enabled state was
        // last set.
        if (button == null || ClassSession.getCurrent() == null) {
            return;
        }
        // Follows the live pause flag, so the click always does the opposite of the current state.
        if (PauseManager.isPaused()) {
            button.classActionResume();
        } else {
            button.classActionPause();
        }
    }
}
