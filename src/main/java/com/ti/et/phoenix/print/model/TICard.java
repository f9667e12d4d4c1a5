package com.ti.et.phoenix.print.model;

/**
 * A page of the document to print: its number in the whole document, its problem, and its number
 * within the problem (the card order).
 */
public class TICard {

	private final int globalNumber;
	private final int problem;
	/**
	 * The order stays 0 until it is set, so the label reads like "2.0".
	 */
	private int cardOrder;

	/**
	 * @param globalNumber the page's number in the whole document, 1-based
	 * @param problem the problem holding the page, 1-based
	 */
	public TICard(int globalNumber, int problem) {
		this.globalNumber = globalNumber;
		this.problem = problem;
	}

	public int getGlobalNumber() {
		return globalNumber;
	}

	public int getProblem() {
		return problem;
	}

	public int getCardOrder() {
		return cardOrder;
	}

	public void setCardOrder(int cardOrder) {
		this.cardOrder = cardOrder;
	}

	/**
	 * @return the page's label, "problem.page" (1.2 for the second page of the first problem)
	 */
	public String getLabel() {
		// The global number is not part of the label: problem 2 with card order 3 gives "2.3".
		return problem + "." + cardOrder;
	}

	@Override
	public String toString() {
		return getLabel();
	}
}
