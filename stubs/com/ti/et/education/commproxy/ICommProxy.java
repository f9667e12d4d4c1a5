// Stand-in for the handheld link library (commproxy): a link to nodes. The handheld link works
// on the handheld folders under -Dapp.handhelds (see NavNetCommProxy); the student link works on
// the classroom hub's class files (see ShinyCommproxyClient).
package com.ti.et.education.commproxy;

import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;

import java.util.Map;

public interface ICommProxy {

	/**
	 * @return the nodes connected now
	 */
	INodeID[] getConnectedNodes();

	/**
	 * @return the node type codes this link supports, in ascending order
	 */
	byte[] getSupportedNodesTypeCodes();

	/**
	 * @return the largest file, in bytes, this link sends
	 */
	long getMaxFileSize();

	void addNodeConnectionListener(INodeConnectionListener listener);

	void removeNodeConnectionListener(INodeConnectionListener listener);

	/**
	 * Asks the node for its current state (e.g. its press-to-test id).
	 */
	NodeInfo getNodeInfo(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException;

	/**
	 * The send methods return 1 (done) or 2 (nothing to change) on success,
	 * {@link NodeInfo#CODE_NOT_SUPPORTED} when the node does not support the command and
	 * {@link NodeInfo#CODE_WRITE_FAILED} when the node could not store it.
	 */
	int sendClearHandheldCommand(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException;

	int sendResetCommand(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException;

	int sendEnterPTTCommand(INodeID nodeID, IPressToTestSettings settings, int pttID)
			throws NodeCommException, NodeNotResponsiveException;

	int sendLeavePTTCommand(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException;

	int sendSettingsCommand(INodeID nodeID, ISettings settings) throws NodeCommException, NodeNotResponsiveException;

	int sendTestErrCodesCommand(INodeID nodeID, int returnCode, int reasonCode)
			throws NodeCommException, NodeNotResponsiveException;

	int sendRobotStudentCommand(INodeID nodeID, int command, long timeout)
			throws NodeCommException, NodeNotResponsiveException;

	/**
	 * @param nodeType a node id whose class selects the nodes counted
	 * @return the connection counts per node, keyed by node
	 */
	Map<Object, IStatisticalObject> getStatisticalMap(INodeID nodeType);
}
