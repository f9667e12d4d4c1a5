package com.ti.et.phoenix.document.controller;

import java.util.EventObject;

/**
 * Fired when a document window closes its document. The flag tells whether the window stays open
 * and only swaps its document (as the emulator does).
 */
public class DocumentClosedEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final int id;
	/**
	 * The windows are transient, so a deserialized event holds null for both.
	 */
	private final transient DocController currentWnd;
	private final transient DocController lastWnd;
	/**
	 * True when the window stays open and only its document is swapped.
	 */
	private final boolean documentReplaced;

	public DocumentClosedEvent(Object source, int id, DocController currentWnd, DocController lastWnd,
			boolean documentReplaced) {
		super(source);
		this.id = id;
		this.currentWnd = currentWnd;
		this.lastWnd = lastWnd;
		this.documentReplaced = documentReplaced;
	}

	public int getId() {
		return id;
	}

	public DocController getCurrentNspireWindow() {
		return currentWnd;
	}

	public DocController getLastNspireWindow() {
		return lastWnd;
	}

	public boolean isDocumentReplaced() {
		return documentReplaced;
	}
}
