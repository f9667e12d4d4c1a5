package com.ti.et.document.actions.controller.file;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.document.controller.SaveDocumentHandler;
import com.ti.et.phoenix.jni.ApplWrapper;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

/**
 * The Save document action saves the document opened or being
 * edited either in the stand-alone SW app or on handheld emulator.
 */
public class SaveDocumentAction extends NspireAbstractAction
{

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = -5734560515750556059L;

    /** The Constant LOG. */
    private static final Logger LOG = Logger.getLogger(SaveDocumentAction.class.getName());

    /**
     * Instantiates a new save document action.
     * 
     * @param app - The App reference
     * @param str the str
     */
    public SaveDocumentAction(ADocumentApplication app, String str)
    {
        // mDoc and mWnd are set by the super constructor.
        super(app, str);
    }

	/**
	 * Handheld popups are dismissed before saving; unlike opening, this assumes mWnd is not null.
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {

        // Verify if we should consume this action.
        if (NspireModalManager.consumeAction())
        {
            // A consumed action skips both the popup dismissal and the save.
            return;
        }
		// Dismiss any popups when saving the document
		ApplWrapper.dismissPopupsInHandheld(mWnd.getExecContext().getId());
		// Log the current document file name
        LOG.info("Saving Document: " + mDoc.getDocumentFileName());
        // Saves the current document
        new SaveDocumentHandler(mDoc).saveDocument();
	}

}
