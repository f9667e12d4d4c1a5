package com.ti.et.phoenix.screenCapture;

import com.ti.et.phoenix.utils.MessageUtils;

import java.io.File;

/**
 * Helpers for the image files of screen captures.
 */
public class Utils {

	/** Description of the image file filter */
	public static String images_dsc = MessageUtils.lookupMessage("screenCapture.fileFilter.images.desc");

	private Utils() {
	}

	/**
	 * @return the extension of the file in lower case, without the dot, or null when the name has
	 *         none
	 */
	public static String getExtension(File f) {
		String ext = null;
		String s = f.getName();
		int i = s.lastIndexOf('.');
		// i > 0 gives ".png" no extension, and i < length - 1 rejects a trailing dot. "photo.PNG"
		// gives "png".
		if (i > 0 && i < s.length() - 1) {
			ext = s.substring(i + 1).toLowerCase();
		}
		return ext;
	}
}
