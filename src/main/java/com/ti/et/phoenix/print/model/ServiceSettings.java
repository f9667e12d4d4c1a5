package com.ti.et.phoenix.print.model;

/**
 * The printer the job goes to, by name.
 */
public class ServiceSettings {

	/**
	 * The name is held as given, and null is accepted.
	 */
	private String value;

	public ServiceSettings(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
