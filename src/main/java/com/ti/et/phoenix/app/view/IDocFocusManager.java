package com.ti.et.phoenix.app.view;

import com.ti.et.phoenix.document.controller.DocController;

/**
 * The focus manager of a document workspace: the current and last document window, and the
 * listeners of document, mode, save-as and status-bar events.
 */
public interface IDocFocusManager extends IFocusManager {

	/**
	 * @return the document window that has the focus, or null
	 */
	DocController getCurrentDocController();

	void setCurrentDocController(DocController controller);

	/**
	 * @return the document window that had the focus before the current one, or null
	 */
	DocController getLastDocController();

	void setLastDocController(DocController controller);

	/**
	 * Each iterator holds the listeners of one kind of event.
	 */
	DocumentListenerIterator getDocumentListenerIterator();

	/**
	 * DocumentMode.switchViewMode fires through this iterator, but only when the view really
	 * changed.
	 */
	DocumentModeListenerIterator getDocumentModeListenerIterator();

	DocumentSavedAsListenerIterator getDocumentSavedAsListenerIterator();

	/**
	 * Every DocumentMode registers here when it is made and leaves in unregisterListeners.
	 */
	StatusBarItemListenerIterator getStatusBarItemListenerIterator();
}
