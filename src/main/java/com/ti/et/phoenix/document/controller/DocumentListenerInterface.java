package com.ti.et.phoenix.document.controller;

import java.util.EventListener;

/**
 * Listens to document windows becoming current, opening and closing documents.
 */
public interface DocumentListenerInterface extends EventListener {

	/**
	 * DocumentListenerIterator calls these in the order the listeners were added. An exception
	 * thrown here is logged and does not stop the other listeners.
	 */
	void documentChanged(DocumentChangedEvent event);

	void documentOpened(DocumentOpenedEvent event);

	void documentClosed(DocumentClosedEvent event);
}
