package com.ti.et.phoenix.print.view;

import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Asks where the sheets are saved as a PDF file. A name without the .pdf extension gets it, and an
 * existing file is only overwritten when the user agrees.
 */
public class SaveAsPDFDialog {

	/** Result of {@link #show()} when the user chose a file */
	public static final int SAVE = 0;
	/** Result of {@link #show()} when the user cancelled */
	public static final int CANCEL = 1;

	private static final String EXTENSION = ".pdf";

	/**
	 * Shared by every instance. It is set only after a folder passes the write check in
	 * proceedWithFile.
	 */
	private static File lastFolder = null;

	private final PrintDialog parent;
	private final JFileChooser chooser;

	private SaveAsPDFDialog(PrintDialog parent) {
		this.parent = parent;
		this.chooser = new JFileChooser();
		chooser.setName("saveAsPdfChooser");
		chooser.setDialogTitle(MessageUtils.lookupMessage("printDialog.saveAsPdf.title"));
		chooser.setDialogType(JFileChooser.SAVE_DIALOG);
		// Only the PDF filter is offered.
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.setFileFilter(new FileNameExtensionFilter(MessageUtils.lookupMessage("printDialog.saveAsPdf.filter"),
				"pdf"));
	}

	public static SaveAsPDFDialog createDialog(PrintDialog parent) {
		return new SaveAsPDFDialog(parent);
	}

	/**
	 * Proposes a file named after the document, in the folder last used (or the documents folder).
	 */
	public void setSelectedFile(String documentTitle) {
		File folder = lastFolder;
		// A remembered folder that no longer exists is dropped. The fallback is the documents
		// folder, then the user home.
		if (folder == null || !folder.isDirectory()) {
			String documents = PlatformManagement.getApplicationDocumentsFolder();
			folder = documents == null ? new File(System.getProperty("user.home")) : new File(documents);
		}
		// Example: "Lesson.tns" is proposed as "Lesson.pdf"; a null or empty title gives
		// "document.pdf".
		String name = documentTitle == null || documentTitle.isEmpty() ? "document" : documentTitle;
		if (name.toLowerCase().endsWith(".tns") || name.toLowerCase().endsWith(".tnsp")) {
			name = name.substring(0, name.lastIndexOf('.'));
		}
		chooser.setCurrentDirectory(folder);
		chooser.setSelectedFile(new File(folder, name + EXTENSION));
	}

	/**
	 * Shows the chooser and waits.
	 *
	 * @return {@link #SAVE} or {@link #CANCEL}
	 */
	public int show() {
		int result = chooser.showSaveDialog(parent);
		// Any result other than approve, including an error, counts as cancel.
		return result == JFileChooser.APPROVE_OPTION ? SAVE : CANCEL;
	}

	/**
	 * @return the chosen file, with the .pdf extension
	 */
	public File getSelectedFile() {
		File file = chooser.getSelectedFile();
		// Case-insensitive: "a.PDF" is kept, "a" becomes "a.pdf", "a.txt" becomes "a.txt.pdf".
		if (file != null && !file.getName().toLowerCase().endsWith(EXTENSION)) {
			file = new File(file.getParentFile(), file.getName() + EXTENSION);
		}
		return file;
	}

	/**
	 * @return true when the chosen file can be written: its folder is writable, and an existing
	 *         file may be overwritten
	 */
	public boolean proceedWithFile() {
		File file = getSelectedFile();
		if (file == null) {
			return false;
		}
		// Made absolute so that a bare file name still has a parent folder to check.
		File folder = file.getAbsoluteFile().getParentFile();
		if (folder == null || !folder.canWrite()) {
			JOptionPane.showMessageDialog(parent, MessageUtils.formatMessage("printDialog.saveAsPdf.notWritable",
					file.getAbsolutePath()), MessageUtils.lookupMessage("printDialog.error.title"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// Remembered even if the user then declines to overwrite.
		lastFolder = folder;
		if (file.exists()) {
			int answer = JOptionPane.showConfirmDialog(parent, MessageUtils.formatMessage(
					"printDialog.saveAsPdf.overwrite", file.getName()), MessageUtils
					.lookupMessage("printDialog.saveAsPdf.title"), JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE);
			// Only an explicit Yes overwrites; closing the prompt counts as No.
			return answer == JOptionPane.YES_OPTION;
		}
		return true;
	}

	/**
	 * Forgets the chosen file.
	 */
	public void reset() {
		chooser.setSelectedFile(null);
	}
}
