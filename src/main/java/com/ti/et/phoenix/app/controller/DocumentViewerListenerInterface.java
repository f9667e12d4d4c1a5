package com.ti.et.phoenix.app.controller;

import java.util.EventListener;

/**
 * Told when the documents move between the tabbed and the tiled viewer.
 */
public interface DocumentViewerListenerInterface extends EventListener {

	/**
	 * Called after the new viewer has replaced the old one in its container.
	 */
	void documentViewerChanged(DocumentViewerChangedEvent event);
}
