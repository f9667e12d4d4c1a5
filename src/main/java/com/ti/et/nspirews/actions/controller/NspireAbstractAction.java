package com.ti.et.nspirews.actions.controller;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentClosedEvent;
import com.ti.et.phoenix.document.controller.DocumentListenerInterface;
import com.ti.et.phoenix.document.controller.DocumentOpenedEvent;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.jni.ApplWrapper;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

/**
 * Base of the document actions. It reads its text, icons and keys from the application's
 * resources and keeps mWnd and mDoc on the current document window, following the document
 * events of the focus manager.
 */
public abstract class NspireAbstractAction extends MasterBaseAbstractAction {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(NspireAbstractAction.class.getName());

	/** The document application the action works on. */
	protected ADocumentApplication mApp;

	/** The focus manager of the application. */
	protected IDocFocusManager mFocusManager;

	/** The current document window, or null when none is open. */
	protected DocController mWnd;

	/** The document of the current window, or null. */
	protected Document mDoc;

	/**
	 * @param app the document application
	 * @param actionName the resource key prefix of the action
	 */
	public NspireAbstractAction(ADocumentApplication app, String actionName) {
		// The text, icons and keys are looked up under actionName as a prefix.
		super(app.getResourceManager(), actionName);
		mApp = app;
		mFocusManager = app.focusManager();
		// Without a focus manager, the action neither follows document events nor reads the
		// current document here.
		if (mFocusManager != null) {
			updateCurrentDocument();
			// Every open, close or change of a document refreshes mWnd and mDoc, so they are
			// current even for code that reads them without calling updateCurrentDocument.
			mFocusManager.getDocumentListenerIterator().addDocumentListenerInterface(new DocumentListenerInterface() {
				public void documentChanged(DocumentChangedEvent event) {
					updateCurrentDocument();
				}

				public void documentOpened(DocumentOpenedEvent event) {
					updateCurrentDocument();
				}

				public void documentClosed(DocumentClosedEvent event) {
					updateCurrentDocument();
				}
			});
		}
	}

	/**
	 * Brings mWnd and mDoc up to the current document; subclasses that extend the work call it
	 * first.
	 */
	public void actionPerformed(ActionEvent e) {
		// Subclasses that override this method without calling super rely on the document listener
		// or on doCommand for mWnd and mDoc.
		updateCurrentDocument();
	}

	/**
	 * Reads the current window and its document from the focus manager.
	 */
	protected void updateCurrentDocument() {
		mWnd = mFocusManager.getCurrentDocController();
		// mDoc is null whenever mWnd is null.
		mDoc = (mWnd != null) ? mWnd.getDocument() : null;
	}

	/**
	 * Sends a command to the engine for the current document.
	 *
	 * @param cmdId the command id
	 * @param param the command argument
	 * @return the engine's result, or 0 when no document is open
	 */
	protected int doCommand(int cmdId, int param) {
		// The window is read again just before sending, so the command goes to the window that is
		// current now.
		updateCurrentDocument();
		if (mWnd == null) {
			LOGGER.fine("No document for command " + cmdId);
			return 0;
		}
		// The engine addresses the document by the id of the window's execution context.
		return ApplWrapper.DoCommand(mWnd.getExecContext().getId(), cmdId, param);
	}
}
