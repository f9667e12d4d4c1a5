package com.ti.et.phoenix.print.model;

/**
 * A page of a publish view document, as a bound of the print range.
 */
public class PublishViewPrintItem {

	private final int pageNumber;

	public PublishViewPrintItem(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	/**
	 * @return the page number, 1-based
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	@Override
	public String toString() {
		// The text is the bare number, for example "3".
		return Integer.toString(pageNumber);
	}
}
