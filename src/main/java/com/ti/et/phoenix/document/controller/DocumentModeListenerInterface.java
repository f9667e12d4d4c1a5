package com.ti.et.phoenix.document.controller;

import java.util.EventListener;

/**
 * Listens to view mode changes of document windows.
 */
public interface DocumentModeListenerInterface extends EventListener {

	/**
	 * Receives the window's new mode together with the window that was current before.
	 */
	void documentModeChanged(DocumentModeChangedEvent event);
}
