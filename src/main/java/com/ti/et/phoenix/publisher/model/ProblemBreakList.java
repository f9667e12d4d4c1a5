package com.ti.et.phoenix.publisher.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The problem bars of a document being converted to a publish view, in problem order.
 */
public class ProblemBreakList {

	private final List<ProblemBreakInfoElement> elements = new ArrayList<ProblemBreakInfoElement>();

	public void addListElement(String problemName, int yPosition, int problemNumber, int sheetNumber) {
		// Elements keep the order in which they were added; nothing is sorted or checked for
		// duplicates.
		elements.add(new ProblemBreakInfoElement(problemName, yPosition, problemNumber, sheetNumber));
	}

	public int getSize() {
		return elements.size();
	}

	public ProblemBreakInfoElement getProblemBreakInfoElement(int index) {
		// Throws IndexOutOfBoundsException outside 0 to getSize() - 1.
		return elements.get(index);
	}
}
