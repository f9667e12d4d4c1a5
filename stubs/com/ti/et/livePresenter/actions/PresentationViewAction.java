// Stand-in for the live presenter (com.ti.et.livePresenter.actions): the "present" action of the
// screen capture window; it goes through the handler the classroom variant installs.
package com.ti.et.livePresenter.actions;

import java.util.logging.Logger;

import com.ti.et.education.commproxy.INodeID;

public final class PresentationViewAction {

	private static final Logger LOGGER = Logger.getLogger(PresentationViewAction.class.getName());

	private static IPresentationViewActionHandler handler;

	private PresentationViewAction() {
	}

	public static synchronized void setPresentationViewActionHandler(IPresentationViewActionHandler newHandler) {
		handler = newHandler;
	}

	/** Presents the node through the installed handler. */
	public static void present(INodeID nodeID) {
		IPresentationViewActionHandler h;
		synchronized (PresentationViewAction.class) {
			h = handler;
		}
		if (h == null) {
			LOGGER.warning("No presenter installed; cannot present " + nodeID.getIDDisplayString());
		} else {
			h.startPresenter(nodeID);
		}
	}
}
