package com.ti.et.phoenix.document.controller;

/**
 * Fired when a document window becomes the current one. It carries the current window and the one that
 * was current before it.
 */
public class DocumentChangedEvent extends DocumentWindowEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * DocumentWindowEvent keeps the id and both windows.
	 */
	public DocumentChangedEvent(Object source, int id, DocController currentWnd, DocController lastWnd) {
		super(source, id, currentWnd, lastWnd);
	}
}
