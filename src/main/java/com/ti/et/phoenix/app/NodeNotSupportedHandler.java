/*
 * Registers itself as a connection listener on the network's handheld link. When a device the
 * program cannot work with connects, it logs a warning and shows a warning dialog over the main
 * window. Ordinary connects and disconnects, and unsupported disconnects, are ignored.
 */
package com.ti.et.phoenix.app;

import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeConnectionListener;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.IUnsupportedNodeID;
import com.ti.et.phoenix.network.Network;
import com.ti.et.phoenix.utils.MessageUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Tells the user when a device the program cannot work with is connected.
 */
public class NodeNotSupportedHandler implements INodeConnectionListener {
	private static final Logger LOGGER = Logger.getLogger(NodeNotSupportedHandler.class.getName());

	/**
	 * Starts listening to the connections of the network's handheld link.
	 *
	 * @param network the program's network
	 */
	public NodeNotSupportedHandler(Network network) {
		// With no network or no link, nothing is registered, so this handler never receives a
		// callback; the constructor only logs and returns.
		ICommProxy commProxy = network == null ? null : network.getCommproxy();
		if (commProxy == null) {
			LOGGER.log(Level.INFO, "No handheld link to watch for unsupported devices");
			return;
		}
		commProxy.addNodeConnectionListener(this);
	}

	@Override
	public void nodeConnected(INodeID nodeID) {
	}

	@Override
	public void nodeDisconnected(INodeID nodeID) {
	}

	@Override
	public void unsupportedNodeConnected(final IUnsupportedNodeID nodeID) {
		LOGGER.log(Level.WARNING, "Unsupported device connected: " + nodeID);
		// The dialog is queued on the Swing event thread, where Swing components are meant to be
		// created and shown, rather than opened on the callback's thread.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(),
						MessageUtils.formatMessage("app.unsupportedNode.text", String.valueOf(nodeID)),
						MessageUtils.lookupMessage("app.unsupportedNode.title"), JOptionPane.WARNING_MESSAGE);
			}
		});
	}

	@Override
	public void unsupportedNodeDisconnected(IUnsupportedNodeID nodeID) {
	}
}
