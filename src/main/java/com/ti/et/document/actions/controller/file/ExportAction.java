package com.ti.et.document.actions.controller.file;

import com.ti.et.fileConversion.implementation.FileConversionAPI;
import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.view.MainFrame;
import com.ti.et.phoenix.utils.Filename;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.TIFileChooser;
import com.ti.et.phoenix.utils.UserPropertyManagement;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Export action class extends the NspireAbstractAction class. Lets the user choose
 * an export directory.
 */
public class ExportAction extends NspireAbstractAction
{

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The Constant LOG. */
    private static final Logger LOG = Logger.getLogger(ExportAction.class.getName());

    /** The preference key. */
    private String preferenceKey = "lastExportDir";

    /** To check the start-up export availability. */
    public boolean isReady = false;

    /** The m TI file chooser. */
    public TIFileChooser mTIFileChooser;
    
    /**
     * Instantiates a new export action and provides default values to members
     * 
     * @param app
     *            the Main controller object reference
     * @param actionName
     *            the action name
     */
    public ExportAction(ADocumentApplication app, String actionName)
    {
        super(app, actionName);
        isReady = false;

        // The action is enabled only when file conversion was available at construction; it is not
        // checked again later.
        if (FileConversionAPI.getInstance().isFileConversionAvailable())
        {
            LOG.info("File conversion functionality ready to be used!");
            isReady = true;
        }
        else
        {
            LOG.severe("File Conversion is not available to be used!");
        }
        this.setEnabled(isReady);
    }

    /**
     * Gets the last export path selected by the user.
     * 
     * @return the last user selected path
     */
    public String getSelectedDir()
    {
        String dir = "";
        try
        {
        	if (mTIFileChooser == null)
    		{
    			LOG.severe("getSelectedDir failed mTIFileChooser is null");
    			return "";
    		}
        	dir = mTIFileChooser.getSelectedDirectory();
        	if (!isInputValid(dir))
            {
        		LOG.severe("getSelectedDir selected directory value is invalid form:"+dir);
        		// An invalid value is returned as-is without any attempt to create a directory, so
        		// callers must validate it themselves.
        		return dir;
            }
            
            File sourceDir = mTIFileChooser.getSelectedFile();

            // A selected path that is not yet a directory is created with mkdirs; failure is only
            // logged and the path is still returned.
            if (!sourceDir.isDirectory())
            {
                if (!sourceDir.mkdirs())
                    LOG.severe("Unable to create directory:" + sourceDir.getPath());
                else
                    LOG.fine("getSelectedDir created new directory:" + dir);
            }
        }
        catch (Exception e)
        {
            // Any exception, including one from a null selected file, is logged and the directory
            // string read so far is returned.
            LOG.severe("getSelectedDir Exception:" + e.toString());
        }
        return dir;
    }
    
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ti.et.nspirews.actions.controller.NspireAbstractAction#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
        // Verify if we should consume this action.
        if (NspireModalManager.consumeAction())
        {
            return;
        }
        
        // A new chooser is built on every invocation, so the starting directory always reflects
        // the stored preference.
        if (!initTIFileChooser())
        {
        	LOG.severe("actionPerformed initTIFileChooser failed!");
        	return;
        }
        else
        {
        	try
        	{
        		doExportAction();
        	}
            catch (RuntimeException e)
            {
    			LOG.log(Level.SEVERE, "actionPerformed RuntimeException:", e);
    		}
    		
        }
    }


    /**
     * Show browser dialog.
     * 
     * @return the number either as a return from the selection to the called controller implementation
     */
    public int showExportDialog()
    {

		// Without a chooser this returns CANCEL_OPTION, so callers treat it like a user cancel.
		int resp=JFileChooser.CANCEL_OPTION;
		if (mTIFileChooser == null)
		{
			LOG.severe("showBrowserDialog failed mTIFileChooser is null");
			return resp;
		}

		resp=mTIFileChooser.showDirDialog(mApp.getMainFrame());
    	return resp;
    }

    /**
     * Checks if is input valid. Check available paths selected
     * 
     * @return true - valid
     */
    private boolean isInputValid(String str)
    {
        // "###" is rejected like null or empty text, so it never serves as a directory or a title.
        if (str==null || str.equalsIgnoreCase("") || str.equalsIgnoreCase("###"))
        {
            return false;
        }
        return true;
    }

    /**
     * Do export action. Does nothing.
     */
    private void doExportAction()
    {
    }

    /**
     * Do error message.
     * 
     * @param file
     *            the file
     * @param msgID
     *            the message id
     */
    private void doErrorMsg(File file, String msgID)
    {
        MainFrame MainFrame = mApp.getMainFrame();
        String text = null;
        if (file != null)
        {
            // With a file, the message is formatted with its name cut to 100 characters; without
            // one, the message ID is looked up as plain text.
            text = MessageUtils.formatMessage(msgID, Filename.truncate(file.getName(), 100, true));
        }
        else
        {
            text = MessageUtils.lookupMessage(msgID);
        }

        JOptionPane.showMessageDialog(MainFrame, MessageUtils.wordWrap(text), MessageUtils
                .lookupMessage("app.error"), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Inits the TI file chooser.
     * 
     * @return true, if successful
     */
    private boolean initTIFileChooser()
    {
        String lastDir = UserPropertyManagement.getUserProperty(preferenceKey);
        // Falls back to the documents folder when no valid export directory is stored; if that
        // also fails, the chooser still gets the invalid value.
        if (!isInputValid(lastDir))
        {
            lastDir = PlatformManagement.getApplicationDocumentsFolder();
            if (!isInputValid(lastDir))
                LOG.warning("initTIFileChooser no user export directory found and getApplicationDocumentsFolder failed!");
        }
        mTIFileChooser = new TIFileChooser(lastDir, JFileChooser.FILES_AND_DIRECTORIES,
                PlatformManagement.isMac(), mApp.getMainFrame());

        String resText = MessageUtils.lookupMessage("action.export.desc");
        if (!isInputValid(resText))
        {
            LOG.severe("initTIFileChooser did not find value action.export.desc");
            // A missing dialog title stops the whole export.
            return false;
        }

        mTIFileChooser.setDialogTitle(resText);
        mTIFileChooser.setMultiSelectionEnabled(false);
        return true;
    }
    
}
