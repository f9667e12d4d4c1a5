package com.ti.et.nspirews.view;

import com.ti.et.phoenix.app.controller.DocumentViewerListenerInterface;
import com.ti.et.phoenix.app.controller.DocumentViewerChangedEvent;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps the DocumentViewerListenerInterface listeners and tells them when the document viewer changes.
 */
public class DocumentViewerListenerIterator {

	private static final Logger LOGGER = Logger.getLogger(DocumentViewerListenerIterator.class.getName());

	/**
	 * Copy-on-write lets a listener add or remove listeners while being told. The loop goes over
	 * the list as it was when firing began.
	 */
	private final CopyOnWriteArrayList<DocumentViewerListenerInterface> listeners = new CopyOnWriteArrayList<DocumentViewerListenerInterface>();

	public void addDocumentViewerListenerInterface(DocumentViewerListenerInterface listener) {
		// A listener added twice is kept, and told, only once.
		listeners.addIfAbsent(listener);
	}

	public void removeDocumentViewerListenerInterface(DocumentViewerListenerInterface listener) {
		listeners.remove(listener);
	}

	/**
	 * Tells every listener, in the order they were added.
	 *
	 * @param event the event
	 */
	public void fireDocumentViewerChanged(DocumentViewerChangedEvent event) {
		for (DocumentViewerListenerInterface listener : listeners) {
			// A listener that throws is logged, and the rest are still told.
			try {
				listener.documentViewerChanged(event);
			}
			catch (RuntimeException e) {
				LOGGER.log(Level.SEVERE, "Listener failed", e);
			}
		}
	}
}
