package com.ti.et.phoenix.publisher.model;

/**
 * How a document window shows its document: 0 is the card view, 1 is the publish view.
 */
public class DocumentDesktopView {

	public static final int CARD_VIEW = 0;
	public static final int PUBLISH_VIEW = 1;

	/**
	 * New windows start in card view. The setter takes any int without a range check.
	 */
	private int currentDocDesktopView = CARD_VIEW;

	public int getCurrentDocDesktopView() {
		return currentDocDesktopView;
	}

	public void setCurrentDocDesktopView(int currentDocDesktopView) {
		this.currentDocDesktopView = currentDocDesktopView;
	}
}
