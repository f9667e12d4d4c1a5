package com.ti.et.phoenix.document.controller;

import java.util.EventListener;

/**
 * Listens to documents being saved under a file.
 */
public interface DocumentSavedAsListenerInterface extends EventListener {

	/**
	 * Receives both the saved window and the window current at that time.
	 */
	void documentSavedAs(DocumentSavedAsEvent event);
}
