package com.ti.et.document.actions.controller.file;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.document.model.DocumentIntendedData;
import com.ti.et.phoenix.document.model.DocumentPageSizeConverter;
import com.ti.et.phoenix.publisher.model.PublishViewTnsCreator;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Class ConvertToHHPageSizeAction.
 *
 */
public class ConvertToHHPageSizeAction extends NspireAbstractAction{

	
	
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The Constant LOG. */
    private static final Logger LOG = Logger.getLogger(ConvertToTnsAction.class.getName());
    
    /**
	 * Called by the Main Controller to create and initialize the Creation Actions instance.
	 *
	 * @param app - The Main Controller reference to load up
	 * @param actionName the action name
	 */
	public ConvertToHHPageSizeAction(ADocumentApplication app, String actionName) {
		// mDoc and mWnd used below come from the super constructor.
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		try
		{
            // Same branch as the desktop conversion but with the handheld size state; unlike that
            // action, this one never checks the modal manager first.
            if (mDoc.isPublishView())
            {
                PublishViewTnsCreator tnsCreator = new PublishViewTnsCreator(mDoc);
                tnsCreator.initConversionProcess(mWnd.getDocument().getDocumentFile(),
                        DocumentIntendedData.SizeState.HHSize, false);
            }
            else
            {
                DocumentPageSizeConverter documentTnsCreator = new DocumentPageSizeConverter(mDoc);
                documentTnsCreator.convertToTns(mWnd.getDocument().getDocumentFile(),
                        DocumentIntendedData.SizeState.HHSize, false);
            }
		}
		catch(RuntimeException e)
		{
            // The logger is named after ConvertToTnsAction, so these records appear under that
            // class's name.
            LOG.log(Level.SEVERE, "actionPerformed RuntimeException:", e);
		}

		
	}

}
