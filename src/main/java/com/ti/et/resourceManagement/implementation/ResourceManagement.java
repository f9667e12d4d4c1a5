package com.ti.et.resourceManagement.implementation;

import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;

/**
 * One message bundle (a ResourceBundle read from the class path) and one icon folder.
 * The bundle is read on first use and again on {@link #reload()}.
 */
public class ResourceManagement implements IResourceManagement {
	private static final Logger LOGGER = Logger.getLogger(ResourceManagement.class.getName());

	/** Size of the placeholder given for an image that is not shipped. */
	private static final int PLACEHOLDER_SIZE = 16;

	/** Size of the placeholder of a splash screen image. */
	private static final int SPLASH_WIDTH = 480;
	private static final int SPLASH_HEIGHT = 280;

	/** An icon size at the end of an image name, e.g. "print24.png". */
	private static final Pattern SIZE_IN_NAME = Pattern.compile("(16|20|22|24|32|48|64)\\.[a-zA-Z]+$");

	private final String bundleName;
	private final String iconDir;
	private ResourceBundle bundle;

	public ResourceManagement(String bundleName, String iconDir) {
		this.bundleName = bundleName;
		// Ensures a trailing slash, so "/appicons" becomes "/appicons/"; null means the class-path
		// root.
		this.iconDir = iconDir == null ? "/" : (iconDir.endsWith("/") ? iconDir : iconDir + "/");
	}

	public String getBundleName() {
		return bundleName;
	}

	/**
	 * Reads the bundle again, for the current default locale.
	 */
	public synchronized void reload() {
		// Clearing the cache forces the files to be read again, so a new default locale is picked
		// up.
		ResourceBundle.clearCache();
		bundle = null;
		getBundle();
	}

	private synchronized ResourceBundle getBundle() {
		if (bundle == null) {
			try {
				// If the bundle is missing, it stays null: every lookup gives "###", and each
				// later call tries to read it again.
				bundle = ResourceBundle.getBundle(bundleName, Locale.getDefault());
			} catch (MissingResourceException e) {
				LOGGER.log(Level.SEVERE, "Resource bundle not found: " + bundleName);
			}
		}
		return bundle;
	}

	@Override
	public String lookupMessage(String key) {
		ResourceBundle b = getBundle();
		// A null key, a missing bundle and an absent key all give MISSING.
		if (key == null || b == null || !b.containsKey(key)) {
			LOGGER.log(Level.FINE, "Missing key in " + bundleName + ": " + key);
			return MISSING;
		}
		return b.getString(key);
	}

	@Override
	public String getFormattedString(String key, Object[] args) {
		String pattern = lookupMessage(key);
		// A missing key is returned as is, never passed to MessageFormat.
		if (pattern == MISSING) {
			return MISSING;
		}
		return MessageFormat.format(pattern, args);
	}

	@Override
	public char lookupMnemonic(String key) {
		String value = lookupMessage(key);
		if (value == MISSING || value.isEmpty()) {
			return '\0';
		}
		// The first letter, upper-cased; "save" gives 'S'.
		return Character.toUpperCase(value.charAt(0));
	}

	@Override
	public String wordWrap(String text, int width, boolean html) {
		// Only the added breaks become "<br>"; the text's own line breaks stay "\n".
		return wrap(text, width, html ? "<br>" : "\n");
	}

	/**
	 * Breaks each line of the text longer than the width at its last space before the width.
	 *
	 * @param text the text
	 * @param width the longest line
	 * @param separator what ends a line made here
	 * @return the wrapped text
	 */
	public static String wrap(String text, int width, String separator) {
		if (text == null) {
			return null;
		}
		StringBuilder out = new StringBuilder();
		// The -1 limit keeps trailing empty lines, so a final "\n" of the input survives.
		String[] lines = text.split("\n", -1);
		for (int l = 0; l < lines.length; l++) {
			String line = lines[l];
			while (line.length() > width) {
				// Cuts at the last space at or before the width. With width 5, "aaa bbb ccc"
				// becomes "aaa", "bbb", "ccc". The space at each cut is dropped.
				int cut = line.lastIndexOf(' ', width);
				// If there is no usable space before the width, the line is cut at the first space
				// after it; a line with no space stays longer than the width.
				if (cut <= 0) {
					cut = line.indexOf(' ', width);
					if (cut < 0) {
						break;
					}
				}
				out.append(line, 0, cut).append(separator);
				line = line.substring(cut + 1);
			}
			out.append(line);
			if (l < lines.length - 1) {
				out.append('\n');
			}
		}
		return out.toString();
	}

	@Override
	public ImageIcon createImageIcon(String path) {
		return loadIcon(iconDir, path);
	}

	@Override
	public ImageIcon getImageIcon(String key) {
		return createImageIcon(lookupMessage(key));
	}

	/**
	 * Loads an image from the class path; a name that is not found gives a blank, transparent
	 * placeholder of the usual size: 16x16, the size at the end of the name (e.g. "print24.png"),
	 * or 480x280 for a splash screen.
	 *
	 * @param dir folder searched for a relative name
	 * @param path file name, or an absolute class-path name
	 * @return the icon
	 */
	public static ImageIcon loadIcon(String dir, String path) {
		// A null, empty or "###" name goes straight to the placeholder.
		if (path != null && !path.isEmpty() && !path.equals(MISSING)) {
			String name = path.startsWith("/") ? path : dir + path;
			URL url = ResourceManagement.class.getResource(name);
			// A relative name not found in the folder is tried again at the class-path root.
			if (url == null && !path.startsWith("/")) {
				url = ResourceManagement.class.getResource("/" + path);
			}
			if (url != null) {
				return new ImageIcon(url);
			}
		}
		LOGGER.log(Level.FINEST, "Image not shipped, using a placeholder: " + path);
		int width = PLACEHOLDER_SIZE;
		int height = PLACEHOLDER_SIZE;
		if (path != null) {
			Matcher m = SIZE_IN_NAME.matcher(path);
			// "splash" is checked before the size suffix: "splash24.png" gives 480x280,
			// "print24.png" gives 24x24, and "open.png" gives 16x16.
			if (path.toLowerCase().contains("splash")) {
				width = SPLASH_WIDTH;
				height = SPLASH_HEIGHT;
			} else if (m.find()) {
				width = Integer.parseInt(m.group(1));
				height = width;
			}
		}
		ImageIcon icon = new ImageIcon(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
		// The description keeps the requested name, so the placeholder can be traced to it.
		icon.setDescription(path);
		return icon;
	}
}
