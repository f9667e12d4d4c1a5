package com.ti.et.phoenix.network.support;

import com.ti.et.education.commproxy.INodeID;

/**
 * A class a student can log in to: the class name, its display name and the node of the host
 * that runs it. Two entries are equal when they name the same class on the same host.
 */
public class DiscoveredClass {

	private final INodeID nodeID;
	private final String className;
	private final String displayName;
	private final boolean autoDiscovered;

	/**
	 * A class announced by its host on the network.
	 */
	public DiscoveredClass(INodeID nodeID, String className, String displayName) {
		this.nodeID = nodeID;
		this.className = className;
		this.displayName = displayName;
		this.autoDiscovered = true;
	}

	public INodeID getNodeID() {
		return nodeID;
	}

	public String getClassName() {
		return className;
	}

	/**
	 * @return whether the class was announced by its host, rather than entered by the user
	 */
	public boolean wasAutoDiscovered() {
		return autoDiscovered;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DiscoveredClass)) {
			return false;
		}
		DiscoveredClass dc = (DiscoveredClass) other;
		// displayName is left out: the same class on the same host under another display name is
		// equal.
		return equal(nodeID, dc.nodeID) && equal(className, dc.className);
	}

	private static boolean equal(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so equal entries hash alike.
		return (nodeID == null ? 0 : nodeID.hashCode()) * 31 + (className == null ? 0 : className.hashCode());
	}

	/**
	 * Shown in the host list of the login dialog.
	 */
	@Override
	public String toString() {
		// A null or empty display name falls back to the class name.
		return displayName != null && !displayName.isEmpty() ? displayName : className;
	}
}
