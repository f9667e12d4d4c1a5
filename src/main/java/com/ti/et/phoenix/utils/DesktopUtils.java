package com.ti.et.phoenix.utils;

/**
 * Numeric helpers for drawing.
 */
public class DesktopUtils {

	private DesktopUtils() {
	}

	/**
	 * Rounds half away from zero.
	 *
	 * @param value the value
	 * @return the nearest integer
	 */
	public static int tiRound(double value) {
		// For example, 2.5 gives 3, -2.5 gives -3 and -2.4 gives -2. Negatives are mirrored so
		// ties move away from zero.
		return (int) (value < 0 ? -Math.floor(-value + 0.5) : Math.floor(value + 0.5));
	}
}
