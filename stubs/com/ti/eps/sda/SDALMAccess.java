// Stand-in for the licence service (com.ti.eps.sda): access to the licence manager. No licence of
// any kind exists here: the manager loads, finds no licence and refuses every request.
package com.ti.eps.sda;

import java.util.Date;
import java.util.logging.Logger;

import com.ti.eps.sda.exception.SDAException;

public final class SDALMAccess {

	private static final Logger LOGGER = Logger.getLogger(SDALMAccess.class.getName());

	private static boolean loaded;
	private static boolean appOpened;
	private static boolean laptopEnabled;
	private static String featureName = "";
	private static String featureVersion;

	private SDALMAccess() {
	}

	/** Loads the manager for a feature (Mac form: no library path). */
	public static synchronized void loadLicenseMgr(String feature, String version, SDAValidationListener validationListener,
			SDAClientIdentifier clientIdentifier) throws SDAException {
		loadLicenseMgr(feature, version, validationListener, clientIdentifier, null, false);
	}

	/** Loads the manager for a feature, naming the native library it would use. */
	public static synchronized void loadLicenseMgr(String feature, String version, SDAValidationListener validationListener,
			SDAClientIdentifier clientIdentifier, String libraryPath, boolean useLibrary) throws SDAException {
		featureName = feature;
		featureVersion = version;
		loaded = true;
		LOGGER.info("License manager loaded for " + feature + " " + version + " by " + clientIdentifier
				+ (libraryPath != null ? " (library " + libraryPath + ")" : "") + "; laptop=" + laptopEnabled);
	}

	/** Looks for the licences of the loaded feature; none exists. */
	public static synchronized void loadLicense() throws SDAException {
		if (!loaded) {
			throw new SDAException("c04", SDAMessages.getMessage("c04"));
		}
		LOGGER.info("No license of any kind found for " + featureName + " " + featureVersion);
	}

	public static synchronized boolean hasTrialLicense() {
		return false;
	}

	public static synchronized boolean hasCompanionLicense() {
		return false;
	}

	public static synchronized boolean hasSingleLicense() {
		return false;
	}

	public static synchronized boolean hasVolumeLicense() {
		return false;
	}

	public static synchronized boolean hasConcurrentLicense() {
		return false;
	}

	public static synchronized boolean hasBorrowedLicense() {
		return false;
	}

	public static synchronized boolean hasSubscriptionLicense() {
		return false;
	}

	public static synchronized boolean hasGraceLicense() {
		return false;
	}

	public static synchronized boolean isValidLicense() {
		return false;
	}

	public static synchronized boolean isAllowBorrowLicense() {
		return false;
	}

	/** No licence server is reachable. */
	public static synchronized boolean isConnectedToServer() {
		return false;
	}

	/** Without a subscription no expiration is pending. */
	public static synchronized boolean isExpirationPending() {
		return false;
	}

	public static synchronized void setExpirationReminderIssued() {
		LOGGER.fine("Expiration reminder issued (no subscription license exists)");
	}

	/** Days left of the licence in use; there is none. */
	public static synchronized int getLicenseExpirationDays() {
		return 0;
	}

	/** Expiration date of the licence in use; null as there is none. */
	public static synchronized Date getLicenseExpirationDate() {
		return null;
	}

	public static synchronized int getTrialRemainingDays() {
		return 0;
	}

	public static synchronized int getTrialPeriod() {
		return 0;
	}

	/** The device a companion licence is bound to; "" as there is none. */
	public static synchronized String getDeviceNumber() {
		return "";
	}

	/** The number of the single-seat licence in use; "" as there is none. */
	public static synchronized String getSingleMigrationLicense() {
		return "";
	}

	/** The feature the manager was last loaded for. */
	public static synchronized String getLastFeatureName() {
		return featureName;
	}

	/** True once the application is open and the manager is loaded. */
	public static synchronized boolean isAppOpened() {
		return appOpened && loaded;
	}

	public static synchronized void setAppOpened(boolean opened) {
		appOpened = opened;
	}

	public static synchronized void setLaptopEnabled(boolean enabled) {
		laptopEnabled = enabled;
	}

	/** Gives back the licence in use; there is none to give back. */
	public static synchronized void releaseLicense() throws SDAException {
		LOGGER.info("No license held; nothing to release");
	}

	/** Unloads the manager. */
	public static synchronized void shutdown() throws SDAException {
		if (loaded) {
			LOGGER.info("License manager for " + featureName + " shut down");
		}
		loaded = false;
	}
}
