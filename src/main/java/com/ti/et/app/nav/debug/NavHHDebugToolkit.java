package com.ti.et.app.nav.debug;

import com.ti.et.app.debug.TEDebugToolkit;

import javax.swing.Action;
import javax.swing.JToolBar;

/**
 * Debug toolkit of the classroom edition with handhelds (hub or cradles): the handheld tools it
 * shares with the Teacher Edition.
 */
public class NavHHDebugToolkit extends NavDebugToolkit
{
    private static final long serialVersionUID = 1L;

    @Override
    protected void addSpecificActions2ToolBar4Navs(JToolBar toolBar)
    {
        // The same handheld tools the Teacher Edition toolkit adds.
        TEDebugToolkit.addSpecificActions2ToolBar4TEAndNavHH(toolBar);
    }

    @Override
    protected Action getRetrieveLogFilesFromHandheldsAction()
    {
        // Always the one shared action instance.
        return RetrieveLogFilesFromHandheldsAction.getInstance();
    }
}
