package com.ti.et.framework;

/**
 * Told when the main window switches from one perspective to another.
 */
public interface PerspectiveChangeListener {

	/**
	 * @param from key of the perspective left (null at start-up)
	 * @param to key of the perspective now shown
	 */
	void perspectiveChanged(String from, String to);
}
