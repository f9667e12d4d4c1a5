/*
 * An immutable event that carries an id, the window now current, the window current before it and
 * the mode, and is handed to DocumentModeListenerInterface.documentModeChanged.
 */
package com.ti.et.phoenix.document.controller;

import java.util.EventObject;

/**
 * Fired when a document window changes its view mode (handheld or computer view).
 */
public class DocumentModeChangedEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final int id;
	/**
	 * These three fields are transient, so a serialized copy keeps only id, and they come back
	 * null after deserialization.
	 */
	private final transient DocController currentWnd;
	private final transient DocController lastWnd;
	private final transient DocumentMode documentMode;

	public DocumentModeChangedEvent(Object source, int id, DocController currentWnd, DocController lastWnd,
			DocumentMode documentMode) {
		super(source);
		this.id = id;
		this.currentWnd = currentWnd;
		this.lastWnd = lastWnd;
		this.documentMode = documentMode;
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

	public DocumentMode getDocumentMode() {
		return documentMode;
	}
}
