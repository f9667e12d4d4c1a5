package com.ti.et.phoenix.app.controller;

import java.util.EventObject;

/**
 * Tells that the documents moved between the tabbed and the tiled viewer.
 */
public class DocumentViewerChangedEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	/**
	 * The state after the switch. True means tabs, false means tiles.
	 */
	private final boolean tabbed;

	/**
	 * @param source the viewer manager
	 * @param tabbed true when the documents are now shown as tabs
	 */
	public DocumentViewerChangedEvent(Object source, boolean tabbed) {
		super(source);
		this.tabbed = tabbed;
	}

	public boolean isTabbed() {
		return tabbed;
	}
}
