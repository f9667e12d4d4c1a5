// Stand-in for the handheld link library (commproxy): the key of one connected node (a handheld
// folder under -Dapp.handhelds, or a class host).
package com.ti.et.education.commproxy;

/**
 * Identifies one node; equals/hashCode make it usable as a map key.
 */
public interface INodeID {

	/**
	 * @return the text shown for this node (the handheld folder name)
	 */
	String getIDDisplayString();
}
