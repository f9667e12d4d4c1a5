// Stand-in for the classroom hub's event library: the class asks the student's computer to log in with the given account.
package com.ti.education.nav.shiny.events;

import com.ti.education.shiny.event.IShinyEvent;

public class AutologinEvent implements IShinyEvent {

	private final String className;
	private final String username;
	private final String password;

	public AutologinEvent(String className, String username, String password) {
		this.className = className;
		this.username = username;
		this.password = password;
	}

	public String getClassName() {
		return className;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
