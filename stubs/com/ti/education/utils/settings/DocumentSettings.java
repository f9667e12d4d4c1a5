// Stand-in for the shared utility library (com.ti.education.utils.settings): the document settings
// a document and a handheld share (number display, angle, formats, base, unit system).
package com.ti.education.utils.settings;

import java.io.Serializable;

public class DocumentSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	private int displayDigits;
	private int angle;
	private int exponentialFormat;
	private int complexFormat;
	private int exactOrApproximate;
	private int vectorFormat;
	private int base;
	private int unitSystem;

	public DocumentSettings() {
	}

	public DocumentSettings(int displayDigits, int angle, int exponentialFormat, int complexFormat,
			int exactOrApproximate, int vectorFormat, int base, int unitSystem) {
		this.displayDigits = displayDigits;
		this.angle = angle;
		this.exponentialFormat = exponentialFormat;
		this.complexFormat = complexFormat;
		this.exactOrApproximate = exactOrApproximate;
		this.vectorFormat = vectorFormat;
		this.base = base;
		this.unitSystem = unitSystem;
	}

	public int getDisplayDigits() {
		return displayDigits;
	}

	public void setDisplayDigits(int displayDigits) {
		this.displayDigits = displayDigits;
	}

	public int getAngle() {
		return angle;
	}

	public void setAngle(int angle) {
		this.angle = angle;
	}

	public int getExponentialFormat() {
		return exponentialFormat;
	}

	public void setExponentialFormat(int exponentialFormat) {
		this.exponentialFormat = exponentialFormat;
	}

	public int getComplexFormat() {
		return complexFormat;
	}

	public void setComplexFormat(int complexFormat) {
		this.complexFormat = complexFormat;
	}

	public int getExactOrApproximate() {
		return exactOrApproximate;
	}

	public void setExactOrApproximate(int exactOrApproximate) {
		this.exactOrApproximate = exactOrApproximate;
	}

	public int getVectorFormat() {
		return vectorFormat;
	}

	public void setVectorFormat(int vectorFormat) {
		this.vectorFormat = vectorFormat;
	}

	public int getBase() {
		return base;
	}

	public void setBase(int base) {
		this.base = base;
	}

	public int getUnitSystem() {
		return unitSystem;
	}

	public void setUnitSystem(int unitSystem) {
		this.unitSystem = unitSystem;
	}
}
