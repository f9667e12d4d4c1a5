package com.ti.et.phoenix.screenCapture;

import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * A document view whose content can be captured by the screen capture window.
 */
public interface Capturable {

	/**
	 * @return the panel that shows the content to capture
	 */
	JPanel getCapturablePanel();

	/**
	 * @return an image of the content, or null when the view cannot give one (the panel is then
	 *         painted instead)
	 */
	BufferedImage getCapturableImage();
}
