package com.ti.et.framework;

import javax.swing.JComponent;

/**
 * Holds the perspectives of the main window, shows one at a time and tells listeners when the
 * shown one changes.
 */
public interface IPerspectiveManager {

	/**
	 * Adds a perspective (at the end).
	 */
	void addPerspective(IPerspective perspective);

	/**
	 * @param key a perspective key
	 * @return the perspective, or null
	 */
	IPerspective getPerspective(String key);

	/**
	 * @return the key of the perspective shown, or null before {@link #initialize(String)}
	 */
	String getCurrentPerspectiveKey();

	/**
	 * Shows the perspective of that key (the first one when the key is unknown) and the main
	 * window.
	 */
	void initialize(String key);

	/**
	 * Shows the perspective of that key; an unknown key changes nothing.
	 */
	void switchPerspective(String key);

	/**
	 * Adds a listener that is told each time the shown perspective changes; the first time it is
	 * told, the perspective left is null.
	 */
	void addPerspectiveChangeListener(PerspectiveChangeListener listener);

	/**
	 * @return the component holding the perspectives
	 */
	JComponent getPerspectiveComponent();

	/**
	 * Forgets the perspectives and listeners.
	 */
	void shutdown();
}
