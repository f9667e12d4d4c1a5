package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.publisher.model.ZoomModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The zoom layer of the publish view: holds the page panel at its own (unscaled) size and paints
 * it through the zoom model's transform. Its preferred size is the scaled size of the page panel,
 * so the scroll pane around it follows the zoom. While the scale is not 1, a transparent cover
 * takes the mouse events and hands them to the component under the unscaled point, and repaints
 * of the page panel's components are widened to the scaled area.
 */
public class TransformLayer extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JComponent view;
	private final EventCover cover = new EventCover();
	private ZoomModel zoomModel;

	public TransformLayer(JComponent view) {
		// There is no layout manager; doLayout places the view and the cover itself.
		super(null);
		this.view = view;
		setOpaque(true);
		setBackground(view.getBackground());
		cover.setVisible(false);
		// Added before the view, so the cover is on top and gets hit first. It stays hidden at
		// scale 1 so events reach the view directly.
		add(cover);
		add(view);
		// Safe to repeat for every layer: install replaces only Swing's default manager.
		TransformRepaintManager.install();
	}

	public void setZoomModel(ZoomModel zoomModel) {
		this.zoomModel = zoomModel;
		zoomModel.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Events are redispatched through the cover only while the view is scaled.
				cover.setVisible(isScaled());
				revalidate();
				repaint();
			}
		});
	}

	public JComponent getView() {
		return view;
	}

	boolean isScaled() {
		return zoomModel != null && zoomModel.getScale() != 1.0;
	}

	private AffineTransform getTransform() {
		return zoomModel == null ? new AffineTransform() : zoomModel.getTransform();
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension d = view.getPreferredSize();
		return zoomModel == null ? d : zoomModel.getPreferredScaledSize(d);
	}

	/**
	 * The view keeps its own size and is centred across the layer when the layer is wider.
	 */
	@Override
	public void doLayout() {
		Dimension d = view.getPreferredSize();
		double scale = zoomModel == null ? 1.0 : zoomModel.getScale();
		// Bounds are in unscaled units because the transform scales at paint time. With the layer
		// 1000 wide at scale 1 and the view 816 wide, x is (1000 - 816) / 2 = 92. With the layer
		// 1632 wide at scale 2, x is 0.
		int x = Math.max(0, (int) ((getWidth() / scale - d.width) / 2));
		view.setBounds(x, 0, d.width, d.height);
		cover.setBounds(0, 0, getWidth(), getHeight());
	}

	@Override
	protected void paintChildren(Graphics g) {
		if (!isScaled()) {
			super.paintChildren(g);
			return;
		}
		// Works on a copy so the transform does not leak into later painting; both copies are
		// disposed in finally.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.transform(getTransform());
			// Clips and translates to the view's unscaled bounds, as super.paintChildren would.
			Graphics cg = g2.create(view.getX(), view.getY(), view.getWidth(), view.getHeight());
			try {
				view.paint(cg);
			} finally {
				cg.dispose();
			}
		} finally {
			g2.dispose();
		}
	}

	@Override
	public boolean isOptimizedDrawingEnabled() {
		// Children overlap and the view is painted through a transform, so Swing must not paint a
		// child straight onto the screen.
		return false;
	}

	/**
	 * @return the rectangle of the layer covering the given rectangle of a component of the view
	 */
	Rectangle toLayer(Component c, Rectangle r) {
		Rectangle inLayer = SwingUtilities.convertRectangle(c, r, this);
		Rectangle2D scaled = getTransform().createTransformedShape(inLayer).getBounds2D();
		// Floor, ceil and a one-pixel margin cover rounding. For a scaled x of 10.4 and width 5.2,
		// the result is x 9, width 9.
		return new Rectangle((int) Math.floor(scaled.getX()) - 1, (int) Math.floor(scaled.getY()) - 1,
				(int) Math.ceil(scaled.getWidth()) + 3, (int) Math.ceil(scaled.getHeight()) + 3);
	}

	/**
	 * Transparent cover over the scaled view: hands every mouse event to the component that is
	 * drawn under it.
	 */
	private class EventCover extends JComponent implements MouseListener, MouseMotionListener {

		private static final long serialVersionUID = 1L;

		private Component pressedTarget;
		private Component lastTarget;

		EventCover() {
			setOpaque(false);
			addMouseListener(this);
			addMouseMotionListener(this);
		}

		private Point toView(Point p) {
			Point2D q = new Point2D.Double();
			try {
				getTransform().inverseTransform(p, q);
			} catch (NoninvertibleTransformException e) {
				// A non-invertible transform, such as scale 0, falls back to the unmapped point.
				q.setLocation(p);
			}
			return new Point((int) Math.round(q.getX()) - view.getX(), (int) Math.round(q.getY()) - view.getY());
		}

		private void redispatch(MouseEvent e, Component forced) {
			Point q = toView(e.getPoint());
			Component target = forced != null ? forced : SwingUtilities.getDeepestComponentAt(view, q.x, q.y);
			// A forced target (drag, release) keeps the events, as Swing's own mouse grab does, so
			// no enter or exit is made.
			if (forced == null && target != lastTarget) {
				if (lastTarget != null) {
					send(lastTarget, e, MouseEvent.MOUSE_EXITED, q);
				}
				if (target != null) {
					send(target, e, MouseEvent.MOUSE_ENTERED, q);
				}
				lastTarget = target;
			}
			if (target != null) {
				setCursor(target.getCursor());
				send(target, e, e.getID(), q);
			}
		}

		private void send(Component target, MouseEvent e, int id, Point inView) {
			Point p = SwingUtilities.convertPoint(view, inView, target);
			target.dispatchEvent(new MouseEvent(target, id, e.getWhen(), e.getModifiersEx() | e.getModifiers(), p.x, p.y,
					e.getXOnScreen(), e.getYOnScreen(), e.getClickCount(), e.isPopupTrigger(), e.getButton()));
		}

		public void mousePressed(MouseEvent e) {
			redispatch(e, null);
			// redispatch has just set lastTarget to the component under the press.
			pressedTarget = lastTarget;
		}

		public void mouseReleased(MouseEvent e) {
			redispatch(e, pressedTarget);
			pressedTarget = null;
		}

		public void mouseClicked(MouseEvent e) {
			redispatch(e, null);
		}

		public void mouseDragged(MouseEvent e) {
			redispatch(e, pressedTarget);
		}

		public void mouseMoved(MouseEvent e) {
			redispatch(e, null);
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
			// No exit while a button is held, so the pressed target keeps receiving the drag.
			if (lastTarget != null && pressedTarget == null) {
				send(lastTarget, e, MouseEvent.MOUSE_EXITED, toView(e.getPoint()));
				lastTarget = null;
			}
		}
	}

	/**
	 * Viewport that keeps its view position inside the view, as a scroll bar would.
	 */
	public static class ClampedViewport extends javax.swing.JViewport {

		private static final long serialVersionUID = 1L;

		@Override
		public void setViewPosition(Point p) {
			Dimension view = getViewSize();
			Dimension extent = getExtentSize();
			// For a view 1000 wide, an extent of 400 and p.x 700, x becomes 600. When the view is
			// narrower than the extent, x becomes 0.
			int x = Math.max(0, Math.min(p.x, view.width - extent.width));
			int y = Math.max(0, Math.min(p.y, view.height - extent.height));
			super.setViewPosition(new Point(x, y));
		}
	}

	/**
	 * Repaint manager that turns a repaint inside a scaled layer into a repaint of the scaled area
	 * of the layer. Installed once, over Swing's own manager only.
	 */
	private static class TransformRepaintManager extends RepaintManager {

		static void install() {
			RepaintManager current = RepaintManager.currentManager(null);
			if (current.getClass() == RepaintManager.class) {
				RepaintManager.setCurrentManager(new TransformRepaintManager());
			}
		}

		@Override
		public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
			// Components outside any layer, or in an unscaled one, pass through unchanged.
			TransformLayer layer = (TransformLayer) SwingUtilities.getAncestorOfClass(TransformLayer.class, c);
			if (layer != null && layer.isScaled()) {
				Rectangle r = layer.toLayer(c, new Rectangle(x, y, w, h));
				super.addDirtyRegion(layer, r.x, r.y, r.width, r.height);
				return;
			}
			super.addDirtyRegion(c, x, y, w, h);
		}
	}
}
