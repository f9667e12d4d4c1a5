package com.ti.et.phoenix.smartview.view;

import com.ti.et.nspirews.NspireApplication;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.batik.swing.gvt.GVTTreeRendererAdapter;
import org.apache.batik.swing.gvt.GVTTreeRendererEvent;
import org.w3c.dom.svg.SVGDocument;

/**
 * The keypad of the handheld: its picture is the SVG file keypads/keypad.svg of the resources, the
 * same for every keypad type. Once the picture is drawn the screen is laid over its display and
 * its keys are made to work.
 */
public class NspireKeypad extends GenericKeypad {

	private static final long serialVersionUID = 4281935719305419617L;

	private static final Logger LOGGER = Logger.getLogger(NspireKeypad.class.getName());

	private static final String SVG_RESOURCE = "/keypads/keypad.svg";

	public NspireKeypad(NspireApplication app) {
		super(app);
		svgCanvas.addGVTTreeRendererListener(new GVTTreeRendererAdapter() {
			@Override
			public void gvtRenderingCompleted(GVTTreeRendererEvent e) {
				// The keys are bound again only when a new document has been loaded; drawing the
				// same document again only moves the display.
				if (doc != svgCanvas.getSVGDocument()) {
					doc = svgCanvas.getSVGDocument();
					updateManager = svgCanvas.getUpdateManager();
					final SVGDocument loaded = doc;
					if (updateManager != null) {
						// Batik's DOM may only be changed on its update queue. With no update
						// manager the keys are not attached.
						updateManager.getUpdateRunnableQueue().invokeLater(() -> keysHandling.attachKeys(loaded));
					}
				}
				if (!svgCanvas.isVisible()) {
					svgCanvas.setVisible(true);
					display.setVisible(true);
					showTextPane();
				}
				setPositionDisplay(svgCanvas.getSize());
			}
		});
	}

	@Override
	public String getSVGFile(int index) {
		// The index does not choose the file: every type loads the same picture, and the index is
		// only recorded in keypadId.
		URL url = NspireKeypad.class.getResource(SVG_RESOURCE);
		if (url == null) {
			LOGGER.log(Level.SEVERE, "Keypad picture not found: " + SVG_RESOURCE);
			// keypadId is left unchanged when the picture is missing.
			return null;
		}
		keypadId = index;
		return url.toExternalForm();
	}
}
