// Stand-in for the handheld link library (commproxy): a connected node of a type the program
// does not support.
package com.ti.et.education.commproxy;

public interface IUnsupportedNodeID extends INodeID {

	/**
	 * @return the node type code the handheld reported
	 */
	byte getNodeTypeCode();
}
