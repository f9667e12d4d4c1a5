/*
 * Debug entry that asks which command to send, then opens the shared Manage Handhelds notification
 * dialog. That dialog sends either clear scratchpad or exit press-to-test to every connected
 * handheld. Nothing is sent while either Manage Handhelds dialog is already open; the attempt is
 * only logged.
 */
package com.ti.et.app.debug;

import com.ti.et.app.managehh.gui.ManageHHDialog;
import com.ti.et.app.managehh.gui.ManageHHNotificationDialog;
import com.ti.et.phoenix.app.Application;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Runs a command through the Manage Handhelds device manager (one command per connected handheld,
 * with the progress shown in the notification dialog), so its status handling can be watched.
 */
public class DeviceManagerAction implements ActionListener
{
    private static final Logger LOGGER = Logger.getLogger(DeviceManagerAction.class.getName());

    /**
     * Option labels. Their indexes are the values showOptionDialog returns, and index 2 (Cancel)
     * is also the default button.
     */
    private static final String[] COMMANDS = { "Clear Scratchpad", "Exit Press-to-Test", "Cancel" };

    public void actionPerformed(ActionEvent e)
    {
        if (ManageHHDialog.isOpen() || ManageHHNotificationDialog.isOpen())
        {
            LOGGER.info("MHH device manager test: a Manage Handhelds dialog is already open.");
            return;
        }
        int choice = JOptionPane.showOptionDialog(Application.getINSTANCE().getMainFrame(),
                "Command to send to every connected handheld:", "MHH device Manager Test",
                JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, COMMANDS, COMMANDS[2]);
        // Only 0 and 1 send. Cancel (2) and closing the prompt (JOptionPane.CLOSED_OPTION, -1)
        // both end here.
        if (choice != 0 && choice != 1)
        {
            return;
        }
        LOGGER.info("MHH device manager test: " + COMMANDS[choice]);
        ManageHHNotificationDialog notification = ManageHHNotificationDialog.getInstance();
        // The dialog is shown before the send call, which fills its table and starts its refresh.
        notification.showDialog();
        if (choice == 0)
        {
            notification.sendClrScratchpadCommand();
        }
        else
        {
            notification.sendExitPTTCommand();
        }
    }
}
