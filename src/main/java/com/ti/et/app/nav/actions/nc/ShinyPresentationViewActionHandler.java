package com.ti.et.app.nav.actions.nc;

import com.ti.et.classws.actions.controller.tools.nc.NNCLivePresenterAction;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.livePresenter.actions.IPresentationViewActionHandler;

/**
 * Handler that starts the presenter through the NNC live presenter action.
 */
class ShinyPresentationViewActionHandler implements IPresentationViewActionHandler {
    /* (non-Javadoc)
     * @see com.ti.et.livePresenter.actions.IPresentationViewActionHandler#startPresenter(com.ti.et.education.commproxy.INodeID)
     */
    public void startPresenter(INodeID nodeID) {
        NNCLivePresenterAction.startPresenter(nodeID);
    }
}
