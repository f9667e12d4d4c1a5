/*
 * Shows a modal dialog that asks for a name and saves the owning page's current settings under
 * that name. The GUI is built once, on the first showDialog call; every showing then repacks the
 * dialog, checks the name and blocks until the dialog is hidden. A SaveSettingNameAction is
 * attached as a document listener on the name field, and toggleSaveButton enables the save button
 * only for acceptable names. saveSettings asks before overwriting a name that already exists,
 * whether it matches exactly or differs only in case, and hands the actual write to the page's
 * saveSettings.
 */
package com.ti.et.app.managehh.gui;

import com.ti.education.utils.files.FileUtilsGen;
import com.ti.education.utils.gui.TaskBarFrame;
import com.ti.et.app.managehh.actions.SaveSettingNameAction;
import com.ti.et.app.managehh.utils.DocumentSettingsHH;
import com.ti.et.phoenix.utils.EscapeDialog;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * <code>SaveDialog</code>
 * 
 */
public class SaveDialog extends EscapeDialog {

    private static final long serialVersionUID = 1L;

    /** Holder for contains panel. */
    private AbstractManageHHPage parent;
    /** Set to true if the dialog has been initialized. */
    private boolean mBInitialized;

    /**
     * Set only by the constructors that take arguments. initGui looks up every text and component
     * name through it.
     */
    protected IResourceManagement resourceManagment;

    private JTextField saveNameText;

    private JButton saveButton;

    /**
     * Existing setting names, checked for case-only duplicates at save time; the two-argument
     * constructor leaves this null.
     */
    private List<String> allSettingsName;

    private static final Logger LOG = Logger.getLogger(SaveDialog.class.getName());

    /**
     * Maximum name length, counted on the untrimmed text.
     */
    private static final int MAX_LENGTH = 32;

    /**
     * The owner is the parent of the ManageHHDialog singleton, cast to TaskBarFrame; parent and
     * resourceManagment stay null.
     */
    public SaveDialog() {
        super((TaskBarFrame) ManageHHDialog.getInstance().getParent());
    }

    public SaveDialog(IResourceManagement resourceManagment, AbstractManageHHPage parent) {
        super((TaskBarFrame) ManageHHDialog.getInstance().getParent());
        this.parent = parent;
        this.resourceManagment = resourceManagment;
    }

    public SaveDialog(IResourceManagement resourceManagment,
            AbstractManageHHPage parent,
            List<String> allSettingsName) {
        this(resourceManagment, parent);

        this.allSettingsName = allSettingsName;
    }

    /**
     * Save is disabled when the name is blank, longer than 32 characters, or equal (ignoring case
     * and outer spaces) to the document-settings default name or the unsaved placeholder. It is
     * also disabled when the parent's isValidFileToSave rejects the name, or when the name starts
     * or ends with whitespace. For example, " abc" is padded and is refused, while "abc" passes
     * those checks.
     */
    public void toggleSaveButton() {
        boolean blankName = saveNameText.getText().trim().isEmpty();
        // String.matches needs a match of the whole string: the first pattern catches leading
        // whitespace, the second trailing whitespace.
        boolean spacePadded = saveNameText.getText().matches("^\\s+.*") || saveNameText.getText().matches(".*\\s$");
        if (blankName || saveNameText.getText().length() > MAX_LENGTH ||
                DocumentSettingsHH.getDefaultName().trim().equalsIgnoreCase(saveNameText.getText().trim()) ||
                AbstractManageHHPage.UNSAVED_NAME.trim().equalsIgnoreCase(saveNameText.getText().trim())
                || (!parent.isValidFileToSave(saveNameText.getText().trim(), true)) || spacePadded) {
            saveButton.setEnabled(false);
        } else {
            saveButton.setEnabled(true);
        }

    }

    public void showDialog() {
        // defer this part until the dialog is needed
        if (!mBInitialized) {
            initGui();
            mBInitialized = true;
        }

        // The fixed 300x160 preferred size is set before pack so that pack uses it.
        setPreferredSize(new Dimension(300, 160));

        // pack window for new content
        pack();
        // The field keeps its text between showings, so the button state is checked again each
        // time before display.
        toggleSaveButton();

        // Being modal, setVisible blocks until saveSettings or onCancel hides the dialog.
        setModal(true);
        setResizable(false);
        setLocationRelativeTo(getOwner()); // centered on the owner window
        this.setVisible(true);

        // the dialog is closed now.

    }

    /**
     * This method implements the action of the save button.
     */
    public void onSave() {
        // The enabled check means a call with a rejected name does nothing. The untrimmed text is
        // passed on, because toggleSaveButton already refuses padded names.
        String saveName = saveNameText.getText();
        if (saveButton.isEnabled()) {
            saveSettings(saveName);
        }
    }

    private void initGui() {
        setLayout(new GridBagLayout());

        // temporal gridBagConstraints object
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        this.setName(resourceManagment.lookupMessage("manageHH.saveDialog.name"));

        // init temporal object to be used by all components
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(15, 15, 0, 15);
        gridBagConstraints.weightx = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;

        JLabel label = new JLabel("<html>" + resourceManagment.lookupMessage("manageHH.saveDialog.instructions")
                + "</html>");
        Font f = label.getFont();
        label.setFont(f.deriveFont(f.getStyle() | Font.BOLD));

        label.setHorizontalAlignment(JLabel.LEFT);
        add(label, gridBagConstraints);

        // next row
        gridBagConstraints.gridy++;

        // reset those values, the will change for next components
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;

        gridBagConstraints.insets = new Insets(15, 15, 0, 5);
        add(new JLabel(resourceManagment.lookupMessage("manageHH.saveDialog.nameLabel")), gridBagConstraints);

        gridBagConstraints.gridx++;
        gridBagConstraints.weightx = 1;
        saveNameText = new JTextField();
        saveNameText.setName(resourceManagment.lookupMessage("manageHH.saveDialog.nameText.name"));
        gridBagConstraints.insets = new Insets(15, 5, 0, 30);
        addTextFieldListeners();
        add(saveNameText, gridBagConstraints);

        gridBagConstraints.gridy++;
        gridBagConstraints.gridx = 0;

        // Time to add the buttons ...
        gridBagConstraints.weightx = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(15, 5, 15, 15);
        add(createButtonsPanel(), gridBagConstraints);

        setModal(true);
        // With save as the default button, pressing Enter goes through onSave.
        getRootPane().setDefaultButton(saveButton);
        this.setTitle(resourceManagment.lookupMessage("manageHH.saveDialog.title"));
    }

    /**
     * This method add listener support for text field.
     */
    private void addTextFieldListeners() {
        // Changes to the text field's document are passed to SaveSettingNameAction.
        SaveSettingNameAction updForm = new SaveSettingNameAction(this);

        Document nameDoc = saveNameText.getDocument();
        nameDoc.addDocumentListener(updForm);
    }

    /**
     * This method initializes jPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel createButtonsPanel() {

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraintsPan = new GridBagConstraints();

        gridBagConstraintsPan.insets = new Insets(0, 0, 0, 0);
        gridBagConstraintsPan.gridy = 0;
        gridBagConstraintsPan.gridx = 0;
        gridBagConstraintsPan.weightx = 1;
        gridBagConstraintsPan.anchor = GridBagConstraints.WEST;
        gridBagConstraintsPan.fill = GridBagConstraints.HORIZONTAL;
        // A leading empty panel with weight 1 takes all the spare width and pushes both buttons to
        // the right.
        buttonPanel.add(new JPanel(), gridBagConstraintsPan);

        saveButton = new JButton(resourceManagment.lookupMessage("manageHH.saveDialog.saveButton"));
        saveButton.setName(resourceManagment.lookupMessage("manageHH.saveDialog.saveButton.name"));
        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                onSave();
            }
        });

        // Cancel button
        JButton cancelButton = new JButton(resourceManagment.lookupMessage("manageHH.dialog.cancelButton"));
        cancelButton.setName(resourceManagment.lookupMessage("manageHH.dialog.cancelButton.name"));
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                onCancel();
            }
        });

        JButton button1, button2;
        // On Mac, Cancel comes first and Save is rightmost; on other platforms the order is Save,
        // then Cancel.
        if (PlatformManagement.isMac()) {
            // inverted order for Mac
            button1 = cancelButton;
            button2 = saveButton;
        } else {
            button1 = saveButton;
            button2 = cancelButton;
        }

        // /////////////////button 1//////////////////////
        gridBagConstraintsPan.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsPan.anchor = GridBagConstraints.EAST;
        gridBagConstraintsPan.gridx++;

        gridBagConstraintsPan.weightx = 0;
        buttonPanel.add(button1, gridBagConstraintsPan);

        // ///////////////button2////////////////////////
        gridBagConstraintsPan.fill = GridBagConstraints.NONE;

        gridBagConstraintsPan.gridx++;
        // Adds a 10-pixel gap between the first and second button.
        gridBagConstraintsPan.insets = new Insets(0, 10, 0, 0);
        gridBagConstraintsPan.weightx = 0;
        buttonPanel.add(button2, gridBagConstraintsPan);
        return buttonPanel;
    }

    /**
     * If the name exists, the user is asked first. OK overwrites and hides the dialog, NO cancels,
     * and any other answer keeps the dialog open and returns focus to the field. A new name is
     * saved without overwrite; a failure is only logged, and the dialog is hidden in either case.
     */
    private void saveSettings(String settingsName) {
        boolean result = true;

        // hasSameNameDifCase over allSettingsName also catches names that differ from an existing
        // one only in letter case.
        if (parent.isSettingExist(settingsName)
                || FileUtilsGen.hasSameNameDifCase(allSettingsName, saveNameText.getText())) {
            // settings exist
            int response = parent.showRewriteFileMessage(settingsName);
            if (response == JOptionPane.OK_OPTION) {
                parent.saveSettings(parent.getSettings(settingsName), true);
                setVisible(false);
            } else {
                if (response == JOptionPane.NO_OPTION) {
                    onCancel();
                } else {
                    saveNameText.requestFocus();
                }
            }
        } else {
            result = parent.saveSettings(parent.getSettings(settingsName), false);
            if (!result) {
                LOG.log(Level.WARNING, "Unable to save DocumentSettings::" + settingsName);
            }
            setVisible(false);
        }
    }

    /**
     * Only hides the dialog; the instance and its field text are reused by the next showDialog
     * call.
     */
    private void onCancel() {
        // cancel the dialog .
        this.setVisible(false);
    }
}
