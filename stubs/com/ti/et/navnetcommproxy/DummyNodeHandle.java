// Stand-in for the classroom handheld link (navnet): a simulated handheld used by the
// connectivity test kit. Its electronic id names the handheld folder it connects as.
package com.ti.et.navnetcommproxy;

public class DummyNodeHandle {

	private final long cPtr;
	private final String electronicId;
	private String loginUser;
	private String passUser;
	private int sessionHandle;

	public DummyNodeHandle(long cPtr, String electronicId) {
		this.cPtr = cPtr;
		this.electronicId = electronicId;
	}

	/**
	 * @return the handle number of this simulated handheld
	 */
	public long getCPtr() {
		return cPtr;
	}

	public String getElectronicId() {
		return electronicId;
	}

	public void setLoginUser(String loginUser) {
		this.loginUser = loginUser;
	}

	public String getLoginUser() {
		return loginUser;
	}

	public void setPassUser(String passUser) {
		this.passUser = passUser;
	}

	public String getPassUser() {
		return passUser;
	}

	public void setSessionHandle(int sessionHandle) {
		this.sessionHandle = sessionHandle;
	}

	public int getSessionHandle() {
		return sessionHandle;
	}
}
