package com.ti.et.phoenix.WelcomeScreen;

import java.awt.Component;

/**
 * Helpers of the welcome screen.
 */
public class WelcomeScreenUtils {

	private WelcomeScreenUtils() {
	}

	/**
	 * The product flag is a product of primes, one per feature (2 CAS, 3 teacher, 5 classroom,
	 * 7 laptop).
	 *
	 * @param flag the product flag
	 * @param prime the prime of the feature
	 * @return true when the feature is in the flag
	 */
	public static boolean isFlagEnabled(int flag, int prime) {
		// Example: flag 30 (2·3·5) has CAS, teacher and classroom but not laptop. A zero prime
		// gives false instead of dividing by zero; flag 0 holds every feature.
		return prime != 0 && flag % prime == 0;
	}

	/**
	 * Names a component so that test tools can find it.
	 */
	public static void setTestableName(Component component, String name) {
		component.setName(name);
	}
}
