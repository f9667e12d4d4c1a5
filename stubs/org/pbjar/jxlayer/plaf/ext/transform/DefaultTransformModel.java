// Stand-in for the JXLayer transform extension (org.pbjar.jxlayer.plaf.ext.transform): a scale
// model that gives the transform a layer draws its view with.
package org.pbjar.jxlayer.plaf.ext.transform;

import java.awt.Dimension;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Holds a scale factor. The transform scales about the layer's top left corner. With
 * scale-to-preferred-size on, the layer's preferred size is its view's preferred size times the
 * scale, so a scroll pane around it follows the zoom.
 */
public class DefaultTransformModel {

	private double scale = 1.0;
	private boolean scaleToPreferredSize = false;
	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();

	public double getScale() {
		return scale;
	}

	public void setScale(double scale) {
		if (scale != this.scale) {
			this.scale = scale;
			fireChanged();
		}
	}

	public boolean isScaleToPreferredSize() {
		return scaleToPreferredSize;
	}

	public void setScaleToPreferredSize(boolean scaleToPreferredSize) {
		if (scaleToPreferredSize != this.scaleToPreferredSize) {
			this.scaleToPreferredSize = scaleToPreferredSize;
			fireChanged();
		}
	}

	/** The transform from the view's coordinates to the layer's. */
	public AffineTransform getTransform(JComponent layer) {
		return AffineTransform.getScaleInstance(scale, scale);
	}

	/** The layer's preferred size for a view of the given preferred size. */
	public Dimension getPreferredScaledSize(Dimension viewSize) {
		if (!scaleToPreferredSize) {
			return new Dimension(viewSize);
		}
		return new Dimension((int) Math.ceil(viewSize.width * scale), (int) Math.ceil(viewSize.height * scale));
	}

	/** Told when the scale or the sizing rule changes, so the layer can lay out and repaint. */
	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listeners.remove(listener);
	}

	private void fireChanged() {
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener listener : new ArrayList<ChangeListener>(listeners)) {
			listener.stateChanged(event);
		}
	}
}
