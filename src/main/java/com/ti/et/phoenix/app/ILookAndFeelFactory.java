package com.ti.et.phoenix.app;

import java.awt.Component;
import java.awt.Container;

/**
 * Installs the program's look and feel.
 */
public interface ILookAndFeelFactory {

	/**
	 * Installs the look and feel and its defaults.
	 */
	void setLookAndFeel();

	/**
	 * @param componentName a component name
	 * @param container where to search
	 * @return the first component of that name in the container's tree, or null
	 */
	Component findComponent(String componentName, Container container);
}
