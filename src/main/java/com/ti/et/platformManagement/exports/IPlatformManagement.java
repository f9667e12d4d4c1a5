package com.ti.et.platformManagement.exports;

/**
 * What the program tells the classroom components about the platform it runs as.
 */
public interface IPlatformManagement {

	/**
	 * Each fact is a plain flag that the program sets and reads back.
	 */
	void setClassroomEdition(boolean classroomEdition);

	boolean isClassroomEdition();

	void setLaptopEnabled(boolean laptopEnabled);

	boolean isLaptopEnabled();

	void setFirstLaunch(boolean firstLaunch);

	boolean isFirstLaunch();
}
