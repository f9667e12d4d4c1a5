package com.ti.et.automation;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.controller.OpenDocumentHandler;
import com.ti.et.phoenix.document.controller.SaveDocumentHandler;
import com.ti.et.phoenix.utils.CustomFileFilter;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;

/**
 * For test automation: lets the tester pick the file the next Open or Save uses, so that those
 * commands then run without their own dialogs.
 */
public class AutomationDocumentHandler {
	private static final Logger LOGGER = Logger.getLogger(AutomationDocumentHandler.class.getName());

	private final String documentsFolder;

	/**
	 * @param documentsFolder the folder the chooser starts in
	 */
	public AutomationDocumentHandler(String documentsFolder) {
		this.documentsFolder = documentsFolder;
	}

	/**
	 * Asks for the file the next Save writes.
	 *
	 * @param title the chooser's title
	 * @param acceptedExtensions the extensions offered, separated by commas (e.g. "tns,tnsp")
	 * @return the chooser's answer (JFileChooser.APPROVE_OPTION when a file was chosen)
	 */
	public int fileToSaveHandler(String title, String acceptedExtensions) {
		JFileChooser chooser = createChooser(title, acceptedExtensions);
		int result = chooser.showSaveDialog(Application.getINSTANCE().getMainFrame());
		if (result == JFileChooser.APPROVE_OPTION) {
			File file = chooser.getSelectedFile();
			LOGGER.log(Level.INFO, "Automation file to save: " + file);
			// The file is only handed over here. The save itself happens when the next Save
			// command runs.
			SaveDocumentHandler.setAutomationFilePath(file);
		}
		// On cancel or error no file is handed over, and whatever was set before is left as it is.
		return result;
	}

	/**
	 * Asks for the file the next Open reads.
	 *
	 * @param title the chooser's title
	 * @param acceptedExtensions the extensions offered, separated by commas (e.g. "tns,tnsp")
	 * @return the chooser's answer (JFileChooser.APPROVE_OPTION when a file was chosen)
	 */
	public int fileToOpenHandler(String title, String acceptedExtensions) {
		JFileChooser chooser = createChooser(title, acceptedExtensions);
		int result = chooser.showOpenDialog(Application.getINSTANCE().getMainFrame());
		if (result == JFileChooser.APPROVE_OPTION) {
			File file = chooser.getSelectedFile();
			LOGGER.log(Level.INFO, "Automation file to open: " + file);
			OpenDocumentHandler.setAutomationFile(file);
		}
		return result;
	}

	private JFileChooser createChooser(String title, String acceptedExtensions) {
		// A null folder makes the chooser start in the user's default directory.
		JFileChooser chooser = new JFileChooser(documentsFolder);
		chooser.setDialogTitle(title);
		// With null, empty or blank extensions there is no filter, and the chooser lists all
		// files.
		if (acceptedExtensions != null && !acceptedExtensions.trim().isEmpty()) {
			// Commas or semicolons separate the extensions, and spaces around them are ignored.
			// For example, " tns , tnsp;xml " gives ["tns", "tnsp", "xml"], and a trailing
			// separator adds nothing.
			String[] exts = acceptedExtensions.trim().split("\\s*[,;]\\s*");
			// The untrimmed string is used as the filter's description.
			CustomFileFilter filter = new CustomFileFilter(acceptedExtensions, exts);
			chooser.addChoosableFileFilter(filter);
			// This makes the filter the one selected, not just one offered.
			chooser.setFileFilter(filter);
		}
		return chooser;
	}
}
