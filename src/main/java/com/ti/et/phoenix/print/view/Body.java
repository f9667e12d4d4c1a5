package com.ti.et.phoenix.print.view;

/**
 * The part of a sheet the pages are laid out in: the sheet without its margins, header and
 * footer. Values are in points, from the sheet's top left corner.
 */
public class Body {

	private final int x;
	private final int y;
	private final int width;
	private final int height;

	/**
	 * Values are stored unchecked, so a small paper size can give a zero or negative width or
	 * height.
	 */
	public Body(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
