package com.ti.et.phoenix.utils;

import com.ti.et.resourceManagement.implementation.ResourceManagement;

import java.awt.Desktop;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.ImageIcon;

/**
 * Small GUI helpers: icons and the web browser.
 */
public class GuiUtils {

	/** Folder of the application's icons on the class path. */
	private static final String ICON_DIR = "/appicons/";

	private GuiUtils() {
	}

	/**
	 * @param name icon file name
	 * @return the icon, or a blank placeholder when the image is not shipped
	 */
	public static ImageIcon createImageIcon(String name) {
		return ResourceManagement.loadIcon(ICON_DIR, name);
	}

	/**
	 * @return a blank 16x16 icon, used to keep menu texts aligned
	 */
	public static ImageIcon createNullIcon() {
		// A new ARGB image is fully transparent, so the icon takes up space but shows nothing.
		return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
	}

	/**
	 * Opens the URL in the default web browser.
	 *
	 * @param url the address
	 * @throws IllegalStateException when no browser can be opened
	 */
	public static void launchDefaultBrowser(String url) {
		// Checked first because getDesktop or browse throws UnsupportedOperationException where
		// unsupported.
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			throw new IllegalStateException("No web browser available to open " + url);
		}
		try {
			// Trimmed because URI rejects leading or trailing spaces.
			Desktop.getDesktop().browse(new URI(url.trim()));
		} catch (IOException | URISyntaxException e) {
			// Both failure kinds become IllegalStateException, so callers only need to catch one
			// type.
			throw new IllegalStateException("Could not open " + url, e);
		}
	}
}
