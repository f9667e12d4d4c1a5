// Stand-in for the classroom hub: a student logged in to the running class.
package com.ti.eps.nav.host.session;

import com.ti.eps.nav.host.model.roster.Student;

public class UserSession {

	private final Student student;
	private final String node;

	public UserSession(Student student, String node) {
		this.student = student;
		this.node = node;
	}

	public Student getStudent() {
		return student;
	}

	/**
	 * @return the display text of the node (handheld or computer) the student logged in from
	 */
	public String getNode() {
		return node;
	}

	@Override
	public String toString() {
		return student.getUserInfo().getUserName() + "@" + node;
	}
}
