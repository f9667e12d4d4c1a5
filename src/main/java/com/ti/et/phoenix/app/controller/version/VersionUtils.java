package com.ti.et.phoenix.app.controller.version;

import com.ti.et.phoenix.utils.MessageUtils;

/**
 * Version numbers "major.minor.patch.build": the program's own and comparisons between two.
 */
public class VersionUtils {

	private VersionUtils() {
	}

	/**
	 * @return the program's version, "major.minor.patch.build"
	 */
	public static String getSoftwareVersion() {
		return MessageUtils.lookupMessage("version.major") + "." + MessageUtils.lookupMessage("version.minor") + "."
				+ MessageUtils.lookupMessage("version.patch") + "." + MessageUtils.lookupMessage("version.build");
	}

	/**
	 * @return the program's version, "major.minor"
	 */
	public static String getSoftwareMajorMinorVersion() {
		return MessageUtils.lookupMessage("version.major") + "." + MessageUtils.lookupMessage("version.minor");
	}

	/**
	 * @return true when both versions have the same major and minor numbers
	 */
	public static boolean areVersionsCompatible(String a, String b) {
		int[] va = parse(a);
		int[] vb = parse(b);
		return va[0] == vb[0] && va[1] == vb[1];
	}

	/**
	 * @return true when a's major.minor is greater than b's
	 */
	public static boolean compareMajorMinor(String a, String b) {
		// Only the first two parts count: "5.2" against "5.1.9" is true, and "5.1.9" against "5.1"
		// is false.
		return compare(parse(a), parse(b), 2) > 0;
	}

	/**
	 * @return true when version a is newer than version b
	 */
	public static boolean compareVersions(String a, String b) {
		return compare(parse(a), parse(b), 4) > 0;
	}

	/**
	 * The first part that differs decides. If all parts up to parts are equal, the result is 0.
	 */
	private static int compare(int[] a, int[] b, int parts) {
		for (int i = 0; i < parts; i++) {
			if (a[i] != b[i]) {
				return Integer.compare(a[i], b[i]);
			}
		}
		return 0;
	}

	/**
	 * Reads up to four dot-separated numbers; a missing or unreadable part counts as 0.
	 */
	private static int[] parse(String version) {
		int[] parts = new int[4];
		if (version == null) {
			return parts;
		}
		String[] tokens = version.trim().split("\\.");
		for (int i = 0; i < parts.length && i < tokens.length; i++) {
			// Cuts at the first non-digit: "3b" gives 3 and "b3" gives 0. A number too large for
			// an int makes parseInt throw NumberFormatException.
			String digits = tokens[i].replaceAll("[^0-9].*$", "");
			parts[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
		}
		return parts;
	}
}
