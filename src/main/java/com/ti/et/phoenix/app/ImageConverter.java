package com.ti.et.phoenix.app;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * Reads an image file into memory, in the form handed to the document engine.
 */
public class ImageConverter {
	private static final Logger LOGGER = Logger.getLogger(ImageConverter.class.getName());

	private BufferedImage image;

	/**
	 * @param path the image file
	 * @return true when the file was read as an image
	 */
	public boolean readImageFile(String path) {
		// Cleared first so a failed read leaves getImage null, not the previous image.
		image = null;
		try {
			BufferedImage read = ImageIO.read(new File(path));
			// ImageIO.read returns null when no reader knows the format.
			if (read != null) {
				// Redrawn into an ARGB copy, whatever pixel type the file has.
				image = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
				image.getGraphics().drawImage(read, 0, 0, null);
			}
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Image not read: " + path, e);
		}
		return image != null;
	}

	/**
	 * @return the image last read (ARGB), or null
	 */
	public BufferedImage getImage() {
		return image;
	}
}
