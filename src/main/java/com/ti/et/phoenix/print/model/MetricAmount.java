package com.ti.et.phoenix.print.model;

import java.awt.Dimension;
import java.util.Locale;

/**
 * Shows paper sizes in the unit of the user's country: inches in the United States, millimetres
 * elsewhere.
 */
public class MetricAmount {

	private final boolean metric;

	public MetricAmount() {
		// The country is read once, so a later change of the default locale does not affect this
		// instance.
		metric = !"US".equals(Locale.getDefault().getCountry());
	}

	public boolean isMetric() {
		return metric;
	}

	/**
	 * @return the size as "210 × 297 mm" or "8.5 × 11 in"
	 */
	public String format(SheetSizeSettings size) {
		if (metric) {
			Dimension mm = size.getMediaSize(SheetSizeSettings.MILLIMETERS);
			return mm.width + " \u00d7 " + mm.height + " mm";
		}
		Dimension hundredths = size.getMediaSize(SheetSizeSettings.HUNDREDTHS_OF_INCH);
		return trim(hundredths.width / 100.0) + " \u00d7 " + trim(hundredths.height / 100.0) + " in";
	}

	private static String trim(double value) {
		String s = String.format(Locale.ROOT, "%.2f", value);
		// Trailing zeros and a bare point are dropped: 8.50 becomes "8.5" and 11.00 becomes "11".
		while (s.endsWith("0")) {
			s = s.substring(0, s.length() - 1);
		}
		return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
	}
}
