package com.ti.et.app.nav.alerts;

import com.ti.et.resourceManagement.exports.IResourceManagement;

/**
 * The notice shown to the teacher while a screen capture is taken.
 */
public class ScreenCaptureAlert {

    private final IResourceManagement resourceManagement;

    public ScreenCaptureAlert(IResourceManagement resourceManagement) {
        this.resourceManagement = resourceManagement;
    }

    /**
     * @return the text of the capture notice
     */
    public String getCaptureScreenAlert() {
        // Looked up on every call; the text is not cached here.
        return resourceManagement.lookupMessage("alert.screenCapture.text");
    }
}
