package com.ti.et.phoenix.document.controller;

import java.util.EventObject;

/**
 * Fired when a document has been saved under a file: the window of the saved document and the
 * window current at that time.
 */
public class DocumentSavedAsEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final int id;
	/**
	 * Both windows are transient, so a serialized copy keeps only the id and the windows read back
	 * as null.
	 */
	private final transient DocController savedWnd;
	private final transient DocController currentWnd;

	public DocumentSavedAsEvent(Object source, int id, DocController savedWnd, DocController currentWnd) {
		super(source);
		this.id = id;
		this.savedWnd = savedWnd;
		this.currentWnd = currentWnd;
	}

	public int getId() {
		return id;
	}

	public DocController getSavedNspireWindow() {
		return savedWnd;
	}

	public DocController getCurrentNspireWindow() {
		return currentWnd;
	}
}
