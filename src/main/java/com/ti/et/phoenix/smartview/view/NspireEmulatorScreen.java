/*
 * Draws the focused document's current page on the emulated handheld's screen: the engine renders
 * it into an off-screen image, which is then scaled to fit. When no drawable document is focused,
 * the screen shows the text pane's own message instead. Repaints come from document events and a
 * one-second timer, and each paint asks the focus manager again for the current document
 * controller, so the screen keeps no document state of its own. Keys pressed or typed on the
 * screen go on to that document's card viewer.
 */
package com.ti.et.phoenix.smartview.view;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.RenderingInfo;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentClosedEvent;
import com.ti.et.phoenix.document.controller.DocumentListenerInterface;
import com.ti.et.phoenix.document.controller.DocumentOpenedEvent;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.jni.GrContext;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.JTextPane;
import javax.swing.Timer;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * The emulated handheld's screen: it shows the current page of the focused document, drawn by the
 * engine and scaled to the screen, or a text when no document is open.
 */
public class NspireEmulatorScreen extends JTextPane implements DocumentListenerInterface {

	private static final long serialVersionUID = -2012407760524612245L;

	/** How often the page is drawn again while the screen is shown, in milliseconds */
	private static final int REFRESH_MS = 1000;

	private final NspireApplication mApp;

	public NspireEmulatorScreen(NspireApplication app) {
		this.mApp = app;
		setName("emulatorScreen");
		setEditable(false);
		setFocusable(true);
		setBackground(Color.WHITE);
		setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
		StyledDocument doc = getStyledDocument();
		SimpleAttributeSet center = new SimpleAttributeSet();
		StyleConstants.setAlignment(center, StyleConstants.ALIGN_CENTER);
		doc.setParagraphAttributes(0, doc.getLength(), center, false);
		setText(MessageUtils.lookupMessage("smartview.screen.noDocument"));
		// Without a focus manager the screen hears no document events, so only the timer repaints
		// it.
		if (app.focusManager() != null) {
			app.focusManager().getDocumentListenerIterator().addDocumentListenerInterface(this);
		}
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				toPage(e);
			}

			@Override
			public void keyTyped(KeyEvent e) {
				toPage(e);
			}
		});
		// Redraws once a second, but only while the screen is on view.
		Timer timer = new Timer(REFRESH_MS, e -> {
			if (isShowing()) {
				repaint();
			}
		});
		timer.start();
	}

	/**
	 * @return the application whose documents the screen follows
	 */
	public NspireApplication getApplication() {
		return mApp;
	}

	@Override
	protected void paintComponent(Graphics g) {
		DocController controller = mApp.focusManager() == null ? null : mApp.focusManager().getCurrentDocController();
		// A missing piece, a publish view or a zero-sized screen falls back to the default
		// text-pane painting, which shows the no-document message.
		if (controller == null || controller.isPublishView() || controller.getExecContext() == null
				|| controller.getCardViewer() == null || getWidth() <= 0 || getHeight() <= 0) {
			super.paintComponent(g);
			return;
		}
		Dimension card = controller.getCardViewer().getDocCardSize();
		// A missing or non-positive card size gets a fixed size, since BufferedImage rejects a
		// zero width or height.
		if (card == null || card.width <= 0 || card.height <= 0) {
			card = new Dimension(320, 217);
		}
		long context = controller.getExecContext().getId();
		int page = DocProperty.getProperty(context, 4);
		// The page is drawn at card size on white first, then scaled as one picture.
		BufferedImage image = new BufferedImage(card.width, card.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D ig = image.createGraphics();
		ig.setColor(Color.WHITE);
		ig.fillRect(0, 0, card.width, card.height);
		ig.setClip(0, 0, card.width, card.height);
		GrContext gc = new GrContext(0L);
		gc.setGraphics(ig);
		new RenderingInfo().renderPVPreviewContentOnCard(controller.getExecContext(), ig, page, card.width,
				card.height, gc);
		ig.dispose();
		gc.DestroyGC();

		// Only a copy of the Graphics gets the interpolation hint, and it is disposed, so the
		// caller's Graphics is left unchanged.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(Color.WHITE);
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		// The smaller ratio keeps the card's shape and fits it whole: a 640x400 screen and a
		// 320x217 card give min(2.0, 1.843) = 1.843, a 590x400 picture drawn at x 25, y 0.
		double scale = Math.min(getWidth() / (double) card.width, getHeight() / (double) card.height);
		int w = (int) Math.round(card.width * scale);
		int h = (int) Math.round(card.height * scale);
		g2.drawImage(image, (getWidth() - w) / 2, (getHeight() - h) / 2, w, h, null);
		g2.dispose();
	}

	/** A key typed on the screen goes to the view of the page the screen shows. */
	private void toPage(KeyEvent e) {
		DocController controller = mApp.focusManager() == null ? null : mApp.focusManager().getCurrentDocController();
		Component view = controller == null ? null : controller.getCardViewer();
		if (view != null) {
			// The copy has the card viewer as its source, so the viewer takes the key as its own;
			// with no document the key is dropped.
			KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(view,
					new KeyEvent(view, e.getID(), e.getWhen(), e.getModifiersEx(), e.getKeyCode(), e.getKeyChar()));
		}
	}

	/**
	 * Each document event only repaints, since paintComponent looks up the current document
	 * itself.
	 */
	public void documentChanged(DocumentChangedEvent event) {
		repaint();
	}

	public void documentOpened(DocumentOpenedEvent event) {
		repaint();
	}

	public void documentClosed(DocumentClosedEvent event) {
		repaint();
	}
}
