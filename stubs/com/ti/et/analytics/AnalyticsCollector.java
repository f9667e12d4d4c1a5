// Stand-in for the analytics service (com.ti.et.analytics): hits are written to the program's log
// (java.util.logging); nothing is sent anywhere.
package com.ti.et.analytics;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class AnalyticsCollector {

	private static final Logger LOGGER = Logger.getLogger(AnalyticsCollector.class.getName());

	/** Guards against a log handler that forwards the collector's own records back to it. */
	private static final ThreadLocal<Boolean> POSTING = new ThreadLocal<Boolean>();

	private static volatile boolean enabled;
	private static String session;

	private AnalyticsCollector() {
	}

	/** Starts collecting for the given tracking id, client id and application. */
	public static synchronized void init(String trackingId, String clientId, String appName, String appVersion,
			String testSuffix, String screenResolution) {
		session = trackingId + " cid=" + clientId + " app=" + appName + " " + appVersion
				+ (testSuffix != null ? " test=" + testSuffix : "") + " screen=" + screenResolution;
		enabled = true;
		post("init", session);
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void postScreenVisit(String screen) {
		post("screen", screen);
	}

	public static void postEvent(String category, String action) {
		post("event", category + " / " + action);
	}

	public static void postEvent(String category, String action, String label, Integer value) {
		post("event", category + " / " + action + (label != null ? " / " + label : "") + (value != null ? " = " + value : ""));
	}

	public static void postTimingData(String category, String variable, long milliseconds) {
		post("timing", category + " / " + variable + " = " + milliseconds + " ms");
	}

	public static void postException(String description, Boolean isFatal) {
		post("exception", description + (Boolean.TRUE.equals(isFatal) ? " (fatal)" : ""));
	}

	private static void post(String type, String text) {
		if (!enabled || Boolean.TRUE.equals(POSTING.get())) {
			return;
		}
		POSTING.set(Boolean.TRUE);
		try {
			LOGGER.log(Level.INFO, "Analytics " + type + ": " + text);
		} finally {
			POSTING.remove();
		}
	}
}
