package com.ti.et.app.nav.actions.nc;

import com.ti.et.app.nav.actions.ScreenCaptureAction;
import com.ti.et.livePresenter.actions.PresentationViewAction;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;

/**
 * Class that extends ScreenCaptureAction.
 */
public class NNCScreenCaptureAction extends ScreenCaptureAction {

    /** The serial uid number */
    private static final long serialVersionUID = 1L;

    /**
     * Handler that is set for starting the presenter.
     */
    private final ShinyPresentationViewActionHandler shinyPresentationViewActionHandler =
            new ShinyPresentationViewActionHandler();
    
    /**
     * This is the constructor for this class.
     * 
     * @param resourceManager
     *            The resource manager.
     * @param key
     *            The resource management key.
     */
    public NNCScreenCaptureAction(final IResourceManagement resourceManager, final String key) {
        super(resourceManager, key);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.ti.et.app.nav.actions.ScreenCaptureAction#actionPerformed(java.awt
     * .event.ActionEvent)
     */
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        // The handler is installed after the base capture action runs.
        super.actionPerformed(actionEvent);
        // From here on, starting a presenter from the presentation view goes through the NNC live
        // presenter.
        PresentationViewAction.setPresentationViewActionHandler(shinyPresentationViewActionHandler);
    }

    // Only the work area is shown.
    @Override
    protected boolean showWorkAreaOnly() {
        return true;
    }
}
