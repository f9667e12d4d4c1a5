package com.ti.et.app.managehh.actions;

import com.ti.et.app.managehh.gui.SaveDialog;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Re-checks the Save button of the save dialog each time the configuration name is edited.
 */
public class SaveSettingNameAction implements DocumentListener {

    private final SaveDialog dialog;

    public SaveSettingNameAction(SaveDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * All three kinds of document change re-check the button, so typing, deleting and attribute
     * changes all count.
     */
    public void insertUpdate(DocumentEvent e) {
        dialog.toggleSaveButton();
    }

    public void removeUpdate(DocumentEvent e) {
        dialog.toggleSaveButton();
    }

    public void changedUpdate(DocumentEvent e) {
        dialog.toggleSaveButton();
    }
}
