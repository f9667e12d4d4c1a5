package com.ti.et.phoenix.document.controller;

/**
 * Fired when a document window opens a document. It carries the current window and the one that
 * was current before it.
 */
public class DocumentOpenedEvent extends DocumentWindowEvent {

	private static final long serialVersionUID = 1L;

	public DocumentOpenedEvent(Object source, int id, DocController currentWnd, DocController lastWnd) {
		// Adds no state of its own. Listeners tell it apart from other window events only by its
		// type.
		super(source, id, currentWnd, lastWnd);
	}
}
