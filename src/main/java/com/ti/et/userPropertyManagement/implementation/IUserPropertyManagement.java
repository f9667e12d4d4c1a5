package com.ti.et.userPropertyManagement.implementation;

/**
 * User preferences kept in one properties file. Every change is written to the file at once.
 */
public interface IUserPropertyManagement {

	/**
	 * @param key the property
	 * @return its value, or null when it is not set
	 */
	String getUserProperty(String key);

	/**
	 * Sets a property and stores the file.
	 */
	void setUserProperty(String key, String value);

	/**
	 * @return the value, or the default when it is not set
	 */
	String getString(String key, String defaultValue);

	/**
	 * @return the value, or the default when it is not set or not a number
	 */
	int getInteger(String key, int defaultValue);

	/**
	 * Sets a number property and stores the file.
	 */
	void setInteger(String key, int value);
}
