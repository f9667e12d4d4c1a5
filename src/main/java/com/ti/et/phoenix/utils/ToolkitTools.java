package com.ti.et.phoenix.utils;

import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Screen helpers.
 */
public class ToolkitTools {

	private ToolkitTools() {
	}

	/**
	 * @param c a component
	 * @return the bounds of the screen showing the component, less task bars and menu bars
	 */
	public static Rectangle getUsableScreenBounds(Component c) {
		GraphicsConfiguration gc = c == null ? null : c.getGraphicsConfiguration();
		if (gc == null) {
			// With no display, this returns an empty rectangle at 0,0.
			if (GraphicsEnvironment.isHeadless()) {
				return new Rectangle(0, 0, 0, 0);
			}
			gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
		}
		Rectangle bounds = gc.getBounds();
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
		// For example, a 1920x1080 screen at 0,0 with a 40-pixel bar at the bottom gives
		// 0,0,1920,1040. On a second screen, x and y can be non-zero.
		return new Rectangle(bounds.x + insets.left, bounds.y + insets.top,
				bounds.width - insets.left - insets.right, bounds.height - insets.top - insets.bottom);
	}
}
