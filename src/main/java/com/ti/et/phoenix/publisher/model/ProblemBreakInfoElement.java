package com.ti.et.phoenix.publisher.model;

/**
 * A problem bar waiting to be put on a sheet: the problem's name and number, its height on the
 * sheet, and the sheet number.
 */
public class ProblemBreakInfoElement {

	private final String problemName;
	private final int coordY;
	private final int problemNumber;
	private final int sheetNumber;

	/**
	 * Immutable: every field is set here once, and yPosition is kept as coordY.
	 */
	public ProblemBreakInfoElement(String problemName, int yPosition, int problemNumber, int sheetNumber) {
		this.problemName = problemName;
		this.coordY = yPosition;
		this.problemNumber = problemNumber;
		this.sheetNumber = sheetNumber;
	}

	public String getProblemName() {
		return problemName;
	}

	/**
	 * Y position of the bar on its sheet, as given to the constructor.
	 */
	public int getCoordY() {
		return coordY;
	}

	public int getProblemNumber() {
		return problemNumber;
	}

	public int getSheetNumber() {
		return sheetNumber;
	}
}
