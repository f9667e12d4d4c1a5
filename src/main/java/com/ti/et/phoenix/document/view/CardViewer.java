/*
 * Shows a document page that the native engine draws. paintComponent centres a page rectangle,
 * built from calculateCardDimension and the scale in RenderingInfo, then translates and clips the
 * Swing graphics to it and lets RenderingInfo render through the shared GrContext. A problemNumber
 * of 0 makes the viewer follow the engine's page, and its Ctrl keys page through the document. Any
 * other value fixes the viewer to one problem and card, whose size it reports through the
 * publish-view wrapper. Mouse presses activate the owning DocController, keys go to the engine as
 * EventClass events, and resizes can refit the zoom. getCardImage renders off screen and keeps the
 * image as tempImage, with its card and problem numbers.
 */
package com.ti.et.phoenix.document.view;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.app.RenderingInfo;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.jni.EventClass;
import com.ti.et.phoenix.jni.GrContext;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.statusBar.controller.StatusBarScaleItemUpdated;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Shows one page of a document: the document engine draws it into this viewer through the
 * viewer's graphics context. A viewer follows the document's current page, or, in a publish view,
 * shows one fixed page (problem and page number).
 */
public class CardViewer extends TIDocumentDesktopViewer {

	private static final long serialVersionUID = 1L;
	private static final Logger LOG = Logger.getLogger(CardViewer.class.getName());

	private static final Color BACKGROUND = new Color(0xC8, 0xCC, 0xD2);

	private final transient IDocumentApplication mApp;
	private final transient DocController mWnd;
	/** 0 when the viewer follows the current page */
	private final int problemNumber;
	private final int cardNumber;
	private final RenderingInfo renderingInfo = new RenderingInfo();
	/**
	 * Starts as a context wrapping 0L, and setGraphingContext replaces it. paintComponent hands it
	 * to renderingInfo before each render, so a replaced context takes effect on the next paint.
	 */
	private transient GrContext grContext = new GrContext(0L);
	/**
	 * Holds the last image from getCardImage, from setTempImage, or the one createTempGraphics
	 * creates lazily. tempImageCard and tempImageProblem are set only by getCardImage, so the
	 * other two paths leave them unchanged.
	 */
	private transient BufferedImage tempImage;
	private int tempImageCard;
	private int tempImageProblem;
	private transient PublishViewComponent publishViewComponent;
	private boolean firstFocusGained = true;
	private boolean mouseIn;
	/**
	 * Guards addListeners so a second call does not register the mouse and key listeners twice;
	 * removeListeners clears it.
	 */
	private boolean listening;

	private final transient MouseAdapter mouseListener = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			// Focus is requested first so that the following key events reach keyListener. The
			// window is activated only when it is not already the focus manager's current document
			// controller.
			requestFocusInWindow();
			if (mWnd.getApplication().focusManager().getCurrentDocController() != mWnd) {
				mWnd.activate();
			}
		}

		@Override
		public void mouseEntered(MouseEvent e) {
			mouseIn = true;
		}

		@Override
		public void mouseExited(MouseEvent e) {
			mouseIn = false;
		}
	};

	private final transient KeyAdapter keyListener = new KeyAdapter() {
		@Override
		public void keyPressed(KeyEvent e) {
			// Ctrl+Left/Right (or Page Up/Down) moves to the previous or next page
			int cmd = 0;
			if (e.isControlDown() && (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_PAGE_UP)) {
				cmd = 2001;
			} else if (e.isControlDown()
					&& (e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)) {
				cmd = 2002;
			}
			// Page commands are sent only by a viewer that follows the page. A fixed publish-view
			// card passes even Ctrl+arrow keys on to the engine. Consuming the event marks the key
			// as handled.
			if (cmd != 0 && problemNumber == 0) {
				ApplWrapper.DoCommand(mWnd.getExecContext().getId(), cmd, 0);
				e.consume();
			} else {
				toEngine(e);
			}
		}

		@Override
		public void keyTyped(KeyEvent e) {
			toEngine(e);
		}

		/** Every other key (of the keyboard or the handheld's keypad) goes on to the engine. */
		private void toEngine(KeyEvent e) {
			// Without an exec context there is no engine id, so the event is dropped.
			if (mWnd.getExecContext() != null) {
				ApplWrapper.ProcessEvent(mWnd.getExecContext().getId(), new EventClass(e.getID(), e.getKeyCode(), e.getKeyChar()));
			}
		}
	};

	/** While zoom to fit is on, the current page follows the viewer's size. */
	private final transient ComponentAdapter resizeListener = new ComponentAdapter() {
		@Override
		public void componentResized(ComponentEvent e) {
			// Only follow-the-page viewers in an NspireApplication with zoom to fit on react here,
			// and zoomToFitScaleChanged still returns unless the handheld view is active.
			if (problemNumber == 0 && mApp instanceof NspireApplication && ((NspireApplication) mApp).isZoomToFit()) {
				zoomToFitScaleChanged();
			}
		}
	};

	/**
	 * A viewer of the current page of the window's document.
	 */
	public CardViewer(IDocumentApplication app, DocController wnd) {
		// Problem and card 0 select follow-the-page mode.
		this(app, wnd, 0, 0);
	}

	/**
	 * A viewer of one page (a publish-view card).
	 */
	public CardViewer(IDocumentApplication app, DocController wnd, int problemNumber, int cardNumber) {
		mApp = app;
		mWnd = wnd;
		this.problemNumber = problemNumber;
		this.cardNumber = cardNumber;
		setBackground(BACKGROUND);
		setFocusable(true);
		setOpaque(true);
		// renderingInfo must hold the context before the first paint or resize uses it.
		renderingInfo.setGrContext(grContext);
		addListeners();
		// This listener is registered outside addListeners, so removeListeners leaves resize
		// handling active.
		addComponentListener(resizeListener);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// With no exec context or no graphics context, only the background painted by super shows.
		if (mWnd.getExecContext() == null || grContext == null) {
			return;
		}
		Rectangle card = getCardBounds();
		// A copy of the graphics is translated and clipped, so the engine draws from page origin
		// (0,0) inside the page rectangle. Disposing the copy leaves the caller's graphics
		// unchanged.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.translate(card.x, card.y);
			g2.clipRect(0, 0, card.width, card.height);
			renderingInfo.setGrContext(grContext);
			// Card 0 asks for the engine's current page; a fixed viewer passes its overall card
			// index.
			renderingInfo.renderContentOnCard(mWnd.getDocumentMode(), mWnd.getExecContext().getId(), g2,
					problemNumber == 0 ? 0 : getGlobalCardNumber());
		} finally {
			g2.dispose();
		}
	}

	/** Where the page is drawn in this viewer, centred, at the viewer's scale. */
	private Rectangle getCardBounds() {
		// Example: a 320x217 page at scale 2 becomes 640x434, and in an 800x500 viewer it is
		// placed at (80,33). A page larger than the viewer has its offset clamped to 0, so it
		// starts at the top left.
		Dimension size = calculateCardDimension();
		double scale = getShownScale();
		int w = (int) Math.round(size.width * scale);
		int h = (int) Math.round(size.height * scale);
		return new Rectangle(Math.max(0, (getWidth() - w) / 2), Math.max(0, (getHeight() - h) / 2), w, h);
	}

	/** The scale the page is shown at (whole steps in the handheld view). */
	private double getShownScale() {
		// In the handheld view a fractional scale is rounded up, so 1.3 is shown as 2.
		// getCardBounds, invalRect and getPreferredSize therefore all use whole scales there.
		double scale = renderingInfo.getMScale();
		if (mWnd.getDocumentMode() != null && mWnd.getDocumentMode().isDeviceMode()) {
			scale = Math.ceil(scale);
		}
		return scale;
	}

	/**
	 * The size of the page in the document's units: the intended page size in the handheld view or
	 * for a publish-view card, otherwise the room the viewer has.
	 */
	public Dimension calculateCardDimension() {
		Dimension intended = getIntendedSize();
		boolean device = mWnd.getDocumentMode() == null || mWnd.getDocumentMode().isDeviceMode();
		// In the computer view, a viewer with a size grows the page to fill it but never below the
		// intended size. Example: 900x600 pixels at scale 2 with an intended 320x217 page gives
		// max(320,450) by max(217,300), which is 450x300.
		if (device || problemNumber != 0 || getWidth() <= 0 || getHeight() <= 0) {
			return intended;
		}
		double scale = renderingInfo.getMScale();
		return new Dimension(Math.max(intended.width, (int) (getWidth() / scale)),
				Math.max(intended.height, (int) (getHeight() / scale)));
	}

	private Dimension getIntendedSize() {
		Document doc = mWnd.getDocument();
		if (doc != null) {
			return doc.getDocumentIntendedData().getCardSize();
		}
		// Fallback page size used when the window has no document.
		return new Dimension(320, 217);
	}

	/** An image of the current page (or of this viewer's page). */
	public Image getCardImage(boolean crop) {
		return getCardImage(problemNumber == 0 ? 0 : getGlobalCardNumber(), new Dimension(), crop);
	}

	@Override
	public BufferedImage getCardImage(int cardNumber, Dimension d, boolean crop) {
		// A null or non-positive size, such as the empty Dimension from getCardImage(boolean),
		// falls back to calculateCardDimension.
		Dimension size = (d == null || d.width <= 0 || d.height <= 0) ? calculateCardDimension() : d;
		BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		// A separate GrContext draws into the image so the on-screen grContext is not touched; it
		// is destroyed after use.
		GrContext gc = new GrContext(0L);
		gc.setGraphics(g);
		g.setClip(0, 0, size.width, size.height);
		if (mWnd.getExecContext() != null && mWnd.getDocumentMode() != null) {
			// The engine gets the preview size before rendering, and the window is sent a
			// switch-view event afterwards.
			ApplWrapper.SetDocumentPreview(mWnd.getExecContext().getId(), mWnd.getDocumentMode().getDocPreview().docPreview,
					size.width, size.height);
			new RenderingInfo().renderPVPreviewContentOnCard(mWnd.getExecContext(), g, cardNumber, size.width, size.height,
					gc);
			mWnd.sendSwitchViewEvent();
		}
		g.dispose();
		gc.DestroyGC();
		// The image is kept with its card number and this viewer's problemNumber, which is 0 for a
		// follow-the-page viewer.
		tempImage = image;
		tempImageCard = cardNumber;
		tempImageProblem = problemNumber;
		return image;
	}

	/** The overall number of the page shown. */
	public int getGlobalCardNumber() {
		long ctx = mWnd.getExecContext().getId();
		// A follow-the-page viewer asks the engine through DocProperty. A fixed viewer converts
		// its problem and card numbers into the overall index. Both branches need an exec context.
		if (problemNumber == 0) {
			return DocProperty.getProperty(ctx, 4);
		}
		return DocProperty.getOverallCardIndex(ctx, problemNumber, cardNumber);
	}

	public int getProblemNumber() {
		// Like getGlobalCardNumber, these query the engine when problemNumber is 0, so an exec
		// context must exist.
		return problemNumber == 0 ? DocProperty.getProperty(mWnd.getExecContext().getId(), 2) : problemNumber;
	}

	public int getCardNumber() {
		return problemNumber == 0 ? DocProperty.getProperty(mWnd.getExecContext().getId(), 3) : cardNumber;
	}

	public void setTempImage(BufferedImage image) {
		tempImage = image;
	}

	@Override
	public BufferedImage getTempImage() {
		return tempImage;
	}

	@Override
	public Graphics2D createTempGraphics() {
		// An image is created at the page size only when none exists yet; an existing tempImage is
		// reused whatever its size.
		if (tempImage == null) {
			Dimension size = calculateCardDimension();
			tempImage = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
		}
		return tempImage.createGraphics();
	}

	public void setPublishViewComponent(PublishViewComponent component) {
		publishViewComponent = component;
	}

	public void setmContentPaneBorder(Border border) {
		setBorder(border);
	}

	@Override
	public void unhighlightBorder() {
		setBorder(null);
	}

	@Override
	public void addListeners() {
		if (!listening) {
			addMouseListener(mouseListener);
			addKeyListener(keyListener);
			listening = true;
		}
	}

	@Override
	public void removeListeners() {
		removeMouseListener(mouseListener);
		removeKeyListener(keyListener);
		listening = false;
	}

	@Override
	public JPanel getContentPane() {
		return this;
	}

	@Override
	public void resizeCard() {
		resizeCard(false);
	}

	@Override
	public void resizeCard(boolean determineZoomToFitScale) {
		if (determineZoomToFitScale) {
			// The zoom-to-fit scale is stored before anything is resized, since
			// calculateCardDimension and getCardBounds read it.
			renderingInfo.setMScale(calculateZoomToFitScale());
		}
		// A follow-the-page viewer lets the window send its view again. A fixed card tells the
		// publish view its new size at its overall index.
		if (problemNumber == 0) {
			mWnd.sendSwitchViewEvent();
		} else if (mWnd.getExecContext() != null) {
			Dimension size = calculateCardDimension();
			com.ti.et.phoenix.jni.PublishViewWrapper.setPublishViewCardSize(mWnd.getExecContext().getId(),
					getGlobalCardNumber(), size.width, size.height);
		}
		// revalidate picks up the new preferred size, and repaint draws at the new scale.
		revalidate();
		repaint();
	}

	@Override
	public void setBoldnessAndResize(double boldness) {
		// Boldness is only logged; the viewer is then resized at its current scale.
		LOG.fine("boldness " + boldness + " for " + mWnd.getName());
		resizeCard();
	}

	@Override
	public void setScalingAndResize(double scaling) {
		renderingInfo.setMScale(scaling);
		resizeCard();
	}

	@Override
	public GrContext graphicsContext() {
		return grContext;
	}

	@Override
	public GrContext getGraphingContext() {
		return grContext;
	}

	@Override
	public void setGraphingContext(GrContext context) {
		grContext = context;
		renderingInfo.setGrContext(context);
	}

	@Override
	public JPanel getCapturablePanel() {
		return this;
	}

	@Override
	public BufferedImage getCapturableImage() {
		return (BufferedImage) getCardImage(false);
	}

	@Override
	public boolean getFirstFocusGained() {
		return firstFocusGained;
	}

	@Override
	public void setFirstFocusGained(boolean firstFocusGained) {
		this.firstFocusGained = firstFocusGained;
	}

	@Override
	public RenderingInfo getRenderingInfo() {
		return renderingInfo;
	}

	@Override
	public void setMousePosition(Point pt) {
		// Null, or a point outside the viewer, counts as outside.
		mouseIn = pt != null && contains(pt);
	}

	@Override
	public boolean isMouseIn() {
		return mouseIn;
	}

	@Override
	public void setForceCursorInvalidate(boolean forceCursorInvalidate) {
		if (forceCursorInvalidate) {
			repaint();
		}
	}

	@Override
	public void invalRect(int x, int y, int width, int height) {
		Rectangle card = getCardBounds();
		double scale = getShownScale();
		// Page units are scaled and offset into viewer pixels, and the size is rounded up plus one
		// pixel so truncating the origin cannot leave an edge unpainted. Example: (10,5,3,3) at
		// scale 1.5, with the page at (80,33), repaints (95,40,6,6).
		repaint(card.x + (int) (x * scale), card.y + (int) (y * scale), (int) Math.ceil(width * scale) + 1,
				(int) Math.ceil(height * scale) + 1);
	}

	@Override
	public void paintCardImmediately(int x, int y, int width, int height) {
		Rectangle card = getCardBounds();
		double scale = getShownScale();
		// Uses the same page-to-pixel mapping as invalRect but paints synchronously.
		paintImmediately(card.x + (int) (x * scale), card.y + (int) (y * scale), (int) Math.ceil(width * scale) + 1,
				(int) Math.ceil(height * scale) + 1);
	}

	@Override
	public Dimension getDocCardSize() {
		return calculateCardDimension();
	}

	@Override
	public double calculateZoomToFitScale() {
		Dimension size = getIntendedSize();
		// Before layout gives the viewer a size, the current scale is kept.
		if (getWidth() <= 0 || getHeight() <= 0) {
			return renderingInfo.getMScale();
		}
		// The smaller ratio fits the whole intended page. Example: 700x500 for a 320x217 page
		// gives min(2.19,2.30), which is 2.19; the handheld view floors it to 2 and never goes
		// below 1.
		double scale = Math.min(getWidth() / (double) size.width, getHeight() / (double) size.height);
		// the handheld view shows the page at whole steps only
		return mWnd.getDocumentMode() != null && mWnd.getDocumentMode().isDeviceMode() ? Math.max(1, Math.floor(scale)) : scale;
	}

	/** Scales the page of the handheld view to fit the viewer (the computer view fills it anyway). */
	@Override
	public void zoomToFitScaleChanged() {
		if (mWnd.getDocumentMode() == null || !mWnd.getDocumentMode().isDeviceMode()) {
			return;
		}
		double scale = calculateZoomToFitScale();
		// The scale is stored in the application, applied to this viewer, then announced to the
		// status bar with the zoom-to-fit flag set.
		mApp.setHandheldScalingValue(scale);
		setScalingAndResize(scale);
		// the zoom item and the Scale items show the new scale
		StatusBarScaleItemUpdated updated = new StatusBarScaleItemUpdated(scale);
		updated.setZoomToFit(true);
		mApp.focusManager().getStatusBarItemListenerIterator().fireStatusBarScaleItemUpdate(updated);
	}

	@Override
	public BufferedImage getImageBuffer() {
		return tempImage;
	}

	@Override
	public int getImageBufferCardNumber() {
		return tempImageCard;
	}

	@Override
	public int getImageBufferProblemNumber() {
		return tempImageProblem;
	}

	@Override
	public Dimension getPreferredSize() {
		// An explicit preferred size wins. Otherwise it is the intended page at the shown scale,
		// without the computer view's growth to fill the viewer.
		if (isPreferredSizeSet()) {
			return super.getPreferredSize();
		}
		Dimension size = getIntendedSize();
		double scale = getShownScale();
		return new Dimension((int) (size.width * scale), (int) (size.height * scale));
	}
}
