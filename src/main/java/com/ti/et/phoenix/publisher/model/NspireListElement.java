package com.ti.et.phoenix.publisher.model;

/**
 * A card waiting to be put on a sheet once the engine has the document open: which card, on
 * which sheet, where and how big.
 */
public class NspireListElement {

	/**
	 * Defaults for the no-argument constructor, which the caller fills through the setters: card,
	 * problem and sheet 1, the default frame size, and position (0,0).
	 */
	private int cardNumber = 1;
	private int problemNumber = 1;
	private int pageNumber = 1;
	private int width = com.ti.et.phoenix.publisher.view.PublishViewComponent.DEFAULT_COMPONENT_WIDTH;
	private int height = com.ti.et.phoenix.publisher.view.PublishViewComponent.DEFAULT_COMPONENT_HEIGHT;
	private int x;
	private int y;
	/** Position of the card among the cards of its problem (0-based). */
	private int indexInProblem;
	/** Stacking place of the card among the items of its sheet (0 is the front), -1 for the front. */
	private int zOrder = -1;

	public NspireListElement() {
	}

	/**
	 * zOrder stays -1 here; only setZOrder changes it.
	 */
	public NspireListElement(int cardNumber, int problemNumber, int pageNumber, int width, int height, int x, int y,
			int indexInProblem) {
		this.cardNumber = cardNumber;
		this.problemNumber = problemNumber;
		this.pageNumber = pageNumber;
		this.width = width;
		this.height = height;
		this.x = x;
		this.y = y;
		this.indexInProblem = indexInProblem;
	}

	/**
	 * The card belongs to the sheet with the given number.
	 */
	public void setDrawPanelAttributes(int pageNumber) {
		// This is the only setter of pageNumber.
		this.pageNumber = pageNumber;
	}

	public int getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(int cardNumber) {
		this.cardNumber = cardNumber;
	}

	public int getProblemNumber() {
		return problemNumber;
	}

	public void setProblemNumber(int problemNumber) {
		this.problemNumber = problemNumber;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getIndexInProblem() {
		return indexInProblem;
	}

	public int getZOrder() {
		return zOrder;
	}

	public void setZOrder(int zOrder) {
		this.zOrder = zOrder;
	}
}
