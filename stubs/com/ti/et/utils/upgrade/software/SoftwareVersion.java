// Stand-in for the update library (com.ti.et.utils.upgrade.software): a version number
// major.minor.maintenance.build.
package com.ti.et.utils.upgrade.software;

public class SoftwareVersion implements Comparable<SoftwareVersion> {

	private final int major;
	private final int minor;
	private final int maintenance;
	private final int build;

	public SoftwareVersion(int major, int minor, int maintenance, int build) {
		this.major = major;
		this.minor = minor;
		this.maintenance = maintenance;
		this.build = build;
	}

	/**
	 * Reads "major.minor.maintenance.build"; missing or non-numeric parts count as 0.
	 */
	public SoftwareVersion(String version) {
		int[] parts = new int[4];
		String[] tokens = version == null ? new String[0] : version.trim().split("\\.");
		for (int i = 0; i < parts.length && i < tokens.length; i++) {
			try {
				parts[i] = Integer.parseInt(tokens[i].replaceAll("[^0-9].*$", ""));
			} catch (NumberFormatException e) {
				parts[i] = 0;
			}
		}
		this.major = parts[0];
		this.minor = parts[1];
		this.maintenance = parts[2];
		this.build = parts[3];
	}

	public int getBuild() {
		return build;
	}

	@Override
	public int compareTo(SoftwareVersion other) {
		int[] a = { major, minor, maintenance, build };
		int[] b = { other.major, other.minor, other.maintenance, other.build };
		for (int i = 0; i < a.length; i++) {
			if (a[i] != b[i]) {
				return Integer.compare(a[i], b[i]);
			}
		}
		return 0;
	}

	@Override
	public String toString() {
		return major + "." + minor + "." + maintenance + "." + build;
	}
}
