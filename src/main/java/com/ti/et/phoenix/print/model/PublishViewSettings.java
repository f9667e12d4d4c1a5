/*
 * Holds four independent on/off choices for publish view printing, each with a plain getter and
 * setter and nothing linking one flag to another.
 */
package com.ti.et.phoenix.print.model;

/**
 * What of a publish view document is printed besides its content: headers, footers, problem
 * breaks and borders.
 */
public class PublishViewSettings {

	/**
	 * Every flag starts true, so a new instance asks for headers, footers, problem breaks and
	 * borders until a setter clears one.
	 */
	private boolean printHeaders = true;
	private boolean printFooters = true;
	private boolean printProblemBreaks = true;
	private boolean printBorders = true;

	public boolean getPrintHeaders() {
		return printHeaders;
	}

	public void setPrintHeaders(boolean printHeaders) {
		this.printHeaders = printHeaders;
	}

	public boolean getPrintFooters() {
		return printFooters;
	}

	public void setPrintFooters(boolean printFooters) {
		this.printFooters = printFooters;
	}

	public boolean getPrintProblemBreaks() {
		return printProblemBreaks;
	}

	public void setPrintProblemBreaks(boolean printProblemBreaks) {
		this.printProblemBreaks = printProblemBreaks;
	}

	public boolean getPrintBorders() {
		return printBorders;
	}

	public void setPrintBorders(boolean printBorders) {
		this.printBorders = printBorders;
	}
}
