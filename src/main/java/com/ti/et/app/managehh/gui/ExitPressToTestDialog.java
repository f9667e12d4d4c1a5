package com.ti.et.app.managehh.gui;

import com.ti.education.utils.gui.TIJOptionPane;
import com.ti.et.phoenix.app.Application;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * The <code>ExitPressToTestDialog</code> class displays the dialog that allows to 
 * send the Exit command to switch the handheld device from Press to Test mode.
 */
public class ExitPressToTestDialog {

	/**
	 * LOG Logger
	 */
    private static final Logger  LOG = Logger
    .getLogger(ExitPressToTestDialog.class.getName());
    
    /**
     * resource manager
     */
    private final IResourceManagement mResourceMgr;
    /**
     * Constructor initializes the resource management object.
     * 
     * @param resourceMgr - Resource management object
     */
    public ExitPressToTestDialog(IResourceManagement resourceMgr)
    {
        this.mResourceMgr = resourceMgr;
    }
    
    /**
     * Shows the dialog to allow user switch device to application mode.
     *
     */
    public void show()
    {
        // The capacity is only a first size; the buffer grows as the wrapped messages are
        // appended.
        StringBuffer buffer = new StringBuffer(20);
        buffer.append("<HTML>");
        // Each paragraph is wrapped to 80 columns so the HTML dialog keeps a readable width.
        buffer.append(mResourceMgr.wordWrap(
                mResourceMgr.lookupMessage("manageHH.pressToTest.exitPTT.p1"), 
                80, true));
        buffer.append(" &nbsp - ");
        buffer.append(mResourceMgr.wordWrap(
                mResourceMgr.lookupMessage("manageHH.pressToTest.exitPTT.p2"), 
                80, true));
        buffer.append(" &nbsp - ");
        buffer.append(mResourceMgr.wordWrap(
                mResourceMgr.lookupMessage("manageHH.pressToTest.exitPTT.p3"), 
                80, true));
        buffer.append("<br>");
        buffer.append("</HTML>");

        // use JButton objects to be able to check which button was pressed
        // 1st option is accept/yes/proceed
        // 2nd option is cancel/no and the initial selection
        JButton[] options = {
            new JButton(mResourceMgr.lookupMessage(
                    "manageHH.pressToTest.exitPressToTestButton")),
            new JButton(mResourceMgr.lookupMessage(
                    "manageHH.pressToTest.exitPTT.cancelButton"))
        };
        // Sets the name for buttons
        options[0].setName(mResourceMgr.lookupMessage(
                "manageHH.pressToTest.exitPressToTestButton.name"));
        // Component names identify the buttons separately from their translated labels.
        options[1].setName(mResourceMgr.lookupMessage(
                "manageHH.pressToTest.exitPTT.cancelButton.name"));   

        // Show the Warning Dialog
        Object selectedValue = TIJOptionPane.showOptionDialogObject(Application.getINSTANCE().getMainFrame(),
            buffer.toString(), 
            mResourceMgr.lookupMessage("common.title.text.Warning"), 
            mResourceMgr.lookupMessage("manageHH.pressToTest.exitPTT.dialog.name"),
            JOptionPane.DEFAULT_OPTION, 
            JOptionPane.WARNING_MESSAGE, 
            options, options[1]);
        
        // detect which button was pressed
        if (selectedValue instanceof JButton){
            JButton selectedButton = (JButton)selectedValue;
            // Only the first button sends the exit command; every other outcome leaves the device
            // as it was.
            if (options[0].equals(selectedButton)){
                LOG.log(Level.FINER, "ExitPressToTestDialog - Selected option was: Continue");
                sendExitPTTCommand();
            }else if (options[1].equals(selectedButton)){                    
                LOG.log(Level.FINER, "ExitPressToTestDialog - Selected option was: Cancel");
                // do nothing, just disposing this dialog single instance
            }                
        } else {
            LOG.log(Level.FINER, "ExitPressToTestDialog - Selected option was: Cancel, after pressing ESC");
            // do nothing, just disposing this dialog single instance
        }
    }    
    /**
     * Sends the EXIT command to switch to the HH Application mode.
     */
    private void sendExitPTTCommand()
    {
        ManageHHNotificationDialog notificationComponent = 
	        ManageHHNotificationDialog.getInstance();
	    // The notification dialog is shown before the command is sent, so it can report the
	    // progress.
	    notificationComponent.showDialog();
	    notificationComponent.sendExitPTTCommand();
    }

}
