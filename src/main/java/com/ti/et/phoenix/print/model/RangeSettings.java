package com.ti.et.phoenix.print.model;

/**
 * Which pages are printed: all, the current one, or a range between a first and a last item (pages
 * as {@link TICard}, or publish view pages as {@link PublishViewPrintItem}).
 */
public class RangeSettings {

	/** The range modes */
	public enum MODE {
		ALL_PAGES, CURRENT, RANGE
	}

	private MODE mode = MODE.ALL_PAGES;
	/**
	 * Both are null until setRange is called. The layout uses them only when both are TICard.
	 */
	private Object first;
	private Object last;

	public MODE getMode() {
		return mode;
	}

	public void setMode(MODE mode) {
		this.mode = mode;
	}

	/**
	 * @return the first item of the range
	 */
	public Object getFirst() {
		return first;
	}

	/**
	 * @return the last item of the range
	 */
	public Object getLast() {
		return last;
	}

	/**
	 * Bounds may be given in either order; the layout takes their minimum and maximum.
	 */
	public void setRange(Object first, Object last) {
		this.first = first;
		this.last = last;
	}
}
