package com.ti.et.phoenix.WelcomeScreen.Actions;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.document.actions.controller.file.OpenRecentDocumentAction;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.WelcomeScreen.Controller.WelcomeManager;
import com.ti.et.phoenix.WelcomeScreen.UI.WelcomeDialog;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.utils.Filename;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Action for opening a recently used document.
 */
public class OpenWelcomeScreenRecentDocument extends MasterBaseAbstractAction {
	private static final long serialVersionUID = 1L;

	private static final Logger LOG = Logger
			.getLogger(OpenRecentDocumentAction.class.getName());

	/**
	 * Character limit used to determine where to cut-off the file name when
	 * displaying.
	 */
	private static final int MAX_LABEL_NAME = 17;

	private String mDisplayName;

	private String mPath;

	private File mFile;

	private WelcomeDialog dialog;

	/**
	 * Creates a new Open Recent Document Action given a file path.
	 *
	 * @param path
	 *            String path pointing to a file.
	 */
	public OpenWelcomeScreenRecentDocument(String path, int index,
			WelcomeDialog dlg) {
		dialog = dlg;
		mPath = path;
		mFile = new File(path);
		// cut off name if too long to fit
		mDisplayName = Filename.truncatePathname(Filename.getName(mFile),
				MAX_LABEL_NAME);
		putValue(NAME, mDisplayName);

	}

	/**
	 * Inserts a newline after every 37 characters once the text is longer than 47; shorter text is
	 * returned unchanged. For a file name (path false) the counter starts at 23, so the first
	 * break comes after 14 characters and later ones every 37; for a path the first break comes
	 * after 38 characters.
	 */
	public String wrapNameOnDialog(String display, boolean path) {

		String wrapDisplay = "";
		int limit = 0;

		if (!path)
			limit = 23;

		if (display.length() > (35 + 12))
		{
			char[] array = display.toCharArray();

			for (int i = 0; i < array.length; i++) {

				wrapDisplay += array[i];
				if (limit == (25 + 12) && i > 0) {
					wrapDisplay += '\n';
					limit = 0;
				}

				limit++;

			}
		} else
			wrapDisplay = display;

		return wrapDisplay;

	}

	/**
	 * Runs the action when fired.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String msg = "";

		// Settings are saved before the dialog is closed in either branch below.
		dialog.saveSettings();

		/*
		 * Check if the file exists. If not, display a message and remove from
		 * recent document list.
		 */
		NspireApplication app = (NspireApplication) Application.getINSTANCE()
				.getAppDelegateManager().getDelegate("nspire");

		WelcomeManager welcomeManager = app.getParentApp().getWelcomeManager();

		// A missing file is reported to the user and dropped from the recent list instead of being
		// opened.
		if (mFile.exists()) {
			welcomeManager.closeDialog();
			app.getParentApp().getMainFrame().getPerspectiveManager()
					.switchPerspective("nspire");
			// The perspective is switched to nspire first so the document opens in the document
			// view.
			app.openDocuments(new String[] { mPath });

		} else {
			welcomeManager.closeDialog();
			LOG.log(Level.FINER, "File does not exist to be loaded:" + mPath);
			// The name and absolute path are wrapped so that long values do not stretch the error
			// dialog.
			msg = MessageUtils.formatMessage(
					"action.openRecentDocument.errorMesagge.text", new Object[] {
							wrapNameOnDialog(mFile.getName(), false),
							wrapNameOnDialog(mFile.getAbsolutePath(), true)});

			JOptionPane.showMessageDialog(app.getMainFrame(), msg,
					MessageUtils
							.lookupMessage("action.openRecentDocument.errorMesagge.title"),
					JOptionPane.ERROR_MESSAGE);
			// The menu is refreshed after removal so the stale entry disappears at once.
			app.getDocumentRecentManager().removeFileFromList(mFile);
			app.getDocumentRecentManager().updateRecentDocumentsMenu();
		}
	}

}
