/*
 * Builds a layered Swing pane that shows a handheld keypad drawn by a Batik SVG canvas. A display
 * panel lies over the screen area of the drawing, and a glass panel can be raised over both to
 * ghost the emulator. The constructor creates the text screen, display panel, canvas and glass in
 * that order and only then stacks them, since initGeneric adds all three. A resize of this pane
 * queues a canvas resize on the Batik update queue, and the canvas resize in turn repositions and
 * scales the display through setPositionDisplay and resizes the glass. The display holds either
 * the text screen or a card viewer.
 */
package com.ti.et.phoenix.smartview.view;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.panels.EmulatorKeypadPanel;
import com.ti.et.nspirews.view.NspireFocusManager;
import com.ti.et.phoenix.document.view.CardViewer;
import com.ti.et.phoenix.smartview.DnD.JSVGCanvasDnDTransferHandler;
import com.ti.et.phoenix.smartview.KeysHandling;
import com.ti.et.phoenix.smartview.controller.pointer.EmulatorSwipingController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.batik.bridge.UpdateManager;
import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.gvt.GVTTreeRendererAdapter;
import org.apache.batik.swing.gvt.GVTTreeRendererEvent;
import org.apache.batik.util.RunnableQueue;
import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

public class GenericKeypad extends JLayeredPane {

	private static final long serialVersionUID = -4011280909426227858L;

	private final static Logger LOG = Logger.getLogger(GenericKeypad.class.getName());

	protected KeysHandling keysHandling;

	public JSVGCanvas svgCanvas;
	protected UpdateManager updateManager;
	protected SVGDocument doc;

	protected JPanel display; // display panel

	private NspireEmulatorScreen normalModeScreen; // default text pane to be used in display panel

	/**
	 * Pixel size of the emulated screen content; setPositionDisplay divides the rendered screen
	 * width by 320 to get mScale.
	 */
	protected static final double WIDTH_EMULATOR_SCREEN = 320;
	protected static final double HEIGHT_EMULATOR_SCREEN = 240;

	/**
	 * Size of the whole handheld drawing in SVG units; calculateZoomFactor divides the available
	 * size by these.
	 */
	protected double widthSVG = 283.699; // default value width for the handheld svg
	protected double heightSVG = 563.745; // default value height for the hadheld svg

	/**
	 * Size of the screen area inside the drawing, in SVG units, multiplied by the zoom factor to
	 * size the display panel.
	 */
	protected double widthDisplaySVG = 203; // default width in svg from the head held design
	protected double heightDisplaySVG = 152; // default height in svg from the head held design

	protected double coordinateDisplayX = 41; // default x Coordinate for the modal screen on top the canvas in the svg
												// design
	protected double coordinateDisplayY = 58; // default y Coordinate for the modal screen on top the canvas in the svg
												// design
	protected Point originalPositionDisplay; // coordinate for the modal screen on the base document
	protected Point renderedPositionDisplay; // coordinate for the modal in the rendered document

	protected String mViewBoxHandheld;
	protected String mViewBoxKeypad;

	/**
	 * Ratio of the rendered screen width to the 320-pixel emulated screen, passed to the card
	 * viewer's rendering info.
	 */
	protected double mScale;

	private final NspireApplication mApp;

	protected NspireFocusManager mFocusManager;
	
	public NspireEmulatorGlass mEmulatorGlass;
	/**
	 * Last ghost state sent to the keypad SVG, so the document is restyled only when the state
	 * changes.
	 */
	private boolean mGhosted;

	protected NspireEmulatorDevice mEmulatorDevice;

	protected static final String SVG_HIDE_DISPLAY = "hideDisplay";

	protected final String svgNS = "http://www.w3.org/2000/svg";

	protected int keypadId;

	private JSVGCanvasDnDTransferHandler jSVGCanvasDnDHandler;

	public GenericKeypad(NspireApplication app) {
		mApp = app;
		mEmulatorDevice = mApp.getEmulatorDevice();
		keysHandling = new KeysHandling(mApp);
		originalPositionDisplay = new Point((int) coordinateDisplayX, (int) coordinateDisplayY);
		renderedPositionDisplay = new Point();
		initTextPane();
		initDisplay();
		initSVG();
		initEmulatorGlass();
		initGeneric();
	}

	private void initGeneric() {
		// Canvas sits at DEFAULT_LAYER (0) and the display at PALETTE_LAYER above it. The glass
		// sits at layer -1, beneath the canvas, until ghosting raises it.
		add(svgCanvas, JLayeredPane.DEFAULT_LAYER);
		add(display, JLayeredPane.PALETTE_LAYER);
		add(mEmulatorGlass, JLayeredPane.DEFAULT_LAYER - 1);
		this.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				LOG.log(Level.FINER, "Layered Resized");
				if(mEmulatorDevice != null) {
					mEmulatorDevice.getSwitchingPanel().resizeComponentsLayout(mEmulatorDevice.getSwitchingPanel().getSize());
				}
				// only resize the canvas while its update manager is running
				if (updateManager != null) {
					// The queue state is checked before queueing and again inside the task,
					// because the update manager may stop between the two; setSize then runs on
					// the Batik update thread.
					if(updateManager.isRunning() && updateManager.getUpdateRunnableQueue().getQueueState().equals(RunnableQueue.RUNNING)) {
						updateManager.getUpdateRunnableQueue().invokeLater(new Runnable() {
							public void run() {
								if (updateManager.isRunning() && updateManager.getUpdateRunnableQueue().getQueueState().equals(RunnableQueue.RUNNING)) {
									svgCanvas.setSize(getSize());
								}
							}
						}); 
					}
				}
			}
		});
	}

	public void initEmulatorGlass() {
		mEmulatorGlass = new NspireEmulatorGlass();
	}

	public void setEmulatorGhosted(final boolean ghosted) {
		// On every call, the glass moves to MODAL_LAYER, above canvas and display, when ghosted,
		// and back to layer -1 beneath the canvas otherwise.
		if(ghosted) {
			setLayer(mEmulatorGlass, JLayeredPane.MODAL_LAYER);
		} else {
			setLayer(mEmulatorGlass, JLayeredPane.DEFAULT_LAYER - 1);
		}
		
		// The SVG is restyled only when the state changes, and only through the update queue while
		// it runs; mGhosted is recorded even when nothing could be queued.
		if(mGhosted != ghosted) {
			if(updateManager != null && updateManager.getUpdateRunnableQueue().getQueueState().equals(RunnableQueue.RUNNING) 
				&& updateManager.isRunning()) {
				updateManager.getUpdateRunnableQueue().invokeLater(new Runnable() {
					@Override
					public void run() {
						keysHandling.setEmulatorGhosted(doc, ghosted);
					}
				});
			}
			mGhosted = ghosted;
		}
	}
	
	public KeysHandling getKeysHandler() {
		return keysHandling;
	}

	protected void initSVG() {
		svgCanvas = new JSVGCanvas();

		// Matches the canvas background to the look-and-feel default when one is defined;
		// getHiddenRect reads this color back.
		Color defaultColor = UIManager.getColor("Synthetica.defaultBackground");
		if (defaultColor != null) {
			svgCanvas.setBackground(defaultColor);
		}

		// ALWAYS_DYNAMIC gives the canvas an update manager, which the ghosting and resize code
		// queue their work on.
		svgCanvas.setDocumentState(JSVGCanvas.ALWAYS_DYNAMIC);
		svgCanvas.setRecenterOnResize(true);
		EmulatorKeypadPanel panel = (EmulatorKeypadPanel) mApp.getPerspective().getPanel(
				mApp.getResourceManager().lookupMessage("app.panel.smartview.name"));
		// Falls back to 1x1 when no smart view panel is found under its resource name.
		int panelHeight = 1;
		int panelWidth = 1;
		if (panel != null) {
			panelHeight = panel.getHeight();
			panelWidth = panel.getWidth();
		}
		svgCanvas.setSize(panelWidth, panelHeight);
		
		// Built-in interactions, panning and focus are turned off; the drag-and-drop handler takes
		// over transfers and also listens to mouse motion.
		svgCanvas.setDisableInteractions(true);
		svgCanvas.setEnablePanInteractor(false);
		svgCanvas.setFocusable(false);

		jSVGCanvasDnDHandler = new JSVGCanvasDnDTransferHandler(svgCanvas);
		svgCanvas.setTransferHandler(jSVGCanvasDnDHandler);
		svgCanvas.addMouseMotionListener(jSVGCanvasDnDHandler);
		
		svgCanvas.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent arg0) {
				// Every canvas size change, from any source, moves the display back over the drawn
				// screen and keeps the glass the same size as the canvas.
				setPositionDisplay(svgCanvas.getSize());
				mEmulatorGlass.setSize(svgCanvas.getSize());
			}
		});
		
		svgCanvas.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent arg0) {
				// Any press on the canvas ends a running swipe.
				if (keysHandling != null) {
					EmulatorSwipingController swippingController = keysHandling.getSwipingController();
					if (swippingController != null) {
						swippingController.stopSwiping();
					}
				}
			}
		});
		
		svgCanvas.addGVTTreeRendererListener(new GVTTreeRendererAdapter() {
			// Re-enables the keypad combo box once a document has finished rendering.
			public void gvtRenderingCompleted(GVTTreeRendererEvent e) {
				SmartViewOptionsPanel smartViewPanel = mEmulatorDevice.getSwitchingPanel();
				if (smartViewPanel != null) {
					JComboBox<?> keypadCombo = smartViewPanel.getCombo();
					if (keypadCombo != null) {
						keypadCombo.setEnabled(true);
					}
				}				
			}
		});
		
		LOG.log(Level.FINER, "Init Canvas...done");
	}

	private void initDisplay() {
		try { // init
			// The display starts hidden at the origin with the emulated screen size;
			// setPositionDisplay later moves and scales it.
			display = new JPanel(new BorderLayout());
			display.setOpaque(false);
			display.setBounds(0, 0, (int) WIDTH_EMULATOR_SCREEN, (int) HEIGHT_EMULATOR_SCREEN);
			display.setVisible(false);
			LOG.log(Level.FINER, "Init Display...done");
		} catch (Exception e) { // exception
			LOG.log(Level.SEVERE, "Error initializing Display: " + e.toString());
		}
	}

	public void hideDisplay() { // hide the modal screen
		hideTextPane(); // hide the handheld text screen
		hideEmulatedScreen(); // hide the eumlated card screen
		// Layer -1 puts the display under the canvas, so the drawing covers it; showDisplay lifts
		// it back to PALETTE_LAYER.
		setLayer(display, JLayeredPane.DEFAULT_LAYER - 1);
		repaint();
		validate();
	}

	public void showDisplay() { // show the modal screen
		setLayer(display, JLayeredPane.PALETTE_LAYER);
		repaint();
		validate();
	}

	public void setPositionDisplay(Dimension size) {
		// With a size of 300x1000 the zoom is about 1.057, so mScale is about 203*1.057/320 =
		// 0.671 and the display becomes 215x161 pixels; the +1 before truncation rounds partial
		// pixels up.
		double zoomFactor = calculateZoomFactor(size);
		mScale = (widthDisplaySVG * zoomFactor) / WIDTH_EMULATOR_SCREEN;
		// Only a CardViewer receives the new scale.
		if (mApp.getEmulatorWindow().getCardViewer() instanceof CardViewer) {
			CardViewer card = (CardViewer) mApp.getEmulatorWindow().getCardViewer();
			if (card != null) {
				card.getRenderingInfo().setMScale(mScale);
			}
		}

		// Maps the screen corner (41,58) from drawing coordinates to canvas pixels through the
		// current viewBox transform, which changes with the canvas size.
		svgCanvas.getViewBoxTransform().transform(originalPositionDisplay, renderedPositionDisplay);
		display.setBounds((int) renderedPositionDisplay.getX(), (int) renderedPositionDisplay.getY(),
				(int) (widthDisplaySVG * zoomFactor + 1), (int) (heightDisplaySVG * zoomFactor + 1));
		display.validate();
	}

	public void restoreSize(Dimension size) {
		// Applies the size directly to canvas, display and glass, without going through the update
		// queue.
		svgCanvas.setSize(size);
		setPositionDisplay(size);
		mEmulatorGlass.setSize(size);
	}

	public double calculateZoomFactor(Dimension size) {
		// Takes the smaller of the height and width ratios so the whole drawing fits. For
		// 300x1000, width gives 300/283.699 = 1.057 and height gives 1000/563.745 = 1.774, so
		// 1.057 is used; equal ratios give the same value either way.
		double percentageHeight = size.getHeight() / heightSVG;
		double percentageWidth = size.getWidth() / widthSVG;
		double factor = 1;
		if (percentageHeight >= percentageWidth) {
			factor = percentageWidth;
		} else {
			factor = percentageHeight;
		}
		return factor;
	}

	private void initTextPane() {
		normalModeScreen = new NspireEmulatorScreen(mApp);
	}

	public void showTextPane() { // add the text screen
		try {
			// Existing content, such as a card viewer, is removed first so the display holds only
			// the text screen.
			if (display.getComponentCount() > 0) {
				display.removeAll();
			}
			display.add(normalModeScreen, BorderLayout.CENTER);
			display.repaint();
			display.validate();
			LOG.log(Level.FINER, "Added TextPane on emulator");
		} catch (Exception e) {
			LOG.log(Level.SEVERE, "Error adding TextPane on Emulator: " + e.toString());
		}
	}

	public NspireEmulatorScreen getTextPane() {
		return normalModeScreen;
	}

	public void hideTextPane() { // hide the text screen
		// Acts only while the display is visible, removing JTextPane children and leaving other
		// components in place.
		if (display.isVisible()) {
			for (int j = 0; j < display.getComponentCount(); j++) {
				Component tmp = display.getComponent(j);
				if (tmp instanceof JTextPane) {
					display.remove(tmp);
				}
			}
		}
	}

	public void showEmulatedScreen(JPanel cardViewer) {
		// Replaces whatever the display holds with the given card viewer.
		if (display.getComponentCount() > 0) {
			display.removeAll();
		}
		display.add(cardViewer, BorderLayout.CENTER);
		display.repaint();
		display.validate();
	}

	public void hideEmulatedScreen() { // hide the emulated card screen
		if (display.isVisible()) {
			for (int j = 0; j < display.getComponentCount(); j++) {
				Component tmp = display.getComponent(j);
				if (tmp instanceof CardViewer) {
					display.remove(tmp);
				}
			}
		}
	}

	public void focusCardInSmartView() {

		// Runs later on the event thread. When the display is visible and holds components, focus
		// goes to a card viewer or text pane child, but only if this pane has focus. Otherwise
		// focus goes to the smart view panel found by its resource name.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				boolean needElse = true;
				if (display.isVisible()) {
					int componentCount = display.getComponentCount();
					if (componentCount > 0) {
						for (int j = 0; j < componentCount; j++) {
							Component tmp = display.getComponent(j);
							if ((tmp instanceof CardViewer || tmp instanceof JTextPane) && hasFocus()) {
								LOG.log(Level.FINER, "Send focus to emulated card");
								tmp.requestFocusInWindow();
							}
						}
						// Set whenever the display has children, even if none took focus, so the
						// panel fallback is skipped.
						needElse = false;
					}
				}

				if (needElse) {
					EmulatorKeypadPanel smartViewPanel = (EmulatorKeypadPanel) mApp.getPerspective().getPanel(mApp.getResourceManager().lookupMessage("app.panel.smartview.name"));
					if (smartViewPanel != null) {
						LOG.log(Level.FINER, "Not display...Send focus to emulated panel");
						smartViewPanel.requestFocusInWindow();
					}
				}
			}
		});
	}

	public void changeSVG(int index) { // change the resource URI of the canvas for each keypad type
		// Canvas and display are hidden before the new document loads, and they are not made
		// visible again here.
		svgCanvas.setVisible(false);
		display.setVisible(false);

		LOG.log(Level.FINER, "Fetching EmulatorDevice resource URI");
		String uri = getSVGFile(index);

		LOG.log(Level.FINER, "Setting canvas with the URI");
		svgCanvas.setURI(uri);
		LOG.log(Level.FINER, "Done setting the canvas with the URI");
	}

	public String getSVGFile(int index) {
		return null;
	}

	public Element getHiddenRect(double x, double y, double width, double height) {
		// Needs doc to be set, since the rect is created in it. The rect gets the hideDisplay id
		// and a fill of the canvas background in lowercase hex, so a background of (238,238,238)
		// gives "#eeeeee"; with no background the fill is just "#".
		Element rect = doc.createElementNS(svgNS, "rect");
		rect.setAttribute("id", SVG_HIDE_DISPLAY);
		rect.setAttributeNS(null, "x", String.valueOf(x));
		rect.setAttributeNS(null, "y", String.valueOf(y));
		rect.setAttributeNS(null, "width", String.valueOf(width));
		rect.setAttributeNS(null, "height", String.valueOf(height));
		Color background = svgCanvas.getBackground();

		StringBuilder rgbColor = new StringBuilder();
		rgbColor.append('#');
		if (background != null) {
			rgbColor.append(String.format("%02x", background.getRed()));
			rgbColor.append(String.format("%02x", background.getGreen()));
			rgbColor.append(String.format("%02x", background.getBlue()));
		}

		rect.setAttributeNS(null, "fill", rgbColor.toString());
		return rect;
	}

	public boolean isKeypad() {
		// False unless the device and its switching panel both exist and report the keypad side
		// screen.
		boolean isKeypad = false;
		if (mEmulatorDevice != null) {
			SmartViewOptionsPanel smartViewPanel = mEmulatorDevice.getSwitchingPanel();
			if (smartViewPanel != null) {
				isKeypad = smartViewPanel.isKeypadSideScreen();
			}
		}
		return isKeypad;
	}

	public int getKeypadColor() {
		// 0 when the device or its switching panel is missing.
		int color = 0;
		if (mEmulatorDevice != null) {
			SmartViewOptionsPanel smartViewPanel = mEmulatorDevice.getSwitchingPanel();
			if (smartViewPanel != null) {
				color = smartViewPanel.getColor();
			}
		}

		return color;
	}

	protected void resizeEmulatorScreen() {
		// Resizes the canvas directly on the caller's thread, unlike the pane's resize listener,
		// which queues the change on the Batik update thread.
		svgCanvas.setSize(getSize());
		svgCanvas.validate();
		svgCanvas.repaint();
	}

	public JSVGCanvasDnDTransferHandler getKeyPadDndHandler() {
		// The cast holds while the handler installed by initSVG is in place; it fails if a handler
		// of another type is set later.
		return (JSVGCanvasDnDTransferHandler)svgCanvas.getTransferHandler();
	}
}
