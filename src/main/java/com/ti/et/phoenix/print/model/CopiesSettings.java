/*
 * Keeps the copy count; setValue turns zero or negative values into 1.
 */
package com.ti.et.phoenix.print.model;

/**
 * The number of copies.
 */
public class CopiesSettings {

	private int value = 1;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = Math.max(1, value);
	}
}
