/*
 * Opens the transfer tool in dictionary mode and queues two dictionary files for transfer. All
 * message texts, file names and the folder name are looked up once in the constructor. The tool's
 * mode decides the path. If the tool is open in another mode, an information message is shown and
 * the tool is brought up again. If it is already in dictionary mode, it is relaunched in that mode
 * without adding files. If it is closed, it is launched and both files are added. isEnabled
 * permits the action only when the tool is closed or already in dictionary mode.
 */
package com.ti.et.app.nav.actions;

import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.app.nav.NavigatorBaseAbstractAction;
import com.ti.et.phoenix.app.Application;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.transferTool.implementation.TransferTool;
import com.ti.et.transferTool.implementation.TransferToolLauncher;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JOptionPane;

public class InstallDictionaryAction extends NavigatorBaseAbstractAction
{
	private static final long serialVersionUID = 1L;

	private static final String ttKeyTitle                       = "action.navigatorws.tools.installDictionary.tt.title";
	private static final String ttKeyStartTransferBtnText        = "action.navigatorws.tools.installDictionary.tt.startTransfer.text";
	private static final String ttKeyStartTransferBtnMnemonic    = "action.navigatorws.tools.installDictionary.tt.startTransfer.mnemonic";
	private static final String errorKey                         = "action.navigatorws.tools.installDictionary.errorDialog";
	private static final String errorDlgTitleKey                 = "action.navigatorws.tools.installDictionary.errorDialog.title";
	private static final String ttKeyCasName                     = "action.navigatorws.tools.installDictionary.tt.casFile";
	private static final String ttKeyNonCasName                  = "action.navigatorws.tools.installDictionary.tt.nonCasFile";
	private static final String ttKeyDictionaryFolder            = "action.navigatorws.tools.installDictionary.tt.dictionaryFolder";

	/**
	 * Holds the title, start-transfer button text and mnemonic, in that order, for
	 * launchTransferToolInDictionaryMode.
	 */
	private String[] params;
	private String errorMsg;
	private String dictionaryFolder;
	private String casFileName;
	private String nonCasFileName;
	private String errorDlgTitle;
	
	public InstallDictionaryAction(IResourceManagement resourceManagement, String key)
	{
		super(resourceManagement, key);
		params = new String[]{resourceManagement.lookupMessage(ttKeyTitle),
				resourceManagement.lookupMessage(ttKeyStartTransferBtnText),
				resourceManagement.lookupMessage(ttKeyStartTransferBtnMnemonic)};
		this.errorMsg = resourceManagement.lookupMessage(errorKey);
		this.casFileName = resourceManagement.lookupMessage(ttKeyCasName);
		this.nonCasFileName = resourceManagement.lookupMessage(ttKeyNonCasName);
		this.dictionaryFolder = resourceManagement.lookupMessage(ttKeyDictionaryFolder);
		this.errorDlgTitle = resourceManagement.lookupMessage(errorDlgTitleKey);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// mode 1 is the dictionary mode of the transfer tool
		if (TransferTool.isTransferToolOpen() 
			&& TransferTool.getInstance().getMode() != 1)
		{
			// Tells the user another mode is active, then calls launchTransferTool without
			// switching modes or adding files.
			JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(), 
					errorMsg, errorDlgTitle, JOptionPane.INFORMATION_MESSAGE);
			TransferTool.getInstance().launchTransferTool();
		}
		else if (TransferTool.isTransferToolOpen() 
				&& TransferTool.getInstance().getMode() == 1)
		{
			TransferToolLauncher.launchTransferToolInDictionaryMode(params);
		}
		else
		{	
			// The documents folder and dictionaryFolder are joined with no separator, so one of
			// them must supply it. For example, "Docs/" + "Dict" + "/" + casFileName.
			File casFile = new File(PlatformManagement
					.getApplicationDocumentsFolder() + dictionaryFolder
					+ File.separator + casFileName);
			File nonCasFile = new File(PlatformManagement
					.getApplicationDocumentsFolder() + dictionaryFolder
					+ File.separator + nonCasFileName);
			File[] file = new File[] { casFile, nonCasFile };
			// The tool is launched first so that getInstance refers to the dictionary-mode tool
			// that receives the two files.
			TransferToolLauncher.launchTransferToolInDictionaryMode(params);
			TransferTool.getInstance().addFiles(file);
		}
	}
	
    @Override
    public boolean isEnabled()
    {
        // True when the base action is enabled and the tool is either closed or open in mode 1,
        // the same mode actionPerformed treats as dictionary mode.
        return (super.isEnabled() 
        		&& (!TransferTool.isTransferToolOpen() ||
        			 TransferTool.getInstance().getMode() == 1));
    }
}
