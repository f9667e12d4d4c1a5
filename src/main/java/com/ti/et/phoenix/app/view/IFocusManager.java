package com.ti.et.phoenix.app.view;

import java.awt.Component;

/**
 * Keeps which component of a workspace has the focus for the workspace's actions.
 */
public interface IFocusManager {

	/**
	 * @return the component that last took the focus, or null
	 */
	Component getCurrentFocusedComponent();

	/**
	 * @param component the component that takes the focus, or null
	 */
	void setCurrentFocusedComponent(Component component);
}
