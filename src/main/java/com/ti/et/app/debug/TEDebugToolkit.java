/*
 * Teacher-edition flavor of the debug dialog: below the separator it adds two handheld test
 * buttons and the retrieve-log-files action. The public static helper lets another flavor add the
 * same three controls. It also replaces the base class's placeholder retrieve action with
 * RetrieveLogFilesFromHandheldsAction.
 */
package com.ti.et.app.debug;

import com.ti.et.app.nav.debug.RetrieveLogFilesFromHandheldsAction;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class TEDebugToolkit extends DebugToolkit
{
    private static final long serialVersionUID = 1L;

    /**
     * The TE-only hook adds nothing, so only the three shared controls appear.
     */
    protected void addSpecificActions2ToolBar(JToolBar toolbar)
    {
        addSpecificActions4TE2ToolBar(toolbar);
        addSpecificActions2ToolBar4TEAndNavHH(toolbar);
    }
    
    public static void addSpecificActions2ToolBar4TEAndNavHH(JToolBar toolbar)
    {
        // These buttons take listeners rather than actions, so their labels come from the JButton
        // constructor.
        JButton manageHandheldsTestbutton = new JButton("Manage Handhelds Test");
        manageHandheldsTestbutton.addActionListener(new RequestResponseAction());
        toolbar.add(manageHandheldsTestbutton);

        JButton handheldDeviceManagerTestButton = new JButton("MHH device Manager Test");
        handheldDeviceManagerTestButton.addActionListener(new DeviceManagerAction());
        toolbar.add(handheldDeviceManagerTestButton);
        
        toolbar.add(RetrieveLogFilesFromHandheldsAction.getInstance());
    }
    
    private void addSpecificActions4TE2ToolBar(JToolBar toolbar)
    {
    }
    
    protected Action getRetrieveLogFilesFromHandheldsAction()
    {
        return RetrieveLogFilesFromHandheldsAction.getInstance();
    }
}
