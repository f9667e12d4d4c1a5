package com.ti.et.app.actions.controller;

import com.ti.education.nav.shinycommproxy.IClientHandler;
import com.ti.eps.pxconnect.gui.util.CouldTakeAwhile;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.SaveDocumentHandler;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.network.Network;
import com.ti.et.phoenix.publisher.model.ZipPublisherHandler;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.logging.Level;

import javax.swing.JOptionPane;

/**
 * Saves the current document and sends it to the connected host, showing a single error dialog if
 * any step fails.
 */
public class SendFileToTeacherAction extends AbstractShinyCommProxyDependantAction {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID	= 1L;
	private final Application					app;
	/**
	 * Pause in milliseconds between checks on whether the zip worker has finished.
	 */
	private static final int                WAIT_TIME_TO_SAVE_FILE = 500;
	
	/**
	 * Create an action
	 * 
	 * @param app
	 *            The application.
	 * @param key
	 *            The key.
	 */
	public SendFileToTeacherAction(Application app, String key) {
		super(app.getResourceManager(), key);
		this.app = app;
	}

	@Override
	void configureHandlers() {
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (NspireModalManager.consumeAction()) return;
		
		IClientHandler clientHandler = getShinyCommproxyClient().getClientHandler();
		
		//default error message, shown if sending fails
		int error = 0;
		String sErrorTitle = app.getResourceManager().lookupMessage("action.sendfile2class.error.title");
		String sErrorMsg = app.getResourceManager().lookupMessage("action.sendfile2class.error.text");
		//send the current document to the connected host
		if ((null != clientHandler && clientHandler.isLoggedIn())) {
			DocController docController = ((NspireApplication)app.getAppDelegateManager().getDelegate( "nspire" ))
					.focusManager().getCurrentDocController();
			if (null == docController) {
				LOG.log(Level.SEVERE,"SendFileToTeacherAction - Null currentDocController while sending file to teacher");
				error = 1;
			} else {
				Document document = docController.getDocument();
				
				SaveDocumentHandler saveDocumentHandler = new SaveDocumentHandler(document);
				saveDocumentHandler.setShowFileSaveDialog(true);
				boolean isSave = saveDocumentHandler.saveDocument();
				//if the document is a publish view, wait until the zip worker has finished before sending it.
				if (document.isPublishView() && (null != ZipPublisherHandler.getTIZipWorker())) {
					while (!ZipPublisherHandler.getTIZipWorker().isDone()) {
						try {
							Thread.sleep(WAIT_TIME_TO_SAVE_FILE);
						}
						catch (InterruptedException e) {
							LOG.warning("Exception while waiting to zip the file");
						}
					}
				}
				//check that the file is below the maximum size before sending it
				if (isSave) {
					// Sending happens only if the save succeeded and the file is strictly smaller
					// than the commproxy maximum file size.
					if (isFileBelowMaxSize (document, saveDocumentHandler)) {
						SendFile2TeacherRunnable theRunnable = new SendFile2TeacherRunnable(getShinyCommproxyClient(), clientHandler.getHostConnected2(), document.getDocumentFile().getAbsolutePath());
						new CouldTakeAwhile(theRunnable).start();
						// start() returns once the send has ended, so the error it recorded is read here.
						if (theRunnable.errorOccurred()) {
							LOG.log(Level.SEVERE,"SendFileToTeacherAction - Exception while sending file to host.. : " + theRunnable.getError().getMessage());
							error = 1;
						}
					} else {
						error = 1;
						sErrorTitle = app.getResourceManager().lookupMessage("common.title.text.Warning");
						sErrorMsg = app.getResourceManager().lookupMessage("sendUnpromptedFileDialog.error.memory");
					}
				}
				else {
					// A declined save sends nothing and shows no dialog.
					LOG.log(Level.INFO,"SendFileToTeacherAction - User did not save the blank document, therefore not doing anything.");
				}
			}
		} else {
			error = 1; // not logged in
		}
		
		//check if error has occurred. If yes, display the error message.
		if (error != 0) {
			JOptionPane.showMessageDialog(app.getMainFrame(), sErrorMsg, sErrorTitle, JOptionPane.ERROR_MESSAGE);	
		}
	}

	private boolean isFileBelowMaxSize(Document document, SaveDocumentHandler saveDocumentHandler) {
		boolean result = false;
		String filePath2Send = document.getDocumentFile().getAbsolutePath();
		if (new File(filePath2Send).length() < Network.getInstance().getCommproxy().getMaxFileSize()) {
			result = true; // the file size is below the commproxy limit
		}
		return result;
	}
}
