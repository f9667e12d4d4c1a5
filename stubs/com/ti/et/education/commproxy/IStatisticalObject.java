// Stand-in for the handheld link library (commproxy): connection counts kept for one node.
package com.ti.et.education.commproxy;

public interface IStatisticalObject {

	INodeID getNodeId();

	int getConnections();

	int getDisconnections();

	int getLogins();

	int getConnectionFails();

	int getLoginFails();
}
