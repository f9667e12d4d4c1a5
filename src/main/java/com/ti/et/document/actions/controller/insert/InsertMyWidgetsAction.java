/*
 * Copies one page of a document chosen from the widgets folder into the current document. The
 * chosen .tns file opens without a view; the copy-page engine command runs in that document's
 * execution context, the context is deleted, and then paste-page runs in the current document. If
 * a BadDocumentException occurs during these steps, it is logged and an error dialog shows the
 * file name.
 */
package com.ti.et.document.actions.controller.insert;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.exceptions.BadDocumentException;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.TIFileChooser;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Inserts a widget: the user picks a document of the widgets folder, and its current (first)
 * page is copied after the current page of the current document.
 */
public class InsertMyWidgetsAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Records unreadable widget files together with their exceptions.
	 */
	private static final Logger LOGGER = Logger.getLogger(InsertMyWidgetsAction.class.getName());

	/** Engine commands that copy the current page and paste it after the current page. */
	public static final int CMD_COPY_PAGE = 2021;
	/**
	 * Runs in the current document through doCommand, only after the copy has run in the widget's
	 * context.
	 */
	public static final int CMD_PASTE_PAGE = 2022;

	public InsertMyWidgetsAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		updateCurrentDocument();
		// Without a current window there is no page to paste after, so the chooser is never shown.
		if (mWnd == null) {
			return;
		}
		TIFileChooser chooser = new TIFileChooser(PlatformManagement.getApplicationMyWidgetsFolder(), 0,
				PlatformManagement.isMac());
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogTitle(MessageUtils.lookupMessage("action.insertMyWidgets.dialog.title"));
		chooser.setMultiSelectionEnabled(false);
		chooser.addFilter(MessageUtils.lookupMessage("action.insertMyWidgets.dialog.filter"), "tns");
		if (chooser.showDialog(mApp.getMainFrame()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		if (file == null) {
			return;
		}
		try {
			DocController widget = mApp.openViewlessDoc(file);
			// The finally block deletes the widget's context even when the copy throws; in that
			// case the paste below is skipped.
			try {
				ApplWrapper.DoCommand(widget.getExecContext().getId(), CMD_COPY_PAGE, 0);
			}
			finally {
				widget.getExecContext().delete();
			}
			// The paste comes after the delete, so the copied page must already be held outside
			// the widget's context.
			doCommand(CMD_PASTE_PAGE, 0);
		}
		catch (BadDocumentException ex) {
			LOGGER.log(Level.WARNING, "Cannot read widget " + file, ex);
			JOptionPane.showMessageDialog(mApp.getMainFrame(),
					MessageUtils.wordWrap(MessageUtils.formatMessage("action.insertMyWidgets.error.text", file.getName())),
					MessageUtils.lookupMessage("app.error"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
