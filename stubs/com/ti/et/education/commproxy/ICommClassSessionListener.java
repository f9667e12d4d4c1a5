// Stand-in for the handheld link library (commproxy): told when a class session of the classroom
// hub becomes reachable or goes away.
package com.ti.et.education.commproxy;

public interface ICommClassSessionListener {

	void classSessionFound(String name, String displayName, INodeID nodeID);

	void classSessionLost(String name, String displayName, INodeID nodeID);
}
