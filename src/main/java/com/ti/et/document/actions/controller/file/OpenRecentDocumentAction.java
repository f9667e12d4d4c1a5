package com.ti.et.document.actions.controller.file;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.utils.Filename;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The Class OpenRecentDocumentAction.
 */
public class OpenRecentDocumentAction extends MasterBaseAbstractAction {

	private static final long serialVersionUID = -8851774065703664397L;

	/** The application object reference. */
	private IDocumentApplication mApp;

	/** The document file name. */
	private String mPath;

	/** The Display name of the file. */
	private String mDisplayName;

	/** The documents file path. */
	private File mFile;

	/** The Constant LOG. */
	private static final Logger LOG = Logger
			.getLogger(OpenRecentDocumentAction.class.getName());

	/**
	 * The maximum allowed length of a file name shown in menu
	 */
	private static final int MAX_FILE_NAME_LENGTH = 64;

	/**
	 * Instantiates the OpenRecentDocumentAction class, using the provided Application reference.
	 *
	 * @param app the application reference
	 * @param path the document file path
	 * @param menuItem the menu items to be loaded into the File menu. 
	 */
	public OpenRecentDocumentAction(IDocumentApplication app, String path,
			int menuItem) {
		mApp = app;
		mPath = path;
		mFile = new File(mPath);
		// Display names are cut to 64 characters for the menu.
		mDisplayName = Filename.truncate(Filename.getName(mFile),
				MAX_FILE_NAME_LENGTH, true);
		String memToPut = "" + menuItem;
		putValue(NAME, memToPut + " " + mDisplayName);
		// The mnemonic is the first digit of the menu number, so item 12 uses '1', the same as
		// item 1.
		putValue(MNEMONIC_KEY,  (int)memToPut.charAt(0));
	}
	
	/**
	 * Inserts line breaks into long names so they fit in the error dialog.
	 */
	public String wrapNameOnDialog(String name,boolean isMultiplied){
		 
		 char[] c = name.toCharArray();
		 String toReplaceWith = "";
		 int i = 0;
		 if(!isMultiplied){
			 // When not multiplied, the counter starts at 23, so the first break comes after 15
			 // characters, and later breaks after every 37.
			 i = 23;
		 }
		 // Names of 47 characters or fewer are returned unchanged.
		 if(name.length()<=47){
			 toReplaceWith = name;
		 }else{
			 for (int index = 0; index <c.length; index++) {
				 toReplaceWith += c[index];
				 	if(i==37 && index >0){
					 toReplaceWith+='\n';
						i = 0;
					}
					i++;
				}
		 }
		 return toReplaceWith;
	 }

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		// Verify if we should consume this action.
		if (NspireModalManager.consumeAction()) {
			return;
		}

		String path = "";

		// check to see if the file exists, then open the document

		if (mFile.exists()) {
			// The open is deferred to a later event so this handler returns first.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {

					mApp.openDocuments(new String[] { mPath });
				}

			});

		} else {
			// path is still empty here, so the log never shows the missing file.
			LOG.finer("File does not exist to be loaded:" + path);
			
			String message = MessageUtils.formatMessage(	"action.openRecentDocument.errorMesagge.text", wrapNameOnDialog(mFile.getName(),false),
					wrapNameOnDialog(mFile.getAbsolutePath(), true));

			JOptionPane.showMessageDialog(mApp
					.getMainFrame(),
					(message),
					MessageUtils
							.lookupMessage("action.openRecentDocument.errorMesagge.title"),
					JOptionPane.ERROR_MESSAGE);
			// A missing file is removed from the recent list and the menu is rebuilt, so the entry
			// appears only once more.
			mApp.getDocumentRecentManager().removeFileFromList(mFile);
			mApp.getDocumentRecentManager().updateRecentDocumentsMenu();

		}

	}
}
