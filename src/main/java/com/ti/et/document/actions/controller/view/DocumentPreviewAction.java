package com.ti.et.document.actions.controller.view;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.document.controller.DocumentMode;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * The document view chooser (menu and toolbar button). Performing it switches the current
 * document between the handheld and the normal view; its icon shows the current view.
 */
public class DocumentPreviewAction extends NspireAbstractAction {

    private static final long serialVersionUID = 1L;

    public DocumentPreviewAction(ADocumentApplication app, String actionName) {
        super(app, actionName);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (NspireModalManager.consumeAction()) {
            return;
        }
        updateCurrentDocument();
        if (mWnd != null) {
            // This toggles on the current mode: the handheld view goes to the desktop view, and
            // any other view goes to the handheld view.
            if (mWnd.getDocumentMode().isDeviceMode()) {
                mWnd.getDocumentMode().switchViewMode(false, DocumentMode.DocPreviews.DESKTOP_VIEW);
            }
            else {
                mWnd.getDocumentMode().switchViewMode(true, DocumentMode.DocPreviews.HH_VIEW);
            }
        }
    }

    /**
     * Shows the icon of the given view: the handheld icon for the handheld view, the computer
     * icon otherwise.
     *
     * @param docPreview the current view
     */
    public void updateIcon(DocumentMode.DocPreviews docPreview) {
        // For example, name "docPreview" with HH_VIEW gives "docPreview.hh.smallIcon". Any other
        // view, including null, uses the ".sw" key.
        String key = getName() + ((docPreview == DocumentMode.DocPreviews.HH_VIEW) ? ".hh" : ".sw") + ".smallIcon";
        String icon = mApp.getResourceManager().lookupMessage(key);
        // A lookup result of "###" leaves the current icon unchanged.
        if (!"###".equals(icon)) {
            putValue(Action.SMALL_ICON, mApp.getResourceManager().createImageIcon(icon));
        }
    }
}
