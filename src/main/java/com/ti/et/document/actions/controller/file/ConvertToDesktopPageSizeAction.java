package com.ti.et.document.actions.controller.file;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.document.model.DocumentIntendedData;
import com.ti.et.phoenix.document.model.DocumentPageSizeConverter;
import com.ti.et.phoenix.publisher.model.PublishViewTnsCreator;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Class ConvertToDesktopPageSizeAction.
 */
public class ConvertToDesktopPageSizeAction extends NspireAbstractAction
{

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The Constant LOG. */
    private static final Logger LOG = Logger.getLogger(ConvertToTnsAction.class.getName());

    /**
     * Called by the Main Controller to create and initialize the Creation Actions instance.
     * 
     * @param app
     *            - The Main Controller reference to load up
     * @param actionName
     *            the action name
     */
    public ConvertToDesktopPageSizeAction(ADocumentApplication app, String actionName)
    {
        // The super constructor supplies mDoc and mWnd, which the conversion below reads.
        super(app, actionName);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ti.et.nspirews.actions.controller.NspireAbstractAction#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
        // Verify if we should consume this action.
        if (NspireModalManager.consumeAction())
        {
            // When the modal manager consumes the action, nothing is converted and nothing is
            // logged.
            return;
        }

        // Only runtime exceptions are caught and logged, so a failed conversion does not reach the
        // event dispatch code that called this action.
        try
        {
            // Publish-view documents go through the publish-view creator and all others through
            // the page size converter; both take the desktop size state and the same false flag.
            if (mDoc.isPublishView())
            {
                PublishViewTnsCreator tnsCreator = new PublishViewTnsCreator(mDoc);
                tnsCreator.initConversionProcess(mWnd.getDocument().getDocumentFile(),
                        DocumentIntendedData.SizeState.SWSize, false);
            }
            else
            {
                DocumentPageSizeConverter documentTnsCreator = new DocumentPageSizeConverter(mDoc);
                documentTnsCreator.convertToTns(mWnd.getDocument().getDocumentFile(),
                        DocumentIntendedData.SizeState.SWSize, false);
            }
        }
        catch (RuntimeException e)
        {
            LOG.log(Level.SEVERE, "actionPerformed RuntimeException:", e);
        }

    }

}
