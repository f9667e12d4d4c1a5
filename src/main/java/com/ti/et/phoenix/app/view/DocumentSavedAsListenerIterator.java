/*
 * Keeps the listeners told when a document is saved under another name, each listener once, told
 * in the order added from a snapshot of the list.
 */
package com.ti.et.phoenix.app.view;

import com.ti.et.phoenix.document.controller.DocumentSavedAsEvent;
import com.ti.et.phoenix.document.controller.DocumentSavedAsListenerInterface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners told when a document is saved under another name.
 */
public class DocumentSavedAsListenerIterator {

	private final CopyOnWriteArrayList<DocumentSavedAsListenerInterface> listeners = new CopyOnWriteArrayList<DocumentSavedAsListenerInterface>();

	public void addDocumentSavedAsListenerInterface(DocumentSavedAsListenerInterface listener) {
		listeners.addIfAbsent(listener);
	}

	public void removeDocumentSavedAsListenerInterface(DocumentSavedAsListenerInterface listener) {
		listeners.remove(listener);
	}

	public void fireDocumentSavedAs(DocumentSavedAsEvent event) {
		// An exception from a listener ends the loop and propagates to the caller.
		for (DocumentSavedAsListenerInterface l : listeners) {
			l.documentSavedAs(event);
		}
	}
}
