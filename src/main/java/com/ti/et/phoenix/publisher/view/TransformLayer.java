package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.publisher.model.ZoomModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The zoom layer of the publish view: holds the page panel at its own (unscaled) size and paints
 * it through the zoom model's transform. Its preferred size is the scaled size of the page panel,
 * so the scroll pane around it follows the zoom.
 */
public class TransformLayer extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JComponent view;
	private ZoomModel zoomModel;

	public TransformLayer(JComponent view) {
		super(null);
		this.view = view;
		setOpaque(true);
		setBackground(view.getBackground());
		add(view);
	}

	public void setZoomModel(ZoomModel zoomModel) {
		this.zoomModel = zoomModel;
	}

	public JComponent getView() {
		return view;
	}

	private double getScale() {
		return zoomModel == null ? 1.0 : zoomModel.getScale();
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension d = view.getPreferredSize();
		double scale = getScale();
		return new Dimension((int) Math.ceil(d.width * scale), (int) Math.ceil(d.height * scale));
	}

	@Override
	public void doLayout() {
		Dimension d = view.getPreferredSize();
		view.setBounds(0, 0, d.width, d.height);
	}

	@Override
	protected void paintChildren(Graphics g) {
		if (zoomModel == null || getScale() == 1.0) {
			super.paintChildren(g);
			return;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			AffineTransform transform = zoomModel.getTransform();
			g2.transform(transform);
			g2.setClip(null);
			for (int i = getComponentCount() - 1; i >= 0; i--) {
				Component c = getComponent(i);
				if (c.isVisible()) {
					Graphics cg = g2.create(c.getX(), c.getY(), c.getWidth(), c.getHeight());
					try {
						c.paint(cg);
					} finally {
						cg.dispose();
					}
				}
			}
		} finally {
			g2.dispose();
		}
	}

	@Override
	public boolean isOptimizedDrawingEnabled() {
		return false;
	}
}
