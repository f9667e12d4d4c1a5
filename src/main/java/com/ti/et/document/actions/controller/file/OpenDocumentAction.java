package com.ti.et.document.actions.controller.file;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.document.controller.OpenDocumentHandler;
import com.ti.et.phoenix.jni.ApplWrapper;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

/**
 * Represents an action that when called activates a user prompt to open a
 * document.
 */
public class OpenDocumentAction extends NspireAbstractAction {

	/**
	 * LOG
	 */
	private static final Logger LOG = Logger
			.getLogger(OpenDocumentAction.class.getName());

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -2650792287245510569L;

	/**
	 * mWnd and mDoc come from the super constructor.
	 */
	public OpenDocumentAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		// Verify if we should consume this action.
		if (NspireModalManager.consumeAction()) {
			return;
		}

		// delegate to the handler
		if (mWnd != null)
			ApplWrapper.dismissPopupsInHandheld(mWnd.getExecContext().getId());
		new OpenDocumentHandler(mApp).doOpen();
		// mDoc is the document held by this action, so the logged name may not be the one just
		// opened.
		if (null != mDoc) {
			LOG.info("Document opened " + mDoc.getDocumentFileName());
		}
	}

}
