package com.ti.et.resourceManagement.exports;

import javax.swing.ImageIcon;

/**
 * Access to one message bundle and to the icons of one icon folder.
 * A missing key is answered with "###".
 */
public interface IResourceManagement {

	/** Value returned for a key the bundle does not hold. */
	String MISSING = "###";

	/**
	 * @param key message key
	 * @return the message, or "###" when the key is missing
	 */
	String lookupMessage(String key);

	/**
	 * @param key message key whose value is a pattern
	 * @param args arguments of the pattern
	 * @return the formatted message, or "###" when the key is missing
	 */
	String getFormattedString(String key, Object[] args);

	/**
	 * @param key message key whose value holds the mnemonic as its first letter
	 * @return the mnemonic, or '\0' (no mnemonic) when there is none
	 */
	char lookupMnemonic(String key);

	/**
	 * Breaks the text into lines of at most the given width, at spaces.
	 *
	 * @param text the text
	 * @param width the longest line
	 * @param html true to break lines with "&lt;br&gt;" (for HTML labels), false with "\n"
	 * @return the wrapped text
	 */
	String wordWrap(String text, int width, boolean html);

	/**
	 * @param path icon file name, relative to the icon folder
	 * @return the icon, or a blank placeholder when the image is not shipped
	 */
	ImageIcon createImageIcon(String path);

	/**
	 * @param key message key whose value is an icon file name
	 * @return the icon, or a blank placeholder
	 */
	ImageIcon getImageIcon(String key);
}
