package com.ti.et.document.actions.controller.file;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.jni.PrintWrapper;
import com.ti.et.phoenix.print.PrintControl;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JToolBar;

/**
 * PrintAction.
 * Starts the print process for the current document.
 */
public class PrintAction extends NspireAbstractAction
{
    /** The LOG. */
    private static final Logger LOG = Logger.getLogger(PrintAction.class.getName());
    /**
     * The logger and serial UID are the only static state; the print control is held per action.
     */
    private static final long serialVersionUID = -6679371168571752241L;
    /** The print controller instance. */
    private PrintControl mPrintControl;
    
    public PrintAction(ADocumentApplication app, String actionName)
    {
        super(app, actionName);
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
    	// While data collection is active, printing is refused with a warning before any other
    	// check.
    	if(PrintWrapper.isDataCollectionActive(mFocusManager.getCurrentDocController().getExecContext().getId())) {
			JOptionPane.showMessageDialog(mApp
					.getMainFrame(),
					MessageUtils.lookupMessage("printDialog.error.dataCollectionActive.desc"),
					MessageUtils.lookupMessage("printDialog.error.title"),
					JOptionPane.WARNING_MESSAGE);
			return;			
		}
        // Check if a print control instance exists
        if (PrintControl.getINSTANCE() != null)
            return;
        // Verify if we should consume this action.
        if (NspireModalManager.consumeAction())
        {
        	return;
        }
        // Mark the print dialog as visible.
        PrintWrapper.isPrintDialogVisible(true);

        // Default value is passed. 
        boolean showPrintDialog = false;
        // Show the print dialog unless the action came from the toolbar.
        if (actionEvent.getSource() instanceof JToolBar)
        {
            showPrintDialog = false;
        }
        else
        {
            LOG.finest("Setting flag to show dialog...");
            showPrintDialog = true;
        }
        
        try
        {
            // Create the print control instance
            mPrintControl = new PrintControl();
            // This initiates the print process
            mPrintControl.initPrintProcess(showPrintDialog);
        }
        catch (Exception e)
        {
            LOG.log(Level.SEVERE, "", e);
        }
    }
    
    /**
     * Returns the instance of the PrintControl.
     * 
     * @return mPrintcontrol
     */
    public PrintControl getPrintControl()
    {
    	return mPrintControl;
    }
}
