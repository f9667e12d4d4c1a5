// Stand-in for the Class workspace (com.ti.et.classws): the laptop classroom's live presenter; it
// presents the student logged in from the given node in the screen capture window.
package com.ti.et.classws.actions.controller.tools.nc;

import java.util.logging.Logger;

import com.ti.eps.nav.host.session.UserSession;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.livePresenter.LivePresenterApplication;
import com.ti.et.livePresenter.gui.screenCapture.ScreenCaptureFrame;

public final class NNCLivePresenterAction {

	private static final Logger LOGGER = Logger.getLogger(NNCLivePresenterAction.class.getName());

	private NNCLivePresenterAction() {
	}

	public static void startPresenter(INodeID nodeID) {
		LivePresenterApplication presenter = LivePresenterApplication.getInstance();
		presenter.showScreenCaptureFrame(false);
		ScreenCaptureFrame frame = presenter.getScreenCaptureFrame();
		UserSession student = frame.findStudent(nodeID);
		if (student == null) {
			LOGGER.warning("No student is logged in from " + nodeID.getIDDisplayString());
			return;
		}
		frame.getPresentationViewPanel().startPresentation(frame, student.getStudent());
	}
}
