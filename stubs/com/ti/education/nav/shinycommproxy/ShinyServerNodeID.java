// Stand-in for the classroom hub's student link: a running class as the student's computer sees
// it (its hub file).
package com.ti.education.nav.shinycommproxy;

import com.ti.et.education.commproxy.INodeID;

import java.io.File;

public class ShinyServerNodeID implements INodeID {

	private final File sessionFile;
	private final String className;
	private final int port;

	public ShinyServerNodeID(File sessionFile, String className, int port) {
		this.sessionFile = sessionFile;
		this.className = className;
		this.port = port;
	}

	public File getSessionFile() {
		return sessionFile;
	}

	public String getClassName() {
		return className;
	}

	/**
	 * @return the hub's service port, as its hub file gives it
	 */
	public int getPort() {
		return port;
	}

	public String getIDDisplayString() {
		return className;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ShinyServerNodeID && ((ShinyServerNodeID) obj).sessionFile.equals(sessionFile);
	}

	@Override
	public int hashCode() {
		return sessionFile.hashCode();
	}

	@Override
	public String toString() {
		return className;
	}
}
