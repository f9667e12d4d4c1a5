// Stand-in for the classroom handheld link (navnet): the id of one handheld, i.e. of one folder
// under -Dapp.handhelds. The folder name is the id's display string.
package com.ti.et.navnetcommproxy;

import com.ti.et.education.commproxy.IUnsupportedNodeID;

public class NavNetNodeID implements IUnsupportedNodeID {

	private final byte type;
	private final String name;

	/**
	 * An id that stands for every handheld (used to ask for the statistics of all of them).
	 */
	public NavNetNodeID() {
		this((byte) 0, "");
	}

	/**
	 * @param type the node type code
	 * @param eid the electronic id; its hexadecimal text names the handheld folder
	 */
	public NavNetNodeID(byte type, byte[] eid) {
		this(type, toHex(eid));
	}

	/**
	 * @param type the node type code
	 * @param folderName the handheld folder name
	 */
	public NavNetNodeID(byte type, String folderName) {
		this.type = type;
		this.name = folderName;
	}

	private static String toHex(byte[] eid) {
		StringBuilder sb = new StringBuilder();
		for (byte b : eid) {
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}

	public String getIDDisplayString() {
		return name;
	}

	public byte getNodeTypeCode() {
		return type;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof NavNetNodeID && ((NavNetNodeID) obj).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
