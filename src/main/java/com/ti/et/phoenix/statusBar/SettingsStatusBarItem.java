/*
 * Status-bar item with a fixed settings label whose tooltip summarizes the current document's
 * exact/approximate mode and complex number format. The constructor registers the item as both a
 * document listener and a status-bar item listener. Two events refresh the tooltip: a document
 * change and a settings-item update. Each reads the settings from ApplWrapper.GetDocumentSettings
 * by execution context id and passes them to updateModeLabel. Without a document, and whenever a
 * document closes, the tooltip is cleared. A double click reloads the document's settings and
 * opens the document settings dialog.
 */
package com.ti.et.phoenix.statusBar;

import com.jidesoft.status.StatusBarItem;
import com.jidesoft.swing.JideBoxLayout;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentClosedEvent;
import com.ti.et.phoenix.document.controller.DocumentListenerInterface;
import com.ti.et.phoenix.document.controller.DocumentOpenedEvent;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.document.view.DocumentSettingsDialog;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.settings.Settings;
import com.ti.et.phoenix.statusBar.controller.StatusBarAngleModeUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarApplicationStateItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarBoldItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarItemListenerInterface;
import com.ti.et.phoenix.statusBar.controller.StatusBarPageProbItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarScaleItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarSettingsItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarZoomItemUpdated;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.JLabel;

public class SettingsStatusBarItem extends StatusBarItem implements
        MouseListener, DocumentListenerInterface, StatusBarItemListenerInterface {
    private static final long serialVersionUID = 3796935258549018320L;

    private JLabel settingsLabel;

    private IDocumentApplication mApp;

    public SettingsStatusBarItem(IDocumentApplication app) {
        mApp = app;

        setPreferredWidth(90);
        setLayout(new JideBoxLayout(this));

        // Registering with both listener lists is what drives the tooltip; nothing in this class
        // removes the registration.
        mApp.focusManager().getDocumentListenerIterator()
                .addDocumentListenerInterface(this);
        mApp.focusManager().getStatusBarItemListenerIterator()
                .addStatusBarItemListenerInterface(this);

        String defaultLabel = MessageUtils
                .lookupMessage("statusBar.settingsItem.settingsLabel");

        settingsLabel = new JLabel(defaultLabel);
        settingsLabel.putClientProperty("JComponent.sizeVariant", "small");
        settingsLabel.setName(MessageUtils
        		.lookupMessage("statusBar.settingsItem.settingsLabel.name"));
        // The mouse listener sits on the item itself, so mouseClicked handles double clicks on the
        // item.
        addMouseListener(this);

        Dimension rigidXpad = new Dimension(4, 4);
        add(Box.createRigidArea(rigidXpad));
        add(settingsLabel);
        add(Box.createRigidArea(rigidXpad));

        // Explicitly stores false, so this item is not excluded from recursive opacity changes.
        putClientProperty("setOpaqueRecursively.excluded",
                Boolean.valueOf(false));

    }

    @Override
    public String getItemName() {
        return null;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        // Only a click count of exactly 2 acts; a triple click reports 3 and is ignored. Consuming
        // the event stops another handler from acting on the same double click.
        if (event.getClickCount() == 2) {
            if (!event.isConsumed()) {
                event.consume();
                DocController dc = mApp.focusManager().getCurrentDocController();

                // Needs a controller with a document and not in student QP mode; otherwise the
                // double click does nothing.
                if (dc != null && dc.getDocument() != null && !dc.isStudentQP()) {

                    final Document doc = dc.getDocument();

                    // The settings are fetched again by execution context id and stored on the
                    // document before the dialog loads, so the dialog starts from the values
                    // currently held there.
                    doc.setDocumentSettings(ApplWrapper.GetDocumentSettings(dc.getExecContext().getId()));
                    
                    DocumentSettingsDialog.loadSettings(doc, dc);
                }
            }
        }
    }

    @Override
    public void mouseEntered(MouseEvent event) {

    }

    @Override
    public void mouseExited(MouseEvent event) {

    }

    @Override
    public void mousePressed(MouseEvent event) {

    }

    @Override
    public void mouseReleased(MouseEvent event) {

    }

    @Override
    public void documentChanged(DocumentChangedEvent aDocChangeEvent) {
        // Both the window and its document are required. Otherwise the tooltip is cleared so it
        // does not describe a document that is no longer shown.
        if ((aDocChangeEvent.getCurrentNspireWindow() != null)
                && (aDocChangeEvent.getCurrentNspireWindow().getDocument() != null)) {
            Settings settings = ApplWrapper.GetDocumentSettings(aDocChangeEvent
                    .getCurrentNspireWindow().getExecContext().getId());
            updateModeLabel(settings);
        } else {
            setToolTipText(null);
        }

    }

    @Override
    public void documentOpened(DocumentOpenedEvent aDocOpenEvent) {
    }

    @Override
    public void documentClosed(DocumentClosedEvent aDocCloseEvent) {
        setToolTipText(null);
    }

    /**
     * The tooltip is built as the exact-mode short name, a space, then the complex-format short
     * name. A code outside 1 to 3 adds nothing for that part. For example, exact mode 2 with
     * complex format 3 gives the exact name, a space and the polar name, while two unknown codes
     * leave just a single space.
     */
    public void updateModeLabel(Settings settings) {
        String tip = "";
        // 1 = automatic, 2 = exact, 3 = approximate
        switch (settings.getExactOrApproximate()) {
            case 1:
                tip += MessageUtils
                        .lookupMessage("general.exactOrApprox.automatic.shortName");
                break;
            case 2:
                tip += MessageUtils
                        .lookupMessage("general.exactOrApprox.exact.shortName");
                break;
            case 3:
                tip += MessageUtils
                        .lookupMessage("general.exactOrApprox.approximate.shortName");
                break;
            default:
                break;
        }
        tip += " ";
        // 1 = real, 2 = rectangular, 3 = polar
        switch (settings.getComplexFormat()) {
            case 1:
                tip += MessageUtils
                        .lookupMessage("general.complexFormat.real.shortName");
                break;
            case 2:
                tip += MessageUtils
                        .lookupMessage("general.complexFormat.rectangular.shortName");
                break;
            case 3:
                tip += MessageUtils
                        .lookupMessage("general.complexFormat.polar.shortName");
                break;
            default:
                break;
        }

        setToolTipText(tip);
    }

    /**
     * The item only reacts to settings updates; page, application state, scale, boldness, angle
     * and zoom updates are ignored.
     */
    @Override
    public void statusBarPageProbItemUpdated(StatusBarPageProbItemUpdated event) {
    }

    /**
     * Refreshes the tooltip the same way documentChanged does. It takes the document from the
     * focus manager's current controller and ignores the event's contents.
     */
    @Override
    public void statusBarSettingsItemUpdated(
            StatusBarSettingsItemUpdated event) {
        DocController dc = mApp.focusManager().getCurrentDocController();
        if ((dc != null) && (dc.getDocument() != null)) {
            Settings settings = ApplWrapper.GetDocumentSettings(dc
                    .getExecContext().getId());
            updateModeLabel(settings);
        } else {
            setToolTipText(null);
        }
    }

    @Override
    public void statusBarApplicationStateItemUpdated(
            StatusBarApplicationStateItemUpdated event) {
    }

    @Override
    public void statusBarScaleItemUpdated(StatusBarScaleItemUpdated event) {
    }

    @Override
    public void statusBarBoldItemUpdated(StatusBarBoldItemUpdated event) {
    }

    @Override
    public void statusBarAngleModeUpdated(StatusBarAngleModeUpdated event) {
    }

    @Override
    public void statusBarZoomItemUpdated(StatusBarZoomItemUpdated aEvent) {}
}
