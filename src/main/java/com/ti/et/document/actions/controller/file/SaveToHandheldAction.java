/*
 * Runs in four steps, any of which may end the action: find the connected handhelds, save the
 * document if it has no file yet or has unsaved changes, choose the target handheld, then copy the
 * saved file into the handheld's root folder through FileManagement. Each outcome (no handheld,
 * copy error or success) is reported in a dialog that names the document file.
 */
package com.ti.et.document.actions.controller.file;

import com.ti.et.fileManagement.exports.IDevice;
import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.fileManagement.factory.FileManagementFactory;
import com.ti.et.fileManagement.implementation.FileManagement;
import com.ti.et.fileManagement.implementation.NspireDevice;
import com.ti.et.fileManagement.implementation.NspireDeviceFile;
import com.ti.et.fileManagement.implementation.ProgressAdapterForCatchingErrors;
import com.ti.et.fileManagement.implementation.NullProgressAdapter;
import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.document.controller.SaveDocumentHandler;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Saves the current document, then copies its file to the top folder of a connected handheld.
 * With several handhelds connected the user picks one.
 */
public class SaveToHandheldAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(SaveToHandheldAction.class.getName());

	/** Path of the handheld's top folder. */
	private static final String HANDHELD_ROOT = "/";

	public SaveToHandheldAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		updateCurrentDocument();
		if (mDoc == null) {
			return;
		}
		FileManagement fileManagement = (FileManagement) FileManagementFactory.getFileManagement();
		IDevice[] devices = fileManagement.enumerateConnectedDevices();
		// With no handheld connected the user is warned, and the document is not saved.
		if (devices.length == 0) {
			showMessage("action.saveToHandheld.noHandheld.text", JOptionPane.WARNING_MESSAGE);
			return;
		}

		// the handheld gets the file as it is on disk, so save it first
		if (!mDoc.isSavedFile() || mDoc.isDirty()) {
			new SaveDocumentHandler(mDoc).saveDocument();
			// If the document is still unsaved or dirty after the save attempt, nothing is copied.
			if (!mDoc.isSavedFile() || mDoc.isDirty()) {
				return;
			}
		}

		IDevice device = devices[0];
		// A single handheld is used without asking. With two or more, the user picks from a list
		// preselected to the first one, and a null answer ends the action.
		if (devices.length > 1) {
			device = (IDevice) JOptionPane.showInputDialog(mApp.getMainFrame(),
					MessageUtils.lookupMessage("action.saveToHandheld.chooseHandheld.text"),
					MessageUtils.lookupMessage("action.saveToHandheld.title"), JOptionPane.QUESTION_MESSAGE, null,
					devices, devices[0]);
			if (device == null) {
				return;
			}
		}

		IFile source = FileManagementFactory.hostFileFactory(mDoc.getDocumentFile().getAbsolutePath());
		IFile target = new NspireDeviceFile((NspireDevice) device, HANDHELD_ROOT);
		// Progress goes to no one; the wrapper only records whether an error happened, and that is
		// read right after copyFiles returns.
		ProgressAdapterForCatchingErrors progress = new ProgressAdapterForCatchingErrors(new NullProgressAdapter());
		fileManagement.copyFiles(new IFile[] { source }, target, false, progress);
		if (progress.errorOccured()) {
			LOGGER.warning("Could not save " + mDoc.getDocumentFileName() + " to handheld " + device);
			showMessage("action.saveToHandheld.error.text", JOptionPane.ERROR_MESSAGE);
		}
		else {
			showMessage("action.saveToHandheld.done.text", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Formats the message under key with the document's file name and shows it word-wrapped,
	 * titled with the save-to-handheld title.
	 */
	private void showMessage(String key, int type) {
		JOptionPane.showMessageDialog(mApp.getMainFrame(),
				MessageUtils.wordWrap(MessageUtils.formatMessage(key, mDoc.getDocumentFileName())),
				MessageUtils.lookupMessage("action.saveToHandheld.title"), type);
	}
}
