/*
 * Shows a screen capture of a connected handheld. Devices come from the file management factory;
 * with none, a warning appears; with one, it is used directly; with several, the user picks one. A
 * null capture gives a failure warning, and a successful image is shown in a plain dialog.
 */
package com.ti.et.document.actions.controller.tools;

import com.ti.et.fileManagement.exports.IDevice;
import com.ti.et.fileManagement.factory.FileManagementFactory;
import com.ti.et.fileManagement.implementation.FileManagement;
import com.ti.et.fileManagement.implementation.Status;
import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Tools &gt; Screen Capture &gt; Capture Selected Handheld: takes a picture of the screen of a
 * connected handheld (the user picks one when several are connected) and shows it.
 */
public class CaptureSelectedHandheldAction extends NspireAbstractAction {

    private static final long serialVersionUID = 1L;

    public CaptureSelectedHandheldAction(ADocumentApplication app, String actionName) {
        super(app, actionName);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (NspireModalManager.consumeAction()) {
            return;
        }
        String title = MessageUtils.lookupMessage("action.captureSelectedHandheld.title");
        // The cast throws a ClassCastException if the factory returns another implementation.
        FileManagement fileManagement = (FileManagement) FileManagementFactory.getFileManagement();
        IDevice[] devices = fileManagement.enumerateConnectedDevices();
        if (devices.length == 0) {
            JOptionPane.showMessageDialog(mApp.getMainFrame(),
                    MessageUtils.lookupMessage("action.captureSelectedHandheld.noHandheld.text"), title,
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        // With exactly one device, it is captured without asking.
        IDevice device = devices[0];
        if (devices.length > 1) {
            // JOptionPane lists the devices by their toString text and preselects the first;
            // cancelling returns null.
            device = (IDevice) JOptionPane.showInputDialog(mApp.getMainFrame(),
                    MessageUtils.lookupMessage("action.captureSelectedHandheld.chooseHandheld.text"), title,
                    JOptionPane.QUESTION_MESSAGE, null, devices, devices[0]);
            if (device == null) {
                return;
            }
        }
        // A new Status is passed for each capture and is not read afterwards; only a null image
        // counts as failure.
        BufferedImage image = fileManagement.getScreenCaptureImage(device, new Status());
        if (image == null) {
            JOptionPane.showMessageDialog(mApp.getMainFrame(),
                    MessageUtils.lookupMessage("action.captureSelectedHandheld.failed.text"), title,
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The image itself is the dialog's message, shown at its own size; PLAIN_MESSAGE adds no
        // standard icon.
        JOptionPane.showMessageDialog(mApp.getMainFrame(), new ImageIcon(image), title, JOptionPane.PLAIN_MESSAGE);
    }
}
