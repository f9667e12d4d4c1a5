// Stand-in for the licence service (com.ti.eps.sda): helpers around it (proxy settings, the
// licence preference files, the purchase page, write access to the licence folder).
package com.ti.eps.sda;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.logging.Logger;

import com.ti.eps.sda.exception.SDAException;

public final class SDAUtil {

	private static final Logger LOGGER = Logger.getLogger(SDAUtil.class.getName());

	/** Page where a licence can be bought. */
	private static final String PURCHASE_URL = "http://store.example/purchase";

	private static final String ADMIN_PREFS_FILE = "sda-admin.properties";
	private static final String USER_PREFS_FILE = "sda-user.properties";

	private SDAUtil() {
	}

	/**
	 * Copies the proxy named by the http_proxy / https_proxy environment variables into the Java
	 * proxy settings, unless those are already set.
	 */
	public static void setHttpProxy() {
		applyProxy("http", System.getenv("http_proxy") != null ? System.getenv("http_proxy") : System.getenv("HTTP_PROXY"));
		applyProxy("https", System.getenv("https_proxy") != null ? System.getenv("https_proxy") : System.getenv("HTTPS_PROXY"));
	}

	private static void applyProxy(String scheme, String value) {
		if (value == null || value.trim().length() == 0 || System.getProperty(scheme + ".proxyHost") != null) {
			return;
		}
		try {
			URI uri = URI.create(value.contains("://") ? value.trim() : "http://" + value.trim());
			if (uri.getHost() != null) {
				System.setProperty(scheme + ".proxyHost", uri.getHost());
				System.setProperty(scheme + ".proxyPort", String.valueOf(uri.getPort() > 0 ? uri.getPort() : 80));
				LOGGER.info(scheme + " proxy set to " + uri.getHost() + ":" + System.getProperty(scheme + ".proxyPort"));
			}
		} catch (IllegalArgumentException e) {
			LOGGER.warning("Ignoring malformed " + scheme + " proxy setting: " + value);
		}
	}

	/** The folder shared by all users for licence data: app.slas.licDir, else the user's folder. */
	private static File getSharedFolder() {
		String shared = System.getProperty("app.slas.licDir");
		return shared != null ? new File(shared) : getUserFolder();
	}

	private static File getUserFolder() {
		return new File(System.getProperty("user.home"), ".phoenix-license");
	}

	/** The preference file set by an administrator for every user. */
	public static String getAdminPrefsFile() {
		return new File(getSharedFolder(), ADMIN_PREFS_FILE).getAbsolutePath();
	}

	/** The preference file of the current user. */
	public static String getUserPrefsFile() {
		return new File(getUserFolder(), USER_PREFS_FILE).getAbsolutePath();
	}

	public static String getPurchaseUrl() {
		return PURCHASE_URL;
	}

	/**
	 * Whether the licence folder (the given one, or the shared one when null) can be written.
	 */
	public static boolean hasWriteAccess(File folder) throws SDAException {
		File target = folder != null ? folder : getSharedFolder();
		File existing = target.getAbsoluteFile();
		while (existing != null && !existing.exists()) {
			existing = existing.getParentFile();
		}
		if (existing == null) {
			throw new SDAException("c04", "No existing folder above " + target);
		}
		return Files.isWritable(existing.toPath());
	}
}
