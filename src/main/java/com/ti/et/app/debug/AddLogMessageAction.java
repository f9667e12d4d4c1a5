/*
 * Swing action that asks the user, in a dialog over the main frame, for a line of text and writes
 * it to the log framed by rows of asterisks, so it marks a point in the log output.
 */
package com.ti.et.app.debug;

import com.ti.et.phoenix.app.Application;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class AddLogMessageAction extends AbstractAction
{
    private static final long serialVersionUID = 1L;
    private static final Logger LOGGER = Logger.getLogger(AddLogMessageAction.class.getName());
    
    public AddLogMessageAction()
    {
        super("Add Log Message");
    }

    public void actionPerformed(ActionEvent e)
    {
        String logMessage = JOptionPane.showInputDialog(Application.getINSTANCE().getMainFrame(), "Enter Log Message");
        // Null means the dialog was cancelled and an empty string means nothing was typed; both
        // cases log nothing.
        if(logMessage != null && !"".equals(logMessage))
        {
            // SEVERE is the highest standard level, so the marker passes any standard level
            // threshold except OFF.
            LOGGER.severe("\n\n****************************************\n" +
                    logMessage +
            "\n****************************************\n\n");
        }
    }

}
