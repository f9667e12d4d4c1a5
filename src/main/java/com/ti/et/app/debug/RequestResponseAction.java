package com.ti.et.app.debug;

import com.ti.et.app.debug.managehandheld.ClrScratchDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;

/**
 * Opens the low-level Manage Handhelds test dialog, which sends single requests (clear
 * scratchpad, press-to-test, settings, reset, error codes) to the connected handhelds and logs
 * their responses.
 */
public class RequestResponseAction implements ActionListener
{
    private static final Logger LOGGER = Logger.getLogger(RequestResponseAction.class.getName());

    public void actionPerformed(ActionEvent e)
    {
        try
        {
            // A new dialog is made on each run. DISPOSE_ON_CLOSE frees it when closed, so closed
            // dialogs do not pile up.
            ClrScratchDialog dialog = new ClrScratchDialog();
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.setVisible(true);
        }
        catch (Exception ex)
        {
            LOGGER.log(Level.WARNING, "Manage Handhelds: failed to create the test dialog.", ex);
        }
    }
}
