package com.ti.et.phoenix.document.model;

import com.ti.et.nspirews.pagesorter.view.DocumentCardStackViewer;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.clink.NspireSaveable;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentErrorHandler;
import com.ti.et.phoenix.document.controller.SaveDocumentHandler;
import com.ti.et.phoenix.document.view.TIDocumentDesktopViewer;
import com.ti.et.phoenix.exceptions.BadDocumentException;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.jni.DocumentEngine;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.model.PublishViewProgressDialog;
import com.ti.et.phoenix.publisher.model.ZipPublisherHandler;
import com.ti.et.phoenix.publisher.view.PublisherViewDirHandler;
import com.ti.et.phoenix.publisher.view.PublisherViewSerializer;
import com.ti.et.phoenix.settings.Settings;
import com.ti.et.phoenix.utils.MessageUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

/**
 * The Java side of a document: its file, its flags (dirty, saved, read-only) and its intended page
 * size. The document itself (problems holding pages) lives in the document engine, in the
 * execution context of the document's window; the "N" methods hand on to the engine.
 */
public class Document {

	private static final Logger LOG = Logger.getLogger(Document.class.getName());

	/** Card size of a handheld page and of a computer page. */
	private static final int HH_SIZE = 3;

	/** 1 when the document was saved before closing, 2 when it was closed without saving. */
	public int saveAndClose;
	/** True when the user changed the read-only choice of the document. */
	public boolean userModifiedReadOnlyFlag;

	private DocController mWnd;
	private File documentFile;
	private String untitledName;
	private boolean savedFile;
	private boolean dirty;
	private boolean readOnly;
	private boolean willBeReadOnly;
	private boolean docFromHandheld;
	private boolean publishView;
	private DocumentIntendedData documentIntendedData = new DocumentIntendedData();
	/**
	 * Starts at handheld size. A new document keeps it; reading a file replaces it with the file's
	 * stored page size.
	 */
	private int intendedSize = HH_SIZE;
	private CardStackViewer cardStackViewer;

	/**
	 * The page sorter of a document: its tree of problems and pages.
	 */
	public interface CardStackViewer {
		JComponent getCardStackTree();

		void shutdown();
	}

	/**
	 * @param app
	 *            the document application
	 * @param wnd
	 *            the window (controller) of the document
	 * @param isNew
	 *            true for a document made from nothing rather than read from a file
	 */
	public Document(IDocumentApplication app, DocController wnd, boolean isNew) {
		mWnd = wnd;
		// Only a new document takes an untitled name here, which uses up one untitled number. A
		// read document is named by its file.
		if (isNew) {
			untitledName = getNextUntitledDocumentName();
		}
	}

	// ------------------------------------------------------------------ opening

	/**
	 * Reads the document from the file into the window's execution context, or makes a new one
	 * (one problem, one page without an app) when the file is null.
	 *
	 * @param file
	 *            the document file or null
	 * @param checkVersion
	 *            warn when the file comes from a newer minor version
	 * @param viewless
	 *            no window shows the document: errors are not shown
	 * @param isEmbed
	 *            the document is embedded in another one
	 * @param desktopMode
	 *            0 card view, 1 publish view
	 * @throws BadDocumentException
	 *             when the engine cannot read the file
	 */
	public void initDocWithFile(File file, boolean checkVersion, boolean viewless, boolean isEmbed, int desktopMode)
			throws BadDocumentException {
		int ctx = mWnd.getExecContext().getId();
		if (file == null) {
			DocumentEngine.newDocument(ctx);
			// A name set earlier, by the constructor or by createEmptyDocWithName, is kept, so no
			// second number is used up.
			if (untitledName == null) {
				untitledName = getNextUntitledDocumentName();
			}
			// Sets the handheld or computer page size from intendedSize, then gives it to the
			// engine without redrawing the window.
			setIntendedSize(intendedSize);
			documentIntendedData.updateDocumentIntendedSize(this, false);
			// A new document starts unchanged, so closing it at once asks no question.
			DocumentEngine.setDirty(ctx, false);
		} else {
			int rc = DocumentEngine.open(ctx, file.getAbsolutePath());
			if (rc != 0) {
				// The file is kept even when reading fails, so the error handler and the caller
				// can still name it.
				documentFile = file;
				LOG.warning("Document " + file + " not opened, engine status " + rc);
				// The silent call builds the exception every time. The dialog shows only for a
				// document that has its own visible window, and the exception is thrown either
				// way.
				BadDocumentException ex = new DocumentErrorHandler().checkError(this, rc, true);
				if (!viewless && !isEmbed) {
					new DocumentErrorHandler().checkError(this, rc);
				}
				throw ex;
			}
			documentFile = file;
			savedFile = true;
			// && binds before ||, so a missing file counts as read only only when the engine says
			// so.
			readOnly = file.exists() && !file.canWrite() || DocumentEngine.isReadOnly(ctx);
			// The read-only choice for the next save starts as the file's current state.
			willBeReadOnly = readOnly;
			documentIntendedData.readFrom(this);
			// A stored width up to 320 gives card stack size 3. Any wider page gives 4.
			intendedSize = documentIntendedData.getSizeSte() == DocumentIntendedData.SizeState.HHSize ? HH_SIZE : 4;
			// checkVersion has no effect on a viewless read.
			if (checkVersion && !viewless) {
				new DocumentErrorHandler().checkMinorVersion(this, file);
			}
		}
		DocumentEngine.setDesktopView(ctx, desktopMode);
		// Only the Java flag is cleared here. isDirty also asks the engine, whose flag is cleared
		// here only for a new document.
		dirty = false;
		// A viewless read gets no page sorter. An existing page sorter is kept rather than built
		// again.
		if (!viewless && getCardStackViewer() == null) {
			cardStackViewer = new DocumentCardStackViewer(this);
		}
	}

	/**
	 * As {@link #initDocWithFile(File, boolean, boolean, boolean, int)} in card view, with no
	 * version warning.
	 */
	public void initDocWithFile(File file, boolean checkVersion, boolean viewless) throws BadDocumentException {
		initDocWithFile(file, checkVersion, viewless, false, 0);
	}

	/**
	 * Reads the document of the file for a preview (no window shows it, errors are not shown); its
	 * pages are drawn at the given size.
	 */
	public void initDocWithFile(File file, int width, int height) throws BadDocumentException {
		initDocWithFile(file, false, true, false, 0);
		// Reached only when the read succeeded, since a failed read throws first.
		ApplWrapper.SetDocumentPreview(mWnd.getExecContext().getId(), 0, width, height);
	}

	/**
	 * Reads a publish-view file: its contents go to the window's temporary folder, the document in
	 * it is read by the engine, and the layout is given to the publish view panel.
	 */
	public void initDocWithTnspFile(File file) throws BadDocumentException {
		PublisherViewDirHandler dir = mWnd.getPublishViewPanel().getPublisherViewTempDir();
		PublishViewProgressDialog progress = new PublishViewProgressDialog(
				Application.getINSTANCE().getMainFrame(), "", "", false);
		// TI_UnzipFile answers with the codes of DocumentErrorHandler (2 version, 6 format, 7 cancelled)
		int unzipped = ZipPublisherHandler.TI_UnzipFile(file.getAbsolutePath(), dir.getAbsolutePath(), progress);
		// A nonzero status is one of the handler's codes. The exception is built silently, and the
		// dialog shows only outside a preview.
		if (unzipped != 0) {
			documentFile = file;
			BadDocumentException ex = new DocumentErrorHandler().checkError(this, unzipped, true);
			if (!mWnd.isPreview()) {
				new DocumentErrorHandler().checkError(this, unzipped);
			}
			throw ex;
		}
		String tnsName = dir.getTnsNameFromTempDir();
		// An archive holding no document counts as an invalid format. No dialog is shown for it.
		if (tnsName == null) {
			documentFile = file;
			throw new DocumentErrorHandler().checkError(this, DocumentErrorHandler.TI_DS_INVALID_FORMAT, true);
		}
		dir.setTnsFileName(tnsName);
		int ctx = mWnd.getExecContext().getId();
		// The flag stays raised while the engine reads the document and the layout is applied.
		// Both the failed read and the normal end lower it again.
		PublishViewWrapper.setOpeningPVFlag(true);
		int rc = DocumentEngine.open(ctx, dir.getAbsolutePath() + File.separator + tnsName);
		if (rc != 0) {
			PublishViewWrapper.setOpeningPVFlag(false);
			documentFile = file;
			throw new DocumentErrorHandler().checkError(this, rc, true);
		}
		DocumentEngine.setDesktopView(ctx, 1);
		documentFile = file;
		savedFile = true;
		publishView = true;
		// Unlike initDocWithFile, the engine's read-only state is not consulted here.
		readOnly = file.exists() && !file.canWrite();
		willBeReadOnly = readOnly;
		documentIntendedData.readFrom(this);
		File xml = new File(dir.getAbsolutePath() + File.separator + PublisherViewDirHandler.PUBLISHER_XML);
		// A missing or unreadable layout file does not stop the opening; the panel keeps its
		// current layout.
		if (xml.exists()) {
			try {
				String content = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
				new PublisherViewSerializer().deserialize(mWnd.getPublishViewPanel(), content);
			} catch (IOException e) {
				LOG.log(Level.WARNING, "publish view layout not read", e);
			}
		}
		PublishViewWrapper.setOpeningPVFlag(false);
		dirty = false;
		// Clearing the engine flag last also drops any change marked while the layout was applied.
		DocumentEngine.setDirty(ctx, false);
	}

	/**
	 * Makes a new document (one problem, one page) that is shown under the given name.
	 */
	public void createEmptyDocWithName(String name) throws BadDocumentException {
		// The name is set first, so initDocWithFile keeps it instead of taking the next untitled
		// number.
		untitledName = name;
		initDocWithFile(null, false, false, false, 0);
	}

	/**
	 * Reads a document file into the execution context (as the publish view does with the document
	 * kept in its temporary folder); the error dialog shows when it cannot be read.
	 */
	public int openDocument(int ctx, int width, int height, long gc, String path, boolean readOnlyFile,
			boolean studentQP) {
		// Failure is reported by the returned status, not by an exception. The document's file,
		// saved and dirty flags stay as they were.
		int rc = DocumentEngine.open(ctx, path);
		if (rc != 0) {
			new DocumentErrorHandler().checkError(this, rc);
		} else {
			ApplWrapper.SetDocumentPreview(ctx, mWnd.getDocumentMode().getDocPreview().docPreview, width, height);
			// Read only comes from the caller, not from the file.
			readOnly = readOnlyFile;
		}
		return rc;
	}

	/**
	 * Sends the window's page size to the engine and draws the document again.
	 */
	public void updateCurrentPreview(DocController wnd) {
		wnd.sendSwitchViewEvent();
		if (wnd.getCardViewer() != null) {
			wnd.getCardViewer().repaint();
		}
	}

	/**
	 * The version (0xMMmm, e.g. 0x0501 for 5.1) of a document file, 0 when it is not one.
	 */
	public static int getDocumentVersion(String path) {
		return DocumentEngine.fileVersion(path);
	}

	/**
	 * The engine's status for the version of the file (0, or a DocumentErrorHandler code).
	 */
	public int checkDocVersion(String path) {
		return DocumentEngine.checkVersion(path);
	}

	// ------------------------------------------------------------------ saving and closing

	/**
	 * The engine writes the document of the execution context to the file.
	 *
	 * @return 0, or a negative value when it could not be written
	 */
	public int saveDocumentN(long ctx, String path) {
		int rc = DocumentEngine.save(ctx, path);
		// Any status of 0 or more counts as written. The dirty flag is cleared only when the saved
		// context is this window's own.
		if (rc >= 0 && ctx == mWnd.getExecContext().getId()) {
			dirty = false;
		}
		return rc;
	}

	/**
	 * Tells the engine the document's new name and folder.
	 */
	public void syncDocDirectoryAndNameN(String name, String path) {
		// With no folder the bare name is passed on. For example, name "A.tns" in folder "/x"
		// gives "/x/A.tns".
		DocumentEngine.setPath(mWnd.getExecContext().getId(), path == null ? name : new File(path, name).getPath());
	}

	/**
	 * The engine closes the document of the execution context.
	 */
	public void finalizeDocumentN(long ctx) {
		DocumentEngine.closeDocument(ctx);
	}

	/**
	 * Tells the engine how the document is shown (0 card view, 1 publish view, 2 student poll).
	 */
	public void setDesktopViewN(long ctx, int view) {
		DocumentEngine.setDesktopView(ctx, view);
	}

	/**
	 * Saves the document (asking for a file when it has none).
	 *
	 * @return true when it was saved
	 */
	public boolean save() {
		return save(true);
	}

	/**
	 * Saves the document; without the dialog a document with a file is written at once.
	 *
	 * @return true when it was saved
	 */
	public boolean save(boolean withDialog) {
		// A document without a file always goes through the handler, even when no dialog is
		// wanted.
		if (!withDialog && documentFile != null) {
			int rc = saveDocumentN(mWnd.getExecContext().getId(), documentFile.getAbsolutePath());
			if (rc >= 0) {
				// A failed write leaves savedFile as it was.
				savedFile = true;
			}
			return rc >= 0;
		}
		return new SaveDocumentHandler(this).saveDocument();
	}

	/**
	 * Closes the document, asking first whether a changed document is to be saved.
	 *
	 * @param fromDialog
	 *            called from the save-as dialog: no question is asked
	 * @return false when the user cancelled
	 */
	public boolean close(boolean fromDialog) {
		// Previews and student polls close without asking, even when changed. A cancelled question
		// leaves the document open in the engine.
		if (!fromDialog && isDirty() && !mWnd.isPreview() && !mWnd.isStudentQP()) {
			if (!new SaveDocumentHandler(this).askToSaveUponCloseAndSaveIfNecessary()) {
				return false;
			}
		}
		// The Java side is released before the engine closes the document.
		closeHelper();
		finalizeDocumentN(mWnd.getExecContext().getId());
		return true;
	}

	/**
	 * Releases what the Java side holds for the document.
	 */
	public void closeHelper() {
		if (cardStackViewer != null) {
			cardStackViewer.shutdown();
			cardStackViewer = null;
		}
	}

	// ------------------------------------------------------------------ pages

	/** The number of the current problem. */
	public int getProblemId() {
		return DocProperty.getProperty(mWnd.getExecContext().getId(), 2);
	}

	/** The number of the current page in its problem. */
	public int getPageId() {
		return DocProperty.getProperty(mWnd.getExecContext().getId(), 3);
	}

	/** The page's id when it belongs to aggregated (class) data, else empty. */
	public String getAggregatedDataId() {
		return "";
	}

	/** The publish view's calls to forget the last page shown: the engine keeps no such page here. */
	public void resetOldCardnumber() {
	}

	/** Goes to a page (overall number) in the publish view. */
	public void goToPVCard(int card) {
		goToCard(card);
	}

	/** Goes to a page (overall number) without the publish view selecting it. */
	public void noVisibleGoToPVCard(int card) {
		ApplWrapper.DoCommand(mWnd.getExecContext().getId(), 2008, card);
	}

	/** Goes to a page (overall number). */
	public void goToCard(int card) {
		ApplWrapper.DoCommand(mWnd.getExecContext().getId(), 2036, card);
	}

	/** Clears the undo and redo steps of the document. */
	public void clearActionStack() {
		DocumentEngine.clearUndo(mWnd.getExecContext().getId());
	}

	// ------------------------------------------------------------------ names and files

	public File getDocumentFile() {
		return documentFile;
	}

	public void setDocumentFile(File file) {
		documentFile = file;
	}

	/** The file name, or the untitled name of a document without a file. */
	public String getDocumentFileName() {
		// Null when the document has neither a file nor an untitled name.
		return documentFile != null ? documentFile.getName() : untitledName;
	}

	/** The name shown on the tab: the file name without its extension. */
	public String getDocumentTitle() {
		String name = getDocumentFileName();
		if (name == null) {
			return "";
		}
		int dot = name.lastIndexOf('.');
		// dot > 0 keeps a name that starts with its only dot whole, and untitled names are never
		// cut. For example, "Test.tns" gives "Test", while ".tns" stays ".tns".
		return (documentFile != null && dot > 0) ? name.substring(0, dot) : name;
	}

	/** The full path of the file, or the title of a document without a file. */
	public String getFilePath() {
		return documentFile != null ? documentFile.getAbsolutePath() : getDocumentTitle();
	}

	/** The folder of the file, or null. */
	public String getCurrDocPath() {
		// getAbsoluteFile comes first, so a bare relative name still yields the working folder.
		return (documentFile != null && documentFile.getAbsoluteFile().getParent() != null)
				? documentFile.getAbsoluteFile().getParent()
				: null;
	}

	/** A name for a new document: Document1, Document2, ... */
	public String getNextUntitledDocumentName() {
		// Each call takes a fresh number from the application, so calling it only to read a name
		// skips a number.
		return MessageUtils.formatMessage("document.untitledName", Application.getINSTANCE().getNextUntitledDocNumber());
	}

	/** The save handler's hook for the engine's saveable: the engine stand-in saves without one. */
	public void setNspireSaveable(NspireSaveable saveable) {
	}

	// ------------------------------------------------------------------ flags

	public boolean isSavedFile() {
		return savedFile;
	}

	public void setSavedFile(boolean saved) {
		savedFile = saved;
		// Marking the document saved clears both dirty flags. Marking it unsaved leaves them
		// alone.
		if (saved) {
			setDirty(false);
		}
	}

	/** True when the document changed since it was opened or saved. */
	public boolean isDirty() {
		// Either flag counts, so a change the engine alone recorded still shows.
		return dirty || DocumentEngine.isDirty(mWnd.getExecContext().getId());
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
		// Keeps the engine in step, because clearing only the Java flag would leave isDirty true.
		DocumentEngine.setDirty(mWnd.getExecContext().getId(), dirty);
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/** True when the user wants the file to be read only once it is saved. */
	public boolean isSetWillBeReadOnly() {
		return willBeReadOnly;
	}

	public void setWillBeReadOnly(boolean willBeReadOnly) {
		this.willBeReadOnly = willBeReadOnly;
	}

	public boolean isDocFromHandheld() {
		return docFromHandheld;
	}

	public boolean isPublishView() {
		// True when the file was read as publish view or the window is in publish view.
		return publishView || mWnd.isPublishView();
	}

	public boolean isReview() {
		return mWnd.isReview();
	}

	// ------------------------------------------------------------------ window, views, settings

	public DocController getWnd() {
		return mWnd;
	}

	public TIDocumentDesktopViewer getCardViewer() {
		return mWnd.getCardViewer();
	}

	/** The page sorter of the document, or null when none is shown. */
	public CardStackViewer getCardStackViewer() {
		return cardStackViewer;
	}

	public DocumentIntendedData getDocumentIntendedData() {
		return documentIntendedData;
	}

	public void setDocumentIntendedData(DocumentIntendedData data) {
		// Also gives the size to the engine and redraws the pages. intendedSize is left as it was.
		documentIntendedData = data;
		data.updateDocumentIntendedSize(this, true);
	}

	/** The card stack size: 3 handheld, 4 computer. */
	public int getIntendedSize() {
		return intendedSize;
	}

	/** Sets the card stack size (3 handheld, 4 computer) and the matching page size. */
	public void setIntendedSize(int size) {
		intendedSize = size;
		// Any size other than 3 gives computer pages.
		if (size == HH_SIZE) {
			documentIntendedData.setDocumentIntendedData(320, 217, 96.0f);
		} else {
			documentIntendedData.setDocumentIntendedData(640, 434, 131.95876f);
		}
	}

	public boolean isHHIntendedSize() {
		return documentIntendedData.getSizeSte() == DocumentIntendedData.SizeState.HHSize;
	}

	/** Keeps the document's settings (the engine has them through SetDocumentSettings). */
	public void setDocumentSettings(Settings settings) {
		// A null settings value is ignored.
		if (settings != null) {
			DocumentEngine.keepSettings(mWnd.getExecContext().getId(), settings);
		}
	}
}
