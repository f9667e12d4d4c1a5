package com.ti.et.phoenix.print.model;

import java.awt.Rectangle;

/**
 * A page placed on a sheet: the page and its place in the sheet's body, in points.
 */
public class PrintableCard {

	private final TICard card;
	private final Rectangle bounds;

	public PrintableCard(TICard card, Rectangle bounds) {
		this.card = card;
		// Copied here and in getBounds, so neither the caller nor a reader can change the stored
		// bounds.
		this.bounds = new Rectangle(bounds);
	}

	public TICard getCard() {
		return card;
	}

	public Rectangle getBounds() {
		return new Rectangle(bounds);
	}
}
