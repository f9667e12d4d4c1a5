package com.ti.et.phoenix.print.model;

import javax.print.attribute.standard.OrientationRequested;

/**
 * The sheet layout: the orientation (value 0 landscape, 1 portrait) and how many pages go on a
 * sheet when the visible area of the pages is printed.
 */
public class LayoutSettings {

	public static final int LANDSCAPE = 0;
	public static final int PORTRAIT = 1;

	/** The choices of pages per sheet */
	public static final int[] CARDS_PER_SHEET = { 1, 2, 4, 8 };

	private int value = PORTRAIT;
	private int cardsPerSheet = 2;

	/**
	 * @return {@link #LANDSCAPE} or {@link #PORTRAIT}
	 */
	public Integer getValue() {
		return Integer.valueOf(value);
	}

	public void setValue(int value) {
		// No check is made: any value other than LANDSCAPE is treated as portrait.
		this.value = value;
	}

	public OrientationRequested getOrientation() {
		return value == LANDSCAPE ? OrientationRequested.LANDSCAPE : OrientationRequested.PORTRAIT;
	}

	public boolean isLandscape() {
		return value == LANDSCAPE;
	}

	public int getCardsPerSheet() {
		return cardsPerSheet;
	}

	public void setCardsPerSheet(int cardsPerSheet) {
		// Values below 1 become 1; values outside CARDS_PER_SHEET are still accepted.
		this.cardsPerSheet = Math.max(1, cardsPerSheet);
	}
}
