/*
 * Opens the transfer tool in its normal mode. If the tool is already open in another mode, an
 * information message comes first. isEnabled permits the action only when the tool is closed or
 * already in mode 0, so the message branch matters only when the action runs while disabled.
 */
package com.ti.et.app.nav.actions;

import com.ti.et.app.nav.NavigatorBaseAbstractAction;
import com.ti.et.phoenix.app.Application;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.transferTool.implementation.TransferTool;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class LaunchTransferToolAction extends NavigatorBaseAbstractAction
{
	private static final long serialVersionUID = 3351744285379198064L;

	private static final Logger LOG = Logger.getLogger(LaunchTransferToolAction.class.getName());
	
	private static final String errorKey	             = "action.navigatorws.tools.installDictionary.errorDialog";
	private static final String errorDlgTitleKey         = "action.navigatorws.tools.installDictionary.errorDialog.title";

	private String errorMsg;
	private String errorDlgTitle;

	public LaunchTransferToolAction(IResourceManagement resourceManagement, String key)
	{
		super(resourceManagement, key);
		this.errorMsg       = resourceManagement.lookupMessage(errorKey);
		this.errorDlgTitle  = resourceManagement.lookupMessage(errorDlgTitleKey);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// mode 0 is the normal transfer mode of the transfer tool
		if (TransferTool.isTransferToolOpen() && 
			TransferTool.getInstance().getMode() != 0)
		{
			JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(),
										  this.errorMsg, this.errorDlgTitle, JOptionPane.INFORMATION_MESSAGE);
			TransferTool.getInstance().launchTransferTool();
		}
		else 
		{
			TransferTool.getInstance().launchTransferTool();
		}
	}
	
    @Override
    public boolean isEnabled()
    {
        // Mirrors the mode-0 test in actionPerformed: the action is enabled when the tool is
        // closed or already in normal mode.
        return (super.isEnabled() && (!TransferTool.isTransferToolOpen() || 
        							   TransferTool.getInstance().getMode() == 0));
    }
}
