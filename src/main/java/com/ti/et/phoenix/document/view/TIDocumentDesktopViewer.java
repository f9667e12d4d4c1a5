package com.ti.et.phoenix.document.view;

import com.ti.et.phoenix.app.RenderingInfo;
import com.ti.et.phoenix.jni.GrContext;
import com.ti.et.phoenix.screenCapture.Capturable;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Base of the views that show a document in a window: the card viewer (one page) and the publish
 * view panel (sheets). The document controller and the screen capture work through it.
 */
public abstract class TIDocumentDesktopViewer extends JPanel implements Capturable {

	private static final long serialVersionUID = 1L;

	/** Removes the highlight a tiled window shows around its active viewer. */
	public abstract void unhighlightBorder();

	/**
	 * In CardViewer, repeated calls still add each listener only once.
	 */
	public abstract void addListeners();

	public abstract void removeListeners();

	/** The last image of the page kept by the viewer, or null. */
	public abstract BufferedImage getTempImage();

	/** A graphics the viewer draws off screen with. */
	public abstract Graphics2D createTempGraphics();

	public abstract JPanel getContentPane();

	/**
	 * In CardViewer this is resizeCard(false), so the scale stays as it is.
	 */
	public abstract void resizeCard();

	public abstract void resizeCard(boolean determineZoomToFitScale);

	public abstract void setBoldnessAndResize(double boldness);

	/**
	 * The scaling becomes the viewer's scale before the page is resized.
	 */
	public abstract void setScalingAndResize(double scaling);

	/** The graphics context the document engine draws this viewer through. */
	public abstract GrContext graphicsContext();

	/**
	 * In CardViewer this returns the same context as graphicsContext, and setGraphingContext
	 * changes both.
	 */
	public abstract GrContext getGraphingContext();

	public abstract void setGraphingContext(GrContext context);

	public abstract JPanel getCapturablePanel();

	public abstract BufferedImage getCapturableImage();

	public abstract boolean getFirstFocusGained();

	public abstract void setFirstFocusGained(boolean firstFocusGained);

	public abstract RenderingInfo getRenderingInfo();

	public abstract void setMousePosition(Point pt);

	public abstract boolean isMouseIn();

	public abstract void setForceCursorInvalidate(boolean forceCursorInvalidate);

	/** Asks for a part of the page (in page units) to be drawn again. */
	public abstract void invalRect(int x, int y, int width, int height);

	/**
	 * This is like invalRect, but painted at once.
	 */
	public abstract void paintCardImmediately(int x, int y, int width, int height);

	/** The size of the page in the document's own units. */
	public abstract Dimension getDocCardSize();

	/**
	 * In CardViewer the handheld view gets a whole-number scale of at least 1.
	 */
	public abstract double calculateZoomToFitScale();

	public abstract void zoomToFitScaleChanged();

	/**
	 * In CardViewer this is the temp image, and the next two methods give the page and problem it
	 * was made for.
	 */
	public abstract BufferedImage getImageBuffer();

	public abstract int getImageBufferCardNumber();

	public abstract int getImageBufferProblemNumber();

	/** An image of a page (overall number), d its size (empty for the page's own size). */
	public abstract BufferedImage getCardImage(int cardNumber, Dimension d, boolean crop);
}
