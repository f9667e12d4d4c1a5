/*
 * Accepts drags that carry a Java file list, as a copy, and rejects all others. On drop it
 * collects the files' absolute paths and asks the application's document app to open them all in
 * one call. The drop is reported complete before the documents are opened.
 */
package com.ti.et.phoenix.document.view;

import com.ti.et.phoenix.app.Application;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Takes files dropped on a document or on the documents area: they are opened as documents.
 */
public class NspireDropTargetAdapter extends DropTargetAdapter {

	private static final Logger LOG = Logger.getLogger(NspireDropTargetAdapter.class.getName());

	public NspireDropTargetAdapter() {
	}

	@Override
	public void dragEnter(DropTargetDragEvent dtde) {
		if (dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
			dtde.acceptDrag(DnDConstants.ACTION_COPY);
		} else {
			dtde.rejectDrag();
		}
	}

	@Override
	public void drop(DropTargetDropEvent dtde) {
		if (!dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
			dtde.rejectDrop();
			return;
		}
		dtde.acceptDrop(DnDConstants.ACTION_COPY);
		List<String> names = new ArrayList<>();
		try {
			// Each list entry is taken as a File. A read failure logs a warning and reports the
			// drop as failed, without opening anything.
			for (Object o : (List<?>) dtde.getTransferable().getTransferData(DataFlavor.javaFileListFlavor)) {
				names.add(((File) o).getAbsolutePath());
			}
		} catch (UnsupportedFlavorException | IOException e) {
			LOG.log(Level.WARNING, "dropped files not read", e);
			dtde.dropComplete(false);
			return;
		}
		dtde.dropComplete(true);
		// An empty list opens nothing.
		if (!names.isEmpty()) {
			Application.getINSTANCE().getDocumentApp().openDocuments(names.toArray(new String[names.size()]));
		}
	}
}
