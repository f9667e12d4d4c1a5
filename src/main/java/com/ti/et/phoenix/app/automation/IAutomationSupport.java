package com.ti.et.phoenix.app.automation;

import java.util.NoSuchElementException;

/**
 * Operations exposed for scripted control of the application.
 */
public interface IAutomationSupport {

	/**
	 * Deletes a class from the roster
	 * 
	 * @param classToRemove the title of the class to remove
	 * @throws IllegalStateException if a class is started
	 * @throws NoSuchElementException if the specified class is not found
	 * 
	 */
	void deleteClass(String classToRemove) throws IllegalStateException, NoSuchElementException;

	/**
	 * Returns the value of the specified property or null
	 * 
	 * @param propertyName the name of the property to return, null will return null
	 * @param propertiesFilePath the properties file to use, null will return null
	 * @return the value of the property or null
	 */
	String getProperty(String propertyName, String propertiesFilePath);

}
