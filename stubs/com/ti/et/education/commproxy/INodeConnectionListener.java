// Stand-in for the handheld link library (commproxy): told when a handheld folder appears or
// disappears under -Dapp.handhelds.
package com.ti.et.education.commproxy;

public interface INodeConnectionListener {

	void nodeConnected(INodeID nodeID);

	void nodeDisconnected(INodeID nodeID);

	void unsupportedNodeConnected(IUnsupportedNodeID nodeID);

	void unsupportedNodeDisconnected(IUnsupportedNodeID nodeID);
}
