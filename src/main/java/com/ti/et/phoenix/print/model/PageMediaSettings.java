package com.ti.et.phoenix.print.model;

import java.awt.Dimension;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;

/**
 * Makes the page format of the sheets from the paper size and the print request.
 */
public class PageMediaSettings {

	private final SheetSizeSettings sheetSizeSettings;

	public PageMediaSettings(SheetSizeSettings sheetSizeSettings) {
		this.sheetSizeSettings = sheetSizeSettings;
	}

	/**
	 * @param attributes the print request; its orientation is used
	 * @return the page format: the whole paper, turned when landscape is asked for
	 */
	public PageFormat getPageFormat(PrintRequestAttributeSet attributes) {
		Dimension size = sheetSizeSettings.getMediaSize(SheetSizeSettings.POINTS);
		Paper paper = new Paper();
		paper.setSize(size.width, size.height);
		// The imageable area is the whole paper; margins are drawn by the sheet layout instead.
		paper.setImageableArea(0, 0, size.width, size.height);
		PageFormat format = new PageFormat();
		format.setPaper(paper);
		// With no attributes or no orientation given, the format is portrait. The paper stays
		// portrait, and the orientation swaps the format's width and height.
		boolean landscape = attributes != null
				&& OrientationRequested.LANDSCAPE.equals(attributes.get(OrientationRequested.class));
		format.setOrientation(landscape ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
		return format;
	}
}
