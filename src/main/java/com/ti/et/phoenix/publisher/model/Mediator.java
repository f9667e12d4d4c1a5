package com.ti.et.phoenix.publisher.model;

/**
 * Passes changes that concern every card shown by one document window to those cards.
 */
public interface Mediator {

	/**
	 * The document's boldness (line and text weight) changed; every card is redrawn with it.
	 */
	void notifyBoldnessChange();
}
