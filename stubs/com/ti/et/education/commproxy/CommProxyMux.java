// Stand-in for the handheld link library (commproxy): the switch that joins the handheld links.
// Here there is one link, the handheld folders (NavNetCommProxy); the connectivity test kit drives
// it through this class: a connection makes a handheld folder, a disconnection deletes it, a
// login logs the simulated handheld's student in.
package com.ti.et.education.commproxy;

import com.ti.et.navnetcommproxy.DummyNodeHandle;
import com.ti.et.navnetcommproxy.NavNetCommProxy;

import java.util.logging.Logger;

public class CommProxyMux {
	private static final Logger LOGGER = Logger.getLogger(CommProxyMux.class.getName());

	private static CommProxyMux instance;

	public static synchronized CommProxyMux getInstance() {
		if (instance == null) {
			instance = new CommProxyMux();
		}
		return instance;
	}

	private CommProxyMux() {
	}

	public void generateConnectionEvent(INodeID nodeID) {
		NavNetCommProxy.getInstance().connect(nodeID);
	}

	public void generateDisconnectionEvent(INodeID nodeID) {
		NavNetCommProxy.getInstance().disconnect(nodeID);
	}

	/**
	 * Logs in the student that the simulated handheld with this id was given.
	 */
	public void generateLoginEvent(INodeID nodeID) {
		for (DummyNodeHandle handle : NavNetCommProxy.getInstance().getDummyConnections()) {
			if (handle.getElectronicId().equalsIgnoreCase(nodeID.getIDDisplayString())) {
				if (NavNetCommProxy.getInstance().login(nodeID, handle.getLoginUser(), handle.getPassUser()) == null) {
					LOGGER.info("Login refused for " + handle.getLoginUser() + " on " + nodeID);
				}
				return;
			}
		}
		LOGGER.info("No simulated handheld " + nodeID + " to log in");
	}

	public void stopLoginService() {
		NavNetCommProxy.getInstance().stopLoginService();
	}
}
