// Stand-in for the shared utility library (com.ti.education.utils.gui): an empty, undecorated
// frame that owns a dialog so the dialog gets its own task bar entry.
package com.ti.education.utils.gui;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;

import javax.swing.JFrame;

/**
 * Shown at the screen centre with no size, so only its task bar entry (title and icon) is seen.
 */
public class TaskBarFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	public TaskBarFrame() {
		setUndecorated(true);
		setSize(new Dimension(0, 0));
		Point center = GraphicsEnvironment.isHeadless() ? new Point(0, 0)
				: GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
		setLocation(center);
	}
}
