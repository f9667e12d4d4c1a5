package com.ti.et.document.actions.controller.file;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.document.controller.SaveDocumentHandler;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

/**
 * Saves the document with a different name from the original/default one.
 */
public class SaveAsDocumentAction extends NspireAbstractAction
{
    /** The Serial Version UID. */
    private static final long serialVersionUID = 1621941685105618614L;

    /**
     * The Logger instance.
     */
    private static final Logger LOG = Logger.getLogger(SaveAsDocumentAction.class.getName());

    /**
     * Instantiates a new save as document action.
     * 
     * @param app - The App reference
     * @param str the String representation
     */
    public SaveAsDocumentAction(ADocumentApplication app, String str)
    {
        // mDoc comes from the super constructor.
        super(app, str);
    }
    
    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
        // Verify if we should consume this action.
        if (NspireModalManager.consumeAction())
        {
            // The save-as dialog is not shown while the modal manager consumes actions.
            return;
        }
        // Log the current document name
        LOG.info("Saving Document: " + mDoc.getDocumentFileName());
        // Invoke the save as handler document method
        new SaveDocumentHandler(mDoc).doSaveAs();
    }

}
