package com.ti.et.fileManagement.exports;

/**
 * What a directory search looks for: a part of the file name and a text inside the file. A null or
 * empty value matches every file.
 */
public interface ISearchCriteria {

	String getFileName();

	/**
	 * Both values are compared without regard to case.
	 */
	String getInnerText();
}
