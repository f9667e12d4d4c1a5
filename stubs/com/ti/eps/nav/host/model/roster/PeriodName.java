// Stand-in for the classroom hub's class data: the name of a class.
package com.ti.eps.nav.host.model.roster;

public class PeriodName {

	private final String name;

	public PeriodName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
