/*
 * Keeps the document mode listeners, once each, and tells them in the order added when a document
 * window changes its view; DocumentMode fires it on a real switch.
 */
package com.ti.et.phoenix.app.view;

import com.ti.et.phoenix.document.controller.DocumentModeChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentModeListenerInterface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of document mode changes (card view, publish view, handheld view).
 */
public class DocumentModeListenerIterator {

	private final CopyOnWriteArrayList<DocumentModeListenerInterface> listeners = new CopyOnWriteArrayList<DocumentModeListenerInterface>();

	public void addDocumentModeListenerInterface(DocumentModeListenerInterface listener) {
		listeners.addIfAbsent(listener);
	}

	public void removeDocumentModeListenerInterface(DocumentModeListenerInterface listener) {
		listeners.remove(listener);
	}

	public void fireDocumentModeChanged(DocumentModeChangedEvent event) {
		// An exception from one listener stops the loop and reaches the caller, so later listeners
		// are not told.
		for (DocumentModeListenerInterface l : listeners) {
			l.documentModeChanged(event);
		}
	}
}
