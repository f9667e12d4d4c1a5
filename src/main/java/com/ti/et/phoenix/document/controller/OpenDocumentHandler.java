/*
 * Runs the document Open command. It builds chooser filters from message lookups and from the file
 * conversion library's supported extensions, shows a chooser, and sends each selected file either
 * straight to the application or through conversion to a .tns file that is then opened and saved.
 * doOpen is the entry point. In automation mode it opens the static file given to
 * setAutomationFile without any dialog, then clears it. initFCSupportedFileTypes must run before
 * the conversion dialog or validFileToOpen, because both read the filter fields it fills; it fills
 * only the Mac filename filters on Mac and only the file filters elsewhere.
 */
package com.ti.et.phoenix.document.controller;

import com.ti.education.utils.files.FileUtilsGen;
import com.ti.et.fileConversion.implementation.FileConversionAPI;
import com.ti.et.fileConversion.implementation.FileConversionAPIException;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.view.MainFrame;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.smartview.controller.EmulatorWindow;
import com.ti.et.phoenix.utils.CustomFileFilter;
import com.ti.et.phoenix.utils.CustomFilenameFilter;
import com.ti.et.phoenix.utils.FilePathValidator;
import com.ti.et.phoenix.utils.Filename;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.TIFileChooser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class OpenDocumentHandler {

	private static final Logger LOG = Logger
			.getLogger(OpenDocumentHandler.class.getName());

	/**
	 * Shared by every instance. setAutomationFile sets it, and automationOpenDocument consumes it
	 * and resets it to null after each use.
	 */
	private static File automationFile = null;

	/**
	 * Each filter comes as a pair: the CustomFileFilter field is used off Mac and the
	 * CustomFilenameFilter field on Mac. initFCSupportedFileTypes assigns only the one for the
	 * current platform.
	 */
	private CustomFileFilter tnspFilter;
	private CustomFilenameFilter tnspFilterMac;
	private CustomFileFilter allAppFilter;
	private CustomFilenameFilter allAppFilterMac;
	private CustomFileFilter filter;
	private CustomFilenameFilter filterMac;
	/**
	 * One filter per extension reported by the conversion library. isConvertibleExtension searches
	 * it, and off Mac the conversion dialog lists it.
	 */
	private List<CustomFileFilter> supportedFormatsFilter;
	private List<CustomFilenameFilter> supportedFormatsFilterMac;
	private TIFileChooser chooser;
	private final ADocumentApplication mApp;
	private TIFileChooser openFCTIChooser;
	
	/**
	 * Picks which dialog openDocument shows: true gives the conversion-aware dialog, false the
	 * plain single-filter dialog. It is public and starts true.
	 */
	public boolean isFCReady = true;

	public OpenDocumentHandler(final ADocumentApplication app) {
		mApp = app;
		isFCReady = true;;
	}

	/**
	 * Returns true if input is valid, false otherwise
	 * 
	 * @param input
	 * @return
	 */
	private boolean isInputValid(final String input) {
		boolean result = false;

		// Rejects null, the empty string and the literal "###", so a missing or placeholder
		// message lookup never becomes a filter.
		if ((null != input) && !input.equalsIgnoreCase("")
				&& !input.equalsIgnoreCase("###")) {
			result = true;
		}

		return result;
	}

	/**
	 * Retrieve file type extensions from file conversion api and instantiate
	 * custom file filters Mac relies on CustomFilenameFilter and non mac relies
	 * on CustomFileFilter
	 * 
	 * @return true on success, false if an exception occurred
	 */
	public boolean initFCSupportedFileTypes() {
		String extension = null;
		String extensionDescription = null;

		// Collects every extension from the conversion library, including any whose description
		// failed validation, for the All Apps filter.
		final List<String> allExts = new ArrayList<String>();
		try {

			final String ctaExt = MessageUtils
					.lookupMessage("documentOpenDialog.fileFilter.ext");
			final String ctaDesc = MessageUtils
					.lookupMessage("documentOpenDialog.fileFilter.desc");

			// A filter is built only when both its extension and its description are valid.
			// Otherwise the field keeps its earlier value, which is null on the first call.
			if (isInputValid(ctaExt) && isInputValid(ctaDesc)) {
				if (PlatformManagement.isMac()) {
					filterMac = new CustomFilenameFilter(ctaDesc, ctaExt);
				} else {
					filter = new CustomFileFilter(ctaDesc, ctaExt);
				}
			}

			final String tnspExt = MessageUtils
					.lookupMessage("documentOpenDialog.fileFilter.0003Ext");
			final String tnspDesc = MessageUtils
					.lookupMessage("documentOpenDialog.fileFilter.0003Desc");
			if (isInputValid(tnspExt) && isInputValid(tnspDesc)) {
				if (PlatformManagement.isMac()) {
					tnspFilterMac = new CustomFilenameFilter(tnspDesc, tnspExt);
				} else {
					tnspFilter = new CustomFileFilter(tnspDesc, tnspExt);
				}
			}

			// Both lists are recreated on each call, so opening the dialog again does not
			// duplicate the conversion filters.
			supportedFormatsFilterMac = new ArrayList<CustomFilenameFilter>();
			supportedFormatsFilter = new ArrayList<CustomFileFilter>();

			// The raw cast assumes every element is a String. A non-String element would throw
			// when it is read in the loop, and the catch below would turn that into a false
			// return.
			final List<String> supportedExtensions = (List<String>) (List) (FileConversionAPI
					.getInstance().getSupportedExtensions());
			for (int i = 0; i < supportedExtensions.size(); i++) {
				extension = supportedExtensions.get(i);
				extensionDescription = FileConversionAPI.getInstance()
						.getExtensionDescription(extension);
				if (isInputValid(extension) && isInputValid(extensionDescription)) {
					if (PlatformManagement.isMac()) {
						supportedFormatsFilterMac.add(new CustomFilenameFilter(
								extensionDescription, extension));
					} else {
						supportedFormatsFilter.add(new CustomFileFilter(
								extensionDescription, extension));
					}
				}

				allExts.add(extension);
			}

			// All Apps extensions
			final String allAppDesc = MessageUtils
					.lookupMessage("documentOpenDialog.fileFilter.allAppDesc");
			if (isInputValid(allAppDesc)) {
				// The All Apps extensions keep this order: the document extension, then the tnsp
				// extension, then every conversion extension. For example, lookups X and Y with
				// conversion extensions [a, b] give one filter over [X, Y, a, b].
				final List<String> documentAppExts = new ArrayList<String>();
				if (isInputValid(ctaExt)) {
					documentAppExts.add(ctaExt);
				}
				if (isInputValid(tnspExt)) {
					documentAppExts.add(tnspExt);
				}

				// Now all extensions supported by File Conversion
				for (String s : allExts) {
					documentAppExts.add(s);
				}

				// Initialize CustomFileFilter
				if (PlatformManagement.isMac()) {
					allAppFilterMac = new CustomFilenameFilter(allAppDesc,
							documentAppExts.toArray(new String[documentAppExts.size()]));
				} else {
					allAppFilter = new CustomFileFilter(allAppDesc,
							documentAppExts.toArray(new String[documentAppExts.size()]));
				}
			}

		} catch (final Exception e) {
			// Any exception stops the build partway. Fields assigned before it keep their new
			// values and the rest keep their old ones. openDocument ignores the false result.
			LOG.warning("initFCSupportedFileTypes Exception:" + e.toString());
			return false;
		}

		return true;
	}

	/**
	 * Check if selected file is going to be open with CTA or converted to an
	 * TNS file.
	 * 
	 * @param thisSelectedFile
	 */
	private boolean doFCApproveAction(File thisSelectedFile) {
		String thisFilename = null;
		String thisExtension = null;
		boolean result = false;

		try {

			if (null == thisSelectedFile) {
				LOG.log(Level.FINEST, "doFCApproveAction null required argument!");
				return false;
			}

			LOG.fine("Selected file was named:" + thisSelectedFile.getName());
			thisFilename = thisSelectedFile.getName();

			// Takes the text after the last dot: "report.v2.docx" gives "docx", while "README" and
			// "name." both give "".
			thisExtension = (thisFilename.lastIndexOf('.') == -1 ? "" : thisFilename
					.substring(thisFilename.lastIndexOf('.') + 1,
							thisFilename.length()));

			LOG.fine("Extension was:" + thisExtension);

			// The checks run in order: files the application opens directly come first, then
			// convertible extensions, then the fallback below.
			if (validFileToOpen(thisSelectedFile)) {
				result = doLaunchTINspire(thisSelectedFile);
			} else if (isConvertibleExtension(thisExtension)) {
				// We found the file does not need to be opened with CTA,
				// trying to convert to TNS
				doConversionToTns(thisSelectedFile);
			} else {
				// An unknown non-empty extension is only logged and then still passed unchanged to
				// doLaunchTINspire.
				if ((null != thisExtension) && !thisExtension.equals("")) {
					LOG.log(Level.FINEST, "doFCApproveAction unexpected extension!");
					LOG.log(Level.FINEST,
							"Unsupported file type is found, but directed not to show error!");
				} else {
					final String tnwExtension = MessageUtils
							.lookupMessage("documentOpenDialog.fileFilter.ext");
					LOG.log(Level.FINEST,
							"doFCApproveAction Extension as null appending extension:"
									+ tnwExtension);
					// A file without an extension gets "." plus the document extension appended.
					// "/docs/lesson" becomes "/docs/lesson.<ext>". If that path does not exist,
					// doLaunchTINspire shows the nonexistent-document error.
					final String newPath = thisSelectedFile.getAbsolutePath() + "."
							+ tnwExtension;
					thisSelectedFile = new File(newPath);
				}

				// A file without an extension gets the default extension
				// appended before it is opened.
				result = doLaunchTINspire(thisSelectedFile);
			}
		} catch (final Exception e) {
			// Exceptions are logged only at FINEST, so a failure here is silent to the user unless
			// a dialog was already shown.
			LOG.log(Level.FINEST, "doFCApproveAction Exception:", e);
			result = false;
		}

		return result;
	}

	/**
	 * Returns true if the extension belongs to one of the conversion filters.
	 * 
	 * @param ext
	 * @return
	 */
	private boolean isConvertibleExtension(final String ext) {
		// On Mac, "." plus the extension must equal the filter's default type extension exactly,
		// using case-sensitive String.equals. Elsewhere, the bare extension is looked up in each
		// filter's extension collection.
		if (PlatformManagement.isMac()) {
			for (CustomFilenameFilter ff : supportedFormatsFilterMac) {
				if (("." + ext).equals(ff.getDefaultTypeExtension())) {
					return true;
				}
			}
		} else {
			for (CustomFileFilter ff : supportedFormatsFilter) {
				if (ff.getExtensions().contains(ext)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Checks if selected file is meant to be open by CTA or should it be
	 * converted to some other format.
	 * 
	 * @param theFile
	 * @return
	 */
	private boolean validFileToOpen(File theFile) {
		final String extension = FileUtilsGen.getExtension(theFile.getName());
		LOG.fine("Extension was: " + extension);

		// Off Mac, the extension is checked against the document filter, then the tnsp filter. On
		// Mac, the literal "tns" and "tnsp" are matched ignoring case, and the Mac filter fields
		// are not consulted.
		boolean result = false;

		// First part
		if ((!PlatformManagement.isMac() && filter.getExtensions().contains(
				extension))
				|| (PlatformManagement.isMac() && "tns".equalsIgnoreCase(extension))) {
			result = true;
		}
		// Second part
		else if ((!PlatformManagement.isMac() && tnspFilter.getExtensions()
				.contains(extension))
				|| (PlatformManagement.isMac() && "tnsp".equalsIgnoreCase(extension))) {
			result = true;
		}

		return result;
	}

	/**
	 * With a file, msg is a format key filled with the file name truncated by Filename.truncate
	 * with a limit of 100. With null, msg is looked up as plain text. The title is always a
	 * message key, and the dialog is modal over the main frame.
	 */
	private void doErrorMsg(final File fileToConvert, final String msg,
			final String title) {
		MainFrame mainFrame = mApp.getMainFrame();

		String errorMsg = null;
		if (null != fileToConvert) {
			errorMsg = MessageUtils.formatMessage(msg,
					Filename.truncate(fileToConvert.getName(), 100, true));
		} else {
			errorMsg = MessageUtils.lookupMessage(msg);
		}

		JOptionPane.showMessageDialog(mainFrame, MessageUtils.wordWrap(errorMsg),
				MessageUtils.lookupMessage(title), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Convert the file to .tns and open it with TI-Nspire App. Uses File
	 * Conversion library api.
	 * 
	 * @param fileToConvert
	 *            the file that need to be converted
	 */
	private void doConversionToTns(final File fileToConvert) {
		// A missing file reports the nonexistent-document error and returns before any path
		// validation or conversion.
		if ((null == fileToConvert) || !fileToConvert.exists()) {
			doErrorMsg(fileToConvert,
					"documentOpenDialog.documentNonExistent.text",
					"documentOpenDialog.documentNonExistent.title.text");

			LOG.log(Level.FINEST,
					"User selected a file that does not actually exists:"
							+ fileToConvert.getName());
			return;
		}

		final FilePathValidator filePathValidator = new FilePathValidator(
				fileToConvert);

		// Conversion goes ahead only when both the file name length and the path length pass;
		// otherwise the name-too-long error is shown.
		if (filePathValidator.isFileNameLengthValid()
				&& filePathValidator.isPathLengthValid()) {

			if (!PlatformManagement.isMac()) {
				// Off Mac, the document filter is expected to hold exactly one extension, but this
				// branch only logs and conversion runs either way.
				if (filter.getExtensions().size() > 0
						&& filter.getExtensions().size() < 2) {
					LOG.finer("Converting " + fileToConvert.getAbsolutePath()
							+ " to:" + filter.getExtensions().toString());
				} else {
					LOG.warning("Found more than one extension for filter, need one and only one!");
				}
			}

			File convertedFile = null;

			// The finally block restores the default cursor even when convertFile throws.
			mApp.getParentApp().setWaitCursor();
			try {
				convertedFile = FileConversionAPI.getInstance().convertFile(
						fileToConvert);
			} catch (final FileConversionAPIException fcae) {
				LOG.severe("Exception while converting file.\n" + fcae.getMessage());
			} finally {
				mApp.getParentApp().setDefaultCursor();
			}

			if ((null != convertedFile) && convertedFile.exists()) {
				LOG.fine("File Conversion success from: " + fileToConvert.getName()
						+ " -> " + convertedFile.getAbsolutePath());
				openAndSaveDocument(convertedFile);
			} else {
				// The truncated file name is appended to the looked-up message, not formatted into
				// it.
				JOptionPane
						.showMessageDialog(
								mApp.getMainFrame(),
								MessageUtils
										.wordWrap(MessageUtils
												.lookupMessage("documentOpenDialog.error.genericFileConversion")
												+ Filename.truncate(
														fileToConvert.getName(), 100, true)),
								MessageUtils.lookupMessage("documentOpenDialog.title"),
								JOptionPane.ERROR_MESSAGE);

				LOG.severe("File Conversion failed from: "
						+ fileToConvert.getAbsolutePath());
			}

		}

		/**
		 * The file path is too long, so we have to prompt the user that this
		 * file can't be converted
		 */
		else {
			doErrorMsg(fileToConvert,
					"documentSaveDialog.fileNameTooLong.text",
					"documentOpenDialog.title");
		}
	}

	/**
	 * Opens the given file in the application.
	 * 
	 * @param fileToOpen
	 */
	private boolean doLaunchTINspire(File fileToOpen) {
		boolean result = false;
		// The window count is taken before opening so the code below can tell whether exactly one
		// window existed beforehand.
		int nWindowsNumBefore = mApp.getWindows().size();
		try {
			if (fileToOpen.exists()) {

				DocController focusedDocController = mApp
						.focusManager().getCurrentDocController();

				boolean fileOpenedExistingInstance = mApp
						.openDocument(fileToOpen);

				// close the untouched, never saved document that was the only
				// window before opening
				if (fileOpenedExistingInstance && (nWindowsNumBefore == 1)) {
					Document doc = mApp.getWindows().get(0)
							.getDocument();
					if (null != doc) {
						if (!doc.isDirty() && !doc.isSavedFile()) {
							doc.getWnd().close();
						}
					}
				}
				// When openDocument returns false, the controller that had focus before is
				// activated again, unless there was none or it is an EmulatorWindow.
				if (!fileOpenedExistingInstance && (null != focusedDocController)
						&& !(focusedDocController instanceof EmulatorWindow)) {
					focusedDocController.activate();
				}
				// The result is true whenever the file exists and nothing threw, whatever
				// openDocument returned.
				result = true;
			} else {
				doErrorMsg(fileToOpen,
						"documentOpenDialog.documentNonExistent.text",
						"documentOpenDialog.documentNonExistent.title.text");
				LOG.log(Level.FINEST,
						"User selected a file that does not actually exists:"
								+ fileToOpen.getName());
			}
		} catch (final Exception e) {
			LOG.log(Level.FINEST, "doLaunchTINspire Exception:", e);
		}

		return result;
	}

	/**
	 * Open the given file and save it as TNS file. only to be used when file
	 * was input from File Conversion.
	 * 
	 * @param fileToOpen
	 */
	private void openAndSaveDocument(final File fileToOpen) {
		// The save runs only when openDocument succeeds and getDocumentForFile finds the document,
		// so the converted content is written out through SaveDocumentHandler.
		if (mApp.openDocument(fileToOpen)) {
			// Call the save immediately. This file was input from File
			// Conversion so we want to update the temp directory with .tns file
			// for sharing
			LOG.finest("Saving file: " + fileToOpen.getAbsoluteFile().getName()
					+ ". Since it was converted saving view");
			// Get the document
			final Document document = mApp.getDocumentForFile(fileToOpen);
			if (document != null) {
				final SaveDocumentHandler handler = new SaveDocumentHandler(document);
				handler.saveDocument();
			}
		}
	}

	/* Shows the open dialog with the file conversion filters */
	private void showFCFileOpenDialog() {
		MainFrame mainFrame = mApp.getMainFrame();
		String startDir = mApp.getParentApp().getOpenSaveDirLocation();

		// A new chooser is created on each call, and the field keeps the latest one for reading
		// the selected directory below.
		openFCTIChooser = new TIFileChooser(startDir, TIFileChooser.OPEN_DIALOG,
				PlatformManagement.isMac(), mainFrame);
		if (isInputValid(MessageUtils.lookupMessage("documentOpenDialog.title"))) {
			openFCTIChooser.setDialogTitle(MessageUtils
					.lookupMessage("documentOpenDialog.title"));
		}

		// Turning off the ALL filters
		openFCTIChooser.setAcceptAllFileFilterUsed(false);
		openFCTIChooser.setMultiSelectionEnabled(true);

		if (FileConversionAPI.getInstance().isFileConversionAvailable()) {
			LOG.fine("File Conversion functionality ready to be used");
		} else {
			LOG.severe("File Conversion not able to be used!");
		}

		// On Mac, every conversion type is also added to filterMac, so the document filter lists
		// them too. The filters are then added in this order: tnsp, document, All Apps.
		if (PlatformManagement.isMac()) {
			for (CustomFilenameFilter ff : supportedFormatsFilterMac) {
				filterMac.addFileType(ff.getDefaultTypeDescription(),
						ff.getDefaultTypeExtension());
			}
			openFCTIChooser.addFilter(tnspFilterMac.getDefaultTypeDescription(),
					tnspFilterMac.getExtensions());
			openFCTIChooser.addFilter(filterMac.getDefaultTypeDescription(),
					filterMac.getExtensions());
			openFCTIChooser.addFilter(allAppFilterMac.getDefaultTypeDescription(),
					allAppFilterMac.getExtensions());

		} else {
			// Off Mac, the conversion filters are added first, then tnsp, document and All Apps,
			// with All Apps preselected.
			for (CustomFileFilter ff : supportedFormatsFilter) {
				openFCTIChooser.getJFileChooser().addChoosableFileFilter(ff);
			}
			openFCTIChooser.getJFileChooser().addChoosableFileFilter(tnspFilter);
			openFCTIChooser.getJFileChooser().addChoosableFileFilter(filter);
			openFCTIChooser.getJFileChooser().addChoosableFileFilter(allAppFilter);

			// Setting All Apps as the default
			openFCTIChooser.getJFileChooser().setFileFilter(allAppFilter);
		}
		final int result = openFCTIChooser.showManyFiltersDialog(mainFrame);

		if (result == JFileChooser.APPROVE_OPTION) {
			File selectedFiles[] = openFCTIChooser.getSelectedFiles();
			File selectedFile = null;

			for (int i = 0; i < selectedFiles.length; i++) {

				// Free heap is checked before each file. At or below 16 MiB (16,777,216 bytes), an
				// error is shown and the method returns: the remaining files are skipped and the
				// directory is not stored. The log uses integer MiB, so 15,000,000 bytes prints
				// 14.
				Long freeMemoryBytes = Runtime.getRuntime().freeMemory();
				if (freeMemoryBytes <= 1024 * 1024 * 16) {
					LOG.log(Level.WARNING, "Cannot open more documents. Current free memory is: "+ (freeMemoryBytes/1048576) + " Mb");
					String titleLowMemory = Application.getINSTANCE().getResourceManager()
												.lookupMessage("Error.OpenDocument.lowMemoryTitle");

					String noMoreDocs = Application.getINSTANCE().getResourceManager()
												.lookupMessage("Error.OpenDocument.text");	
					JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(), noMoreDocs, titleLowMemory, JOptionPane.ERROR_MESSAGE);
					return;			
				}
				selectedFile = selectedFiles[i];
				doFCApproveAction(selectedFile);
			}
		}

		// Runs whether or not the user approved, as long as the memory check did not return early.
		mApp.getParentApp().setOpenSaveDirLocation(
				openFCTIChooser.getSelectedDirectory());
	}

	private void showFileOpenDialog() {
		MainFrame mainFrame = mApp.getMainFrame();

		String startDir = mApp.getParentApp().getOpenSaveDirLocation();

		// Unlike the conversion dialog, this chooser is built without a parent frame and keeps the
		// accept-all filter.
		chooser = new TIFileChooser(startDir, TIFileChooser.OPEN_DIALOG,
				PlatformManagement.isMac());
		chooser.setMultiSelectionEnabled(true);

		chooser.setDialogTitle(MessageUtils
				.lookupMessage("documentOpenDialog.title"));

		final String ext = MessageUtils
				.lookupMessage("documentOpenDialog.fileFilter.ext");
		final String desc = MessageUtils
				.lookupMessage("documentOpenDialog.fileFilter.desc");

		chooser.addFilter(desc, ext);

		chooser.setAcceptAllFileFilterUsed(true);

		final int result = chooser.showDialog(mainFrame);

		if (result == JFileChooser.APPROVE_OPTION) {
			final File[] selectedFiles = chooser.getSelectedFiles();

			for (final File selectedFile : selectedFiles) {
				// Both sides are lowercased with the default locale and only the name suffix is
				// compared, with no dot. The first non-matching file shows an error and ends the
				// loop. Files before it stay opened and files after it are skipped.
				if (selectedFile.getName().toLowerCase(Locale.getDefault())
						.endsWith(ext.toLowerCase())) {
					if (selectedFile.exists()) {
						mApp.openDocument(selectedFile);
					} else {
						doErrorMsg(selectedFile,
								"documentOpenDialog.documentNonExistent.text",
								"documentOpenDialog.documentNonExistent.title.text");
					}
				} else {
					final String msg = MessageUtils.formatMessage(
							"documentOpenDialog.error.fileSelection",
							Filename.truncate(selectedFile.getName(), 100, true));
					final JOptionPane optionPane = new JOptionPane(
							MessageUtils.wordWrap(msg), JOptionPane.ERROR_MESSAGE);
					final JDialog dlg = optionPane.createDialog(mainFrame,
							MessageUtils.lookupMessage("documentOpenDialog.title"));
					// The error dialog is centred on screen rather than over the main frame.
					dlg.setLocationRelativeTo(null);
					dlg.setVisible(true);

					break;
				}

			}

			// The directory is stored only on approval, unlike in showFCFileOpenDialog.
			mApp.getParentApp().setOpenSaveDirLocation(
					chooser.getSelectedDirectory());
		}
	}

	/*
	 * This function is supposed to do all the work after we hit Open in the
	 * menu.
	 */
	private void openDocument() {

		// initFCSupportedFileTypes runs on every open, so the filters reflect the current lookups;
		// its boolean result is ignored.
		if(isFCReady)
		{
			initFCSupportedFileTypes();
			showFCFileOpenDialog();
		}else
		{
			showFileOpenDialog();
		}
	}

	private void automationOpenDocument() {
		// With no automation file, the normal GUI open path runs, including its dialog.
		if (null == automationFile) {
			LOG.log(Level.WARNING,
					"No automation file found. Launching GUI instead");
			openDocument();
		} else {
			initFCSupportedFileTypes();
			// Only files that validFileToOpen accepts are opened. Convertible or other files are
			// dropped without conversion or any message.
			if (validFileToOpen(automationFile)) {
				doLaunchTINspire(automationFile);
			}
		}
		// Cleared on both branches, so the next automated open falls back to the GUI unless
		// setAutomationFile is called again.
		automationFile = null;
	}

	public void doOpen() {
		// In automation mode the dialog is skipped whenever an automation file has been set.
		if (Application.isAutomationModeOn()) {
			automationOpenDocument();
		} else {
			openDocument();
		}
	}

	public static void setAutomationFile(File file) {
		// The file is logged through getAbsolutePath before it is stored, so the argument must not
		// be null.
		LOG.info("setting automationFilePath: " + file.getAbsolutePath());
		automationFile = file;

	}

}
