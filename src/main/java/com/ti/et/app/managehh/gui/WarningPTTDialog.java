/*
 * Shows a modal warning over the Manage Handhelds dialog, with two paragraphs of text and buttons
 * to enter press-to-test or cancel. The choice is returned as an OK or CANCEL option value. The
 * buttons are its own JButtons, each given a component name from the resources, so each button
 * gets a listener that records the choice on the pane.
 */
package com.ti.et.app.managehh.gui;

import com.ti.et.resourceManagement.exports.IResourceManagement;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Warns, before press-to-test is entered, that the handhelds will restart with the chosen
 * restrictions, and asks whether to go on.
 */
public class WarningPTTDialog {

    private final IResourceManagement mResourceMgr;
    private final ManageHHDialog parent;

    public WarningPTTDialog(IResourceManagement resourceMgr, ManageHHDialog parent) {
        this.mResourceMgr = resourceMgr;
        this.parent = parent;
    }

    /**
     * @return JOptionPane.OK_OPTION when the user goes on, JOptionPane.CANCEL_OPTION otherwise
     */
    public int showDialog() {
        // HTML lets the message show two paragraphs with a blank line between them. The resource
        // manager wraps each paragraph at width 80.
        StringBuffer buffer = new StringBuffer("<HTML>");
        buffer.append(mResourceMgr.wordWrap(mResourceMgr.lookupMessage("manageHH.pressToTest.enterPTT.p1"), 80, true));
        buffer.append("<br><br>");
        buffer.append(mResourceMgr.wordWrap(mResourceMgr.lookupMessage("manageHH.pressToTest.enterPTT.p2"), 80, true));
        buffer.append("</HTML>");

        final JButton[] options = {
            new JButton(mResourceMgr.lookupMessage("manageHH.pressToTest.enterPTTButton")),
            new JButton(mResourceMgr.lookupMessage("manageHH.dialog.cancelButton"))
        };
        options[0].setName(mResourceMgr.lookupMessage("manageHH.pressToTest.enterPTTButton.name"));
        options[1].setName(mResourceMgr.lookupMessage("manageHH.dialog.cancelButton.name"));

        // Cancel (options[1]) is the initial value and the default button.
        final JOptionPane pane = new JOptionPane(buffer.toString(), JOptionPane.WARNING_MESSAGE,
            JOptionPane.DEFAULT_OPTION, null, options, options[1]);
        for (final JButton option : options) {
            // When its options are components, the pane does not react to clicks itself. Setting
            // its value records the button and closes the dialog made by createDialog.
            option.addActionListener(e -> pane.setValue(option));
        }
        // The dialog from createDialog is modal, so this returns only once it is closed.
        pane.createDialog(parent, mResourceMgr.lookupMessage("common.title.text.Warning")).setVisible(true);
        // Closing the window leaves no button as the value, which counts as cancel, the same as
        // the Cancel button.
        return pane.getValue() == options[0] ? JOptionPane.OK_OPTION : JOptionPane.CANCEL_OPTION;
    }
}
