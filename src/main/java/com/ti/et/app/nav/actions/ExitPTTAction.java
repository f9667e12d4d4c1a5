/*
 * Opens an ExitPressToTestDialog when triggered. The action reports itself enabled only when the
 * base action is enabled and neither ManageHHDialog nor ManageHHNotificationDialog is open.
 */
package com.ti.et.app.nav.actions;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.app.managehh.gui.ExitPressToTestDialog;
import com.ti.et.app.managehh.gui.ManageHHDialog;
import com.ti.et.app.managehh.gui.ManageHHNotificationDialog;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ExitPTTAction extends MasterBaseAbstractAction
{
	private static final long serialVersionUID = -7140666313523078586L;

	private static final Logger LOG = Logger.getLogger(ExitPTTAction.class.getName());
	
    private final IResourceManagement rscManagement;

    public ExitPTTAction(IResourceManagement resourceManagement, String key)
    {
        super(resourceManagement, key);
        rscManagement = resourceManagement;
    }

	@Override
    public void actionPerformed(ActionEvent e)
    {	
    	LOG.log(Level.FINE, "ExitPTTAction");
    	new ExitPressToTestDialog(rscManagement).show();
    }
    
    @Override
    public boolean isEnabled()
    {
        // Checked on each isEnabled call, so the result follows the current open state of those
        // dialogs rather than a cached flag.
        return (super.isEnabled() && !ManageHHDialog.isOpen() && !ManageHHNotificationDialog.isOpen());
    }
}
