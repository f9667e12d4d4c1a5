package com.ti.et.document.actions.controller.file;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.publisher.model.PublishViewTnsCreator;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Class ConvertToTnsAction.
 *
 */
public class ConvertToTnsAction extends NspireAbstractAction{

	
	
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 565685634L;

    /** The Constant LOG. */
    private static final Logger LOG = Logger.getLogger(ConvertToTnsAction.class.getName());
    
    /**
	 * Called by the Main Controller to create and initialize the Creation Actions instance.
	 *
	 * @param app - The Main Controller reference to load up
	 * @param actionName the action name
	 */
	public ConvertToTnsAction(ADocumentApplication app, String actionName) {
		// No modal-manager check is made before converting.
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
        try
        {
            // Always uses the publish-view creator, and keeps the document's own current size
            // state instead of forcing one.
            PublishViewTnsCreator tnsCreator = new PublishViewTnsCreator(mDoc);
            tnsCreator.initConversionProcess(mWnd.getDocument().getDocumentFile(),
                    mDoc.getDocumentIntendedData().getSizeSte(), false);
        }
        catch (RuntimeException e)
        {
            // Failures are only logged; the user sees no message from this action.
            LOG.log(Level.SEVERE, "actionPerformed RuntimeException:", e);
        }
	}

}
