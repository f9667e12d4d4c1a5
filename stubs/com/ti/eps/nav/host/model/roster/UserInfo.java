// Stand-in for the classroom hub's class data: a person's account (kept in the class file).
package com.ti.eps.nav.host.model.roster;

public class UserInfo {

	private final String userName;
	private final String password;

	public UserInfo(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * @return the password as the class file keeps it
	 */
	public String getPasswordCipherText() {
		return password;
	}
}
