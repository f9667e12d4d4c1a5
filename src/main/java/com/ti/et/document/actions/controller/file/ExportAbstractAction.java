package com.ti.et.document.actions.controller.file;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;

import javax.swing.JOptionPane;

/**
 * Base of the actions that export the current document: the subclass writes its output in
 * doExportAction, and a failure is shown to the user.
 */
public abstract class ExportAbstractAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	public ExportAbstractAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		updateCurrentDocument();
		if (mDoc == null) {
			return;
		}
		// Only IOException is reported to the user. Unchecked exceptions from the subclass reach
		// the caller.
		try {
			doExportAction();
		}
		catch (IOException e) {
			LOG.log(Level.SEVERE, "Export failed", e);
			JOptionPane.showMessageDialog(mApp.getMainFrame(),
					MessageUtils.wordWrap(MessageUtils.formatMessage("action.export.error.text", e.getMessage())),
					MessageUtils.lookupMessage("app.error"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Writes the export of the current document.
	 *
	 * @throws IOException when the output cannot be written
	 */
	protected abstract void doExportAction() throws IOException;

	/**
	 * Writes text to a file in UTF-8, replacing its content.
	 *
	 * @param file the file to write
	 * @param content the text
	 * @throws IOException when the file cannot be written
	 */
	protected void writeFile(File file, String content) throws IOException {
		// This creates the file or truncates it. A directory or a path that cannot be created
		// fails with FileNotFoundException, an IOException.
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
		try {
			writer.write(content);
		}
		finally {
			// Closing in finally releases the file when write throws. Close also flushes the
			// writer, so it can throw after a write that succeeded.
			writer.close();
		}
	}
}
