/*
 * Shows a modal yes/no dialog asking whether the user allows analytics, and saves the answer as
 * the user property analytics.userenabled. The constructor fills the inherited main and button
 * panels from localized messages. It then sizes the dialog from their preferred heights, so sizing
 * has to come last. showAnalyticsDialog is the entry point: it shows the dialog and waits for a
 * button to hide it. It falls back to the stored or default value when no button was pressed, then
 * disposes the dialog and returns the choice as a boolean.
 */
package com.ti.et.phoenix.app.analytics.view;

import com.ti.et.phoenix.utils.GenericUpdatesDialog;
import com.ti.et.phoenix.utils.UserPropertyManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JFrame;

public class ProductImprovementsDialog extends GenericUpdatesDialog {

    private static final long serialVersionUID = 1L;
    private static final Logger LOG = Logger.getLogger(ProductImprovementsDialog.class.getName());
    private JEditorPane editorText;
    public static final String FONT_NAME = "Lucida Grande";
    /**
     * Holds "true" or "false" once a button is pressed or a fallback is chosen; it stays null when
     * the dialog is closed another way, which showAnalyticsDialog checks.
     */
    private String analyticsEnabled;
    private IResourceManagement mResourceManagement;

    public ProductImprovementsDialog(JFrame parent, IResourceManagement resourceManagement) {
        super(parent);
        LOG.log(Level.INFO, "Creating Analytics dialog");

        mResourceManagement = resourceManagement;

        // These steps read mResourceManagement, so it is assigned first; setDialogSize runs last
        // because it measures the panels the earlier steps fill.
        initDialogAttributes();
        initMainPanel();
        initButtonsPanel();
        setDialogSize();

    }

    private void initDialogAttributes() {

        LOG.log(Level.FINER, "Init Analytics dialog");

        setResizable(false);
        setIconImage(null);
        // Document modality makes setVisible(true) block the caller until the dialog is hidden,
        // which showAnalyticsDialog relies on.
        setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
        setTitle(mResourceManagement.lookupMessage("app.productImprovementsDialog.dialog.title"));

    }

    private void initMainPanel() {

        LOG.log(Level.FINER, "Init Main Panel");

        editorText = new JEditorPane();
        editorText.setContentType("text/html");
        editorText.setText(mResourceManagement.lookupMessage("app.productImprovementsDialog.dialog.mainpanel.text"));
        editorText.setBorder(BorderFactory.createEmptyBorder(12, 0, 35, 15));
        editorText.setBackground(Color.WHITE);
        editorText.setFont(new Font(FONT_NAME, Font.PLAIN, 12));
        editorText.setEditable(false);
        editorText.setFocusable(false);
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 15, 0, 0));
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(editorText, BorderLayout.CENTER);
    }

    private void initButtonsPanel() {

        LOG.log(Level.FINER, "Init Buttons Panel");

        firstButton.setText(mResourceManagement.lookupMessage("app.productImprovementsDialog.dialog.buttonspanel.no.text"));
        firstButton.setFocusable(true);
        firstButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Stores the choice at once, then hides the dialog, which releases the blocked
                // showAnalyticsDialog call.
                analyticsEnabled = Boolean.toString(false);
                storeAnalyticsProperty(analyticsEnabled);
                setVisible(false);

            }
        });

        secondButton.setText(mResourceManagement.lookupMessage("app.productImprovementsDialog.dialog.buttonspanel.yes.text"));
        // Pressing Enter triggers the yes button, so consent is the default answer.
        getRootPane().setDefaultButton(secondButton);
        secondButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                analyticsEnabled = Boolean.toString(true);
                storeAnalyticsProperty(analyticsEnabled);
                setVisible(false);

            }
        });

        doubleButtonDialog();
    }

    private void setDialogSize() {

        // Width is fixed at 450; height is the window's top and bottom insets plus both panels'
        // preferred heights, e.g. 30 + 0 + 200 + 40 = 270.
        int height = getInsets().top + getInsets().bottom + (int) mainPanel.getPreferredSize().getHeight() + (int) buttonsPanel.getPreferredSize().getHeight();

        LOG.log(Level.INFO, "Set Analytics dialog Size: " + height);

        this.setSize(new Dimension(450, height));

    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            setAlwaysOnTop(true);
            secondButton.requestFocus();
        }
        super.setVisible(b);
    }

    public boolean showAnalyticsDialog(boolean option) {

        LOG.log(Level.FINER, "ShowAnalyticsDialog: " + option);

        // With option false the dialog is not shown and the result comes from the stored property
        // alone.
        setVisible(option);

        // Reached without a choice when the dialog was skipped or closed without a button; an
        // absent or empty stored value becomes true and is saved.
        if (analyticsEnabled == null) {
            String enabled = UserPropertyManagement.getString("analytics.userenabled", null);
            if (enabled == null || enabled.isEmpty()) {
                analyticsEnabled = Boolean.toString(true);
                storeAnalyticsProperty(analyticsEnabled);
            } else {
                analyticsEnabled = enabled;
            }
        }

        dispose();
        // Boolean.valueOf yields true only for "true" ignoring case, so any other stored text
        // returns false.
        return Boolean.valueOf(analyticsEnabled);
    }

    private void storeAnalyticsProperty(String status) {

        LOG.log(Level.FINER, "StoreAnalyticsProperty: " + status);

        UserPropertyManagement.setUserProperty("analytics.userenabled", status);
        UserPropertyManagement.storeUserProperties();
    }

}
