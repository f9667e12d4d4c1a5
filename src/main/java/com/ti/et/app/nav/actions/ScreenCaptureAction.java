package com.ti.et.app.nav.actions;

import com.ti.eps.nav.host.session.ClassSession;
import com.ti.et.livePresenter.LivePresenterApplication;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;

/**
 * "Capture class": opens the class screen capture window, which shows the screens of the
 * students in the running class. Enabled only while a class runs.
 */
public class ScreenCaptureAction extends ClassSessionAction {

    private static final long serialVersionUID = 1L;

    public ScreenCaptureAction(final IResourceManagement resourceManager, final String key) {
        super(resourceManager, key);
        // Sets the starting state. After this, only class begin and end change it.
        updateEnableState();
    }

    @Override
    public void updateEnableState() {
        setEnabled(ClassSession.getCurrent() != null);
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        super.actionPerformed(actionEvent);
        // Not checked again at click time: the enabled state is the only guard that a class is
        // running.
        LivePresenterApplication.getInstance().showScreenCaptureFrame(showWorkAreaOnly());
    }

    /**
     * Whether the capture window shows the work area (the student screens) only, without its
     * handheld panels.
     */
    protected boolean showWorkAreaOnly() {
        return false;
    }
}
