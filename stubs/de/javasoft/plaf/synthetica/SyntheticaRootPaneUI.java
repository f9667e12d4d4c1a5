// Stand-in for the commercial Synthetica look and feel (de.javasoft.plaf.synthetica): the root
// pane UI, here the basic Swing one plus the maximized-bounds helper.
package de.javasoft.plaf.synthetica;

import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.plaf.basic.BasicRootPaneUI;

public class SyntheticaRootPaneUI extends BasicRootPaneUI {

	/**
	 * Sets the frame's maximized bounds to the usable area (screen less task bars) of the screen
	 * the frame is on.
	 */
	public void setMaximizedBounds(Frame frame) {
		GraphicsConfiguration gc = frame.getGraphicsConfiguration();
		if (gc == null) {
			gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
		}
		Rectangle bounds = gc.getBounds();
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
		frame.setMaximizedBounds(new Rectangle(bounds.x + insets.left, bounds.y + insets.top,
				bounds.width - insets.left - insets.right, bounds.height - insets.top - insets.bottom));
	}
}
