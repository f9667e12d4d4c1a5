/*
 * Menu action that, while a class session exists, saves the focused document of the "nspire"
 * delegate application and passes the saved file to the current ClassSession. The enabled state is
 * set from ClassSession.getCurrent() at construction and again each time updateEnableState is
 * called. A failed save ends the action quietly. A failed send is logged and shown in an error
 * dialog that names the file.
 */
package com.ti.et.app.nav.actions;

import com.ti.eps.nav.host.session.ClassSession;
import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.logging.Level;

import javax.swing.JOptionPane;

/**
 * File > Send to Class: saves the current document and sends it to every student of the running
 * class. Enabled while a class runs.
 */
public class SendToClassAction extends ClassSessionAction {

    private static final long serialVersionUID = 1L;

    private final NavigatorApplication mApp;
    private final IResourceManagement resourceMgt;

    public SendToClassAction(IResourceManagement resourceMgt, String key, NavigatorApplication mApp) {
        super(resourceMgt, key);
        this.mApp = mApp;
        this.resourceMgt = resourceMgt;
        // Sets the initial enabled state from whether a class session exists when the action is
        // built.
        updateEnableState();
    }

    @Override
    public void updateEnableState() {
        setEnabled(ClassSession.getCurrent() != null);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // If NspireModalManager.consumeAction returns true, the action stops here, before even the
        // superclass handling runs.
        if (NspireModalManager.consumeAction()) {
            return;
        }
        super.actionPerformed(event);
        ClassSession session = ClassSession.getCurrent();
        // The cast expects the delegate registered as "nspire" to be an ADocumentApplication; any
        // other type would throw ClassCastException.
        ADocumentApplication nspireApp =
            (ADocumentApplication) mApp.getParentApp().getAppDelegateManager().getDelegate("nspire");
        DocController controller = nspireApp.focusManager().getCurrentDocController();
        // The enabled state may be out of date, so the session is read again here. A session that
        // has ended, no focused controller, or a controller without a document each end the action
        // silently.
        if (session == null || controller == null || controller.getDocument() == null) {
            return;
        }
        Document document = controller.getDocument();
        // A document never saved asks for a file; one with a file is written as it is.
        if (!document.save(document.getDocumentFile() == null)) {
            // When save returns false, nothing is sent.
            return;
        }
        // The file is read after saving, so a document saved for the first time sends the file
        // that save has just set.
        File file = document.getDocumentFile();
        try {
            session.sendFile(file);
            LOG.log(Level.INFO, "Sent " + file + " to the class");
        } catch (Exception e) {
            LOG.log(Level.SEVERE, "Cannot send " + file + " to the class", e);
            JOptionPane.showMessageDialog(mApp.getMainFrame(),
                resourceMgt.getFormattedString("action.navigatorws.tools.sendToClass.error.text",
                    new Object[] { file.getName() }),
                resourceMgt.lookupMessage("dialog.error.text"), JOptionPane.ERROR_MESSAGE);
        }
    }
}
