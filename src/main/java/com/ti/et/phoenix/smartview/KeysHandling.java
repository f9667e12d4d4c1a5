package com.ti.et.phoenix.smartview;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.smartview.controller.pointer.EmulatorSwipingController;

import java.util.logging.Logger;

import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

/**
 * Handles the keys of the emulated handheld's picture: the look of the keypad (ghosted while the
 * emulator does not follow a document) and the touchpad swipes.
 */
public class KeysHandling {

	private static final Logger LOGGER = Logger.getLogger(KeysHandling.class.getName());

	/** Opacity of a ghosted keypad */
	private static final String GHOSTED_OPACITY = "0.35";

	private final NspireApplication mApp;
	private final EmulatorSwipingController swipingController;

	public KeysHandling(NspireApplication app) {
		this.mApp = app;
		this.swipingController = new EmulatorSwipingController(direction -> LOGGER.fine("Touchpad step " + direction
				+ (mApp.focusManager().getCurrentDocController() == null ? " (no document)" : "")));
	}

	/**
	 * Shows the keys of the handheld picture faded (ghosted) or normal. Must run on the SVG
	 * canvas's update queue.
	 *
	 * @param doc the handheld picture
	 * @param ghosted true to fade the keys
	 */
	public void setEmulatorGhosted(SVGDocument doc, boolean ghosted) {
		if (doc == null) {
			return;
		}
		Element keys = doc.getElementById("keys");
		Element target = keys != null ? keys : doc.getDocumentElement();
		if (ghosted) {
			target.setAttributeNS(null, "opacity", GHOSTED_OPACITY);
		} else {
			target.removeAttributeNS(null, "opacity");
		}
	}

	public EmulatorSwipingController getSwipingController() {
		return swipingController;
	}
}
