package com.ti.et.phoenix.document.controller;

import java.util.EventObject;

/**
 * Base of the events fired when a document window becomes the current one (changed) or opens a
 * document (opened). It carries the current window and the one that was current before it.
 */
public abstract class DocumentWindowEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final int id;
	/**
	 * The windows are transient: after serialization only the id remains, and both windows read
	 * back as null.
	 */
	private final transient DocController currentWnd;
	private final transient DocController lastWnd;

	/**
	 * Only subclasses build it, and listeners tell opened from changed by the subclass.
	 */
	protected DocumentWindowEvent(Object source, int id, DocController currentWnd, DocController lastWnd) {
		super(source);
		this.id = id;
		this.currentWnd = currentWnd;
		this.lastWnd = lastWnd;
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
}
