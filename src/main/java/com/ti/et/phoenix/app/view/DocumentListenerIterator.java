/*
 * Keeps the document listeners and tells each of them, in the order added, when a document window
 * becomes current, opens or closes a document. A listener that throws a RuntimeException is logged
 * and skipped, so the others are still told.
 */
package com.ti.et.phoenix.app.view;

import com.ti.et.phoenix.document.controller.DocumentChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentClosedEvent;
import com.ti.et.phoenix.document.controller.DocumentListenerInterface;
import com.ti.et.phoenix.document.controller.DocumentOpenedEvent;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The listeners of document changes, opens and closes, told in the order they were added.
 */
public class DocumentListenerIterator {
	private static final Logger LOGGER = Logger.getLogger(DocumentListenerIterator.class.getName());

	/**
	 * Copy-on-write list: each fire loop walks a snapshot, so a listener that adds or removes
	 * listeners while being told changes only the next fire.
	 */
	private final CopyOnWriteArrayList<DocumentListenerInterface> listeners = new CopyOnWriteArrayList<DocumentListenerInterface>();

	public void addDocumentListenerInterface(DocumentListenerInterface listener) {
		// addIfAbsent keeps one entry per listener (by equals), so a listener added twice is still
		// told once.
		listeners.addIfAbsent(listener);
	}

	public void removeDocumentListenerInterface(DocumentListenerInterface listener) {
		listeners.remove(listener);
	}

	public void fireDocumentChanged(DocumentChangedEvent event) {
		for (DocumentListenerInterface l : listeners) {
			try {
				l.documentChanged(event);
			} catch (RuntimeException e) {
				LOGGER.log(Level.SEVERE, "Document listener failed", e);
			}
		}
	}

	public void fireDocumentOpened(DocumentOpenedEvent event) {
		for (DocumentListenerInterface l : listeners) {
			try {
				l.documentOpened(event);
			} catch (RuntimeException e) {
				LOGGER.log(Level.SEVERE, "Document listener failed", e);
			}
		}
	}

	public void fireDocumentClosed(DocumentClosedEvent event) {
		for (DocumentListenerInterface l : listeners) {
			try {
				l.documentClosed(event);
			} catch (RuntimeException e) {
				LOGGER.log(Level.SEVERE, "Document listener failed", e);
			}
		}
	}
}
