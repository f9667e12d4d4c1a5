package com.ti.et.phoenix.print.model;

/**
 * Whether the print dialog shows the preview of the sheets.
 */
public class ViewPreviewSettings {

	/**
	 * The preview is shown by default.
	 */
	private boolean value = true;

	public boolean getValue() {
		return value;
	}

	public void setValue(boolean value) {
		this.value = value;
	}
}
