package com.ti.et.phoenix.document.model;

import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentMode;

import java.io.File;
import java.util.logging.Logger;

/**
 * Changes the page size of a document (handheld or computer pages); the window then shows the
 * matching view.
 */
public class DocumentPageSizeConverter {

	private static final Logger LOG = Logger.getLogger(DocumentPageSizeConverter.class.getName());

	private final Document mDoc;

	public DocumentPageSizeConverter(Document doc) {
		mDoc = doc;
	}

	/**
	 * Gives the document pages of the size asked for.
	 *
	 * @param file
	 *            the file to write the converted document to when saveFile is set
	 * @param size
	 *            the new page size
	 * @param saveFile
	 *            write the document to the file
	 */
	public void convertToTns(File file, DocumentIntendedData.SizeState size, boolean saveFile) {
		DocumentIntendedData data = mDoc.getDocumentIntendedData();
		boolean hh = size == DocumentIntendedData.SizeState.HHSize;
		// The document takes the new intended size first, and the intended data is then updated
		// from the document.
		mDoc.setIntendedSize(hh ? 3 : 4);
		data.updateDocumentIntendedSize(mDoc, false);
		mDoc.setDirty(true);
		DocController wnd = mDoc.getWnd();
		// A window without a document mode keeps its view, and only the page size changes.
		if (wnd.getDocumentMode() != null) {
			wnd.getDocumentMode().switchViewMode(hh, hh ? DocumentMode.DocPreviews.HH_VIEW : DocumentMode.DocPreviews.DESKTOP_VIEW);
		}
		// The file becomes the document's file only when saveDocumentN returns zero or more. On a
		// negative result, or with no file, the document keeps its old file and saved state.
		if (saveFile && file != null && mDoc.saveDocumentN(wnd.getExecContext().getId(), file.getAbsolutePath()) >= 0) {
			mDoc.setDocumentFile(file);
			mDoc.setSavedFile(true);
		}
		LOG.info("page size of " + mDoc.getDocumentFileName() + " is now " + size);
	}
}
