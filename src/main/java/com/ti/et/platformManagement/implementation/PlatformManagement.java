/*
 * Holds three flags (classroom edition, laptop enabled, first launch), each false until its setter
 * is called. The factory keeps one of these per program name and copies all three flags from a
 * defaults object into a new one. Nothing here locks, so locking is left to the callers.
 */
package com.ti.et.platformManagement.implementation;

import com.ti.et.platformManagement.exports.IPlatformManagement;

/**
 * The platform facts of one program, as the program sets them.
 */
public class PlatformManagement implements IPlatformManagement {

	private boolean classroomEdition;
	private boolean laptopEnabled;
	private boolean firstLaunch;

	public PlatformManagement() {
	}

	@Override
	public void setClassroomEdition(boolean classroomEdition) {
		this.classroomEdition = classroomEdition;
	}

	@Override
	public boolean isClassroomEdition() {
		return classroomEdition;
	}

	@Override
	public void setLaptopEnabled(boolean laptopEnabled) {
		this.laptopEnabled = laptopEnabled;
	}

	@Override
	public boolean isLaptopEnabled() {
		return laptopEnabled;
	}

	@Override
	public void setFirstLaunch(boolean firstLaunch) {
		this.firstLaunch = firstLaunch;
	}

	@Override
	public boolean isFirstLaunch() {
		return firstLaunch;
	}
}
