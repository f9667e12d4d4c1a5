package com.ti.et.document.actions.controller.file;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.publisher.model.PublishViewTnspCreator;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Class ConvertToTnspAction.
 */
public class ConvertToTnspAction extends NspireAbstractAction
{

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 56563485634L;

    /** The Constant LOG. */
    private static final Logger LOG = Logger.getLogger(ConvertToTnspAction.class.getName());

    /** The tnsp cretator instance. */
    public static PublishViewTnspCreator tnspCretator = null;

    /**
     * Called by the Main Controller to create and initialize the Creation Actions
     * instance.
     * 
     * @param app
     *            - The Main Controller reference to load up
     * @param actionName
     *            the action name
     */
    public ConvertToTnspAction(ADocumentApplication app, String actionName)
    {
        super(app, actionName);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ti.et.nspirews.actions.controller.NspireAbstractAction#actionPerformed(
     * java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent arg0)
    {
        // A consumed action leaves the in-process flag untouched.
        if (NspireModalManager.consumeAction())
        {
            return;
        }
        try
        {
            // The in-process flag is raised before the creator exists and is lowered on both the
            // normal and the runtime-exception path; a checked error cannot escape here, so the
            // flag cannot stay set.
            PublishViewTnspCreator.setConversionInProcess(true);
            // The creator is kept in a public static field, so the last one created stays
            // reachable from outside until the next conversion replaces it.
            tnspCretator = new PublishViewTnspCreator(mDoc);
            tnspCretator.initConversionProcess(mWnd.getDocument().getDocumentFile(), false);
            PublishViewTnspCreator.setConversionInProcess(false);
        }
        catch (RuntimeException e)
        {
            PublishViewTnspCreator.setConversionInProcess(false);
            LOG.log(Level.SEVERE, "actionPerformed RuntimeException:", e);
        }
    }

}
