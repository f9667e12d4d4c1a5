// Stand-in for the classroom hub's class data: a person of a class.
package com.ti.eps.nav.host.model.roster;

public class Person {

	private final UserInfo userInfo;

	public Person(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	@Override
	public String toString() {
		return userInfo.getUserName();
	}
}
