package com.ti.et.phoenix.publisher.model;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.statusBar.controller.StatusBarAngleModeUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarApplicationStateItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarBoldItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarItemListenerInterface;
import com.ti.et.phoenix.statusBar.controller.StatusBarPageProbItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarScaleItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarSettingsItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarZoomItemUpdated;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.pbjar.jxlayer.plaf.ext.transform.DefaultTransformModel;

/**
 * <p>This class implements the zooming behavior of the {@code PagePanel} class.</p>
 *
 */

public class ZoomModel extends DefaultTransformModel
	implements StatusBarItemListenerInterface {

	private DocController mWnd;
	private PagePanel pagePanel;

	/**
	 * Registers with the status bar listener list so zoom changes reach this model, and scales the
	 * layer to its preferred size.
	 */
	public ZoomModel (PagePanel pagePanel) {
		this.pagePanel=pagePanel;
		mWnd = pagePanel.getmParent().getmWnd();
		Application.getINSTANCE().getDocumentApp().focusManager().getStatusBarItemListenerIterator().addStatusBarItemListenerInterface(this);
		setScaleToPreferredSize( true );
	}

	/**
	 * This method returns the transform applied to the transform layer of the page panel.
	 */
	public AffineTransform getTransform(){
		return getTransform( pagePanel.getTransformLayer() );
	}

	/**
	 * <p>When the zoom changes, the {@code JViewport} in the {@code JScrollPane} changes its size
	 * without modifying its top left corner coordinates (x,y).</p>
	 * <p>This returns the top left corner of the visible area converted to unscaled coordinates,
	 * so the position can be restored after the scale changes.</p>
	 */
	private Point2D calculateCenter(){
		// The view rectangle's top left corner is divided by the current scale. For example, x=400
		// at scale 2.0 gives 200.0 unscaled.
		Rectangle r = pagePanel.getScroll().getViewport().getViewRect();
		int xs = r.x;
		int ys = r.y;
		double xc = xs / ( getScale() );
		double yc = ys / ( getScale() );
		return new Point2D.Double(xc, yc);
	}

	/**
	 * <p>When the zoom changes, the {@code JViewport} in the {@code JScrollPane} changes its size
	 * without modifying its top left corner coordinates (x,y).</p>
	 * <p>This re-positions the viewport on the stored point, scaled by the current zoom.</p>
	 *
	 * @param center The unscaled point (x,y) where the top left corner of the view port was located
	 */         
	public void centerViewport(Point2D center){

		JViewport vp = pagePanel.getScroll().getViewport();

		// this is the location that the viewport used to be before  we calculated the metrics of the new viewport
		//        
		int xs = (int)Math.round( center.getX() * getScale() );
		int ys = (int)Math.round( center.getY() * getScale() );
		// Layout is revalidated first so the viewport knows the new view size. Otherwise
		// setViewPosition could be clamped to the old, smaller bounds.
		pagePanel.revalidate();
		vp.validate();
		vp.setViewPosition(new Point( xs, ys ));
	}

	/**
	 * If the Component is a component that should need conversions by zooming
	 * (such as the selected area bouding box), this method getting the correct point of that Point instance 
	 * (because it needs to be converted) by zooming.
	 * Create and return a transformed Point instance based on the zoom transform location
	 *
	 * @param point that is used to create the transformed point
	 */
	public Point convertPointToZoomLayer(Component component, Point point) {
		AffineTransform transform = getTransform();
		// The point is first moved into the transform layer's coordinates and then transformed in
		// place; the returned Point is the converted instance.
		Point newPoint = SwingUtilities.convertPoint(component, point, pagePanel.getTransformLayer());
		transform.transform(newPoint, newPoint);
		return newPoint;
	}

	@Override
	public void statusBarPageProbItemUpdated(StatusBarPageProbItemUpdated e) {
		// Don't implement anything here		
	}

	@Override
	public void statusBarSettingsItemUpdated(StatusBarSettingsItemUpdated e) {
		// Don't implement anything here
	}

	@Override
	public void statusBarApplicationStateItemUpdated(StatusBarApplicationStateItemUpdated e) {
		// Don't implement anything here	
	}

	@Override
	public void statusBarScaleItemUpdated(StatusBarScaleItemUpdated e) {
		// Don't implement anything here	
	}

	@Override
	public void statusBarBoldItemUpdated(StatusBarBoldItemUpdated e) {
		// Don't implement anything here
	}

	@Override
	public void statusBarZoomItemUpdated(StatusBarZoomItemUpdated e) {
		// Every ZoomModel receives zoom events, so only the one belonging to the focused document
		// applies them.
		if (Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController() == mWnd){
			// The center must be read before setScale, because calculateCenter divides by the
			// scale that is current at the time of the call.
			Point2D center = calculateCenter();
			setScale(e.getZoomValue());
			centerViewport(center);
		}

	}

	@Override
	public void statusBarAngleModeUpdated(StatusBarAngleModeUpdated e) {
		//Do not implement anything here		
	}
}
