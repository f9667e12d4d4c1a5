package com.ti.et.phoenix.print.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A sheet of paper of the print job and the pages laid out on it.
 */
public class Sheet {

	private final int id;
	private final List<TICard> cards = new ArrayList<TICard>();

	/**
	 * @param id the sheet's number, 1-based
	 */
	public Sheet(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void addCard(TICard card) {
		cards.add(card);
	}

	public List<TICard> getCards() {
		// A read-only view: it reflects later calls to addCard, but it cannot be changed directly.
		return Collections.unmodifiableList(cards);
	}
}
