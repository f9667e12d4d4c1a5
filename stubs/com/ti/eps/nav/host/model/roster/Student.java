// Stand-in for the classroom hub's class data: a student of a class.
package com.ti.eps.nav.host.model.roster;

public class Student extends Person {

	public Student(UserInfo userInfo) {
		super(userInfo);
	}
}
