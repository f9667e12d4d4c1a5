package com.ti.et.phoenix.print.model;

import java.awt.Dimension;
import java.util.Locale;

import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

/**
 * The paper size. The default is Letter in the United States and Canada, A4 elsewhere.
 */
public class SheetSizeSettings {

	/** Units of {@link #getMediaSize(int)} */
	public static final int MILLIMETERS = 0;
	public static final int HUNDREDTHS_OF_INCH = 1;
	public static final int POINTS = 2;

	/** The paper sizes offered */
	public static final MediaSizeName[] SIZES = { MediaSizeName.NA_LETTER, MediaSizeName.ISO_A4,
			MediaSizeName.NA_LEGAL };

	private MediaSizeName value;

	public SheetSizeSettings() {
		String country = Locale.getDefault().getCountry();
		// The country is read once, at construction.
		value = ("US".equals(country) || "CA".equals(country)) ? MediaSizeName.NA_LETTER : MediaSizeName.ISO_A4;
	}

	/**
	 * @return the paper size, as a print request attribute
	 */
	public MediaSizeName getValue() {
		return value;
	}

	/**
	 * Any name is accepted, including one outside SIZES.
	 */
	public void setValue(MediaSizeName value) {
		this.value = value;
	}

	/**
	 * @param units {@link #MILLIMETERS}, {@link #HUNDREDTHS_OF_INCH} or {@link #POINTS}
	 * @return the portrait size of the paper
	 */
	public Dimension getMediaSize(int units) {
		MediaSize size = MediaSize.getMediaSizeForName(value);
		float w;
		float h;
		switch (units) {
		case MILLIMETERS:
			w = size.getX(MediaSize.MM);
			h = size.getY(MediaSize.MM);
			break;
		case HUNDREDTHS_OF_INCH:
			w = size.getX(MediaSize.INCH) * 100;
			h = size.getY(MediaSize.INCH) * 100;
			break;
		// Any unit other than the two above is taken as points, at 72 to the inch.
		default:
			w = size.getX(MediaSize.INCH) * 72;
			h = size.getY(MediaSize.INCH) * 72;
			break;
		}
		// Rounded to whole units: A4 comes out as 210 x 297 mm and 595 x 842 points; Letter comes
		// out as 612 x 792 points.
		return new Dimension(Math.round(w), Math.round(h));
	}
}
