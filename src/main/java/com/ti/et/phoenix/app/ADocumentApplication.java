package com.ti.et.phoenix.app;

import com.ti.education.utils.files.FileUtilsGen;
import com.ti.et.phoenix.app.controller.ADocumentActionManager;
import com.ti.et.phoenix.app.controller.DocViewerManager;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.StudentQPDocController;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.exceptions.BadDocumentException;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.jni.GrContext;
import com.ti.et.phoenix.publisher.model.ZipPublisherHandler;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.UserPropertyManagement;
import com.ti.et.userPropertyManagement.implementation.IUserPropertyManagement;

import java.awt.Rectangle;
import java.io.File;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * Abstract document application class used by which all document applications
 * should extend
 *
 */
public abstract class ADocumentApplication extends AbstractApplication
		implements IDocumentApplication {

	/**
	 * Windows and documents are kept in separate lists; a document is looked up through its
	 * window, so a document added here without a window is invisible to the file lookups below.
	 */
	protected Vector<DocController> mWindows;
	protected Vector<Document> mDocuments;
	// the document context being executed by the application
	// in the current execution context
	private GrContext currentDocContext;

	// handheld scaling factor
	protected double mHandheldScale = 1.5;

	// boldness value
	protected double mBoldnessValue = 1.5;

	/**
	 * Card stack size handed to every new document; updateIntendedPageSize sets it to 4 for
	 * "computer" and 3 otherwise.
	 */
	private int intendedSize = 3;

	private static final Logger LOG = Logger
			.getLogger(ADocumentApplication.class.getName());

	public ADocumentApplication() {
		mWindows = new Vector<>();
		mDocuments = new Vector<>();
	}

	@Override
	public void removeDocument(Document doc) {
		if (doc != null)
			mDocuments.remove(doc);
	}

	@Override
	public synchronized void removeWindow(DocController wnd) {
		if (wnd != null)
			mWindows.remove(wnd);
	}

	@Override
	public void addDocument(Document doc) {
		if (doc != null) {
			mDocuments.add(doc);
		}
	}

	@Override
	public synchronized void addWindow(DocController wnd) {
		if (wnd != null) {
			mWindows.add(wnd);
		}
	}

	@Override
	public void setCurrentDocContext(GrContext context) {
		currentDocContext = context;
	}

	@Override
	public GrContext getCurrentDocContext() {
		if (currentDocContext == null) {
			// Created lazily with id 0 and temporary graphics so callers always get a non-null
			// context, even before any document has run.
			currentDocContext = new GrContext(0);
			currentDocContext.setGraphics(GrContext.createTempGraphics());
		}

		return currentDocContext;
	}

	@Override
	public synchronized Document getDocumentForFile(File openFile) {
		if (null == openFile) {
			return null;
		}

		// Only saved documents match, and File.equals compares paths as written, so the same file
		// reached through a different relative or absolute spelling is not found here.
		for (DocController currDocController : mWindows) {
			Document currDoc = currDocController.getDocument();

			if (currDoc != null && currDoc.getDocumentFile() != null
					&& currDoc.isSavedFile()) {
				if (currDoc.getDocumentFile().equals(openFile)) {
					return currDoc;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the saved document whose file has the same absolute path as
	 * the given file
	 */
	public synchronized Document getDocumentForFileComparePath(File openFile) {
		if (null == openFile) {
			return null;
		}
		for (DocController currDocController : mWindows) {
			Document currDoc = currDocController.getDocument();
			if (currDoc != null && currDoc.getDocumentFile() != null
					&& currDoc.isSavedFile()) {
				// Compares absolute paths, so relative and absolute forms of one path match, but
				// symbolic links or ".." segments still do not.
				if (currDoc.getDocumentFile().getAbsolutePath()
						.equals(openFile.getAbsolutePath())) {
					return currDoc;
				}
			}
		}
		return null;
	}

	@Override
	public synchronized DocController getNspireWindowForFile(File openFile) {
		if (null == openFile) {
			return null;
		}

		for (DocController currDocController : mWindows) {
			Document currDoc = currDocController.getDocument();

			if (currDoc != null) {
				// Canonical paths resolve links and ".." segments; getCanonicalFile can throw
				// IOException, which is logged and the search goes on with the next window.
				try {
					if (currDoc.getDocumentFile() != null
							&& currDoc.getDocumentFile().getCanonicalFile()
									.equals(openFile.getCanonicalFile())) {
						return currDocController;
					}
				} catch (Exception e) {
					LOG.log(Level.SEVERE,
							"Either "
									+ currDoc.getDocumentFile()
											.getAbsolutePath()
									+ ",\nor "
									+ openFile.getAbsolutePath()
									+ "\ncould not be accessed, the path may use an unknown format "
									+ "or you may not have read access permision to the file.");
				}
			}
		}
		return null;
	}

	@Override
	public synchronized Vector<DocController> getWindows() {
		return mWindows;
	}

	@Override
	public synchronized void setWindows(Vector<DocController> windows) {
		mWindows = windows;
	}

	@Override
	public synchronized String getPrevWindow(String windName) {
		String wndName = null;
		// The loop does not stop on a match, so with duplicate names the last match wins; the
		// first window wraps round to the last one, and a single window returns its own name.
		for (int i = 0; i < mWindows.size(); i++) {
			DocController target = mWindows.get(i);
			DocController prevDoc = null;

			if (target.getName().equals(windName)) {
				if (i - 1 < 0) {
					prevDoc = mWindows.lastElement();
				} else {
					prevDoc = mWindows.get(i - 1);
				}
				if (prevDoc != null) {
					wndName = prevDoc.getName();
				}
			}
		}
		return wndName;
	}

	@Override
	public synchronized String getNextWindow(String windName) {
		String wndName = null;
		for (int i = 0; i < mWindows.size(); i++) {
			DocController target = mWindows.get(i);
			DocController nextDoc = null;

			if (target.getName().equals(windName)) {
				// The last window wraps round to the first one; an unknown name returns null.
				if ((i + 1) == mWindows.size()) {
					nextDoc = mWindows.firstElement();
				} else {
					nextDoc = mWindows.get(i + 1);
				}
				if (nextDoc != null) {
					wndName = nextDoc.getName();
				}
			}
		}
		return wndName;
	}

	@Override
	public synchronized DocController getWindowFromName(String windName) {
		if (windName == null)
			return null;

		for (DocController target : mWindows) {
			if (target.getName().equals(windName)) {
				return target;
			}
		}
		return null;
	}

	@Override
	public synchronized int getWindowCount() {
		return mWindows.size();
	}

	@Override
	public int getDocumentCount() {
		return mDocuments.size();
	}

	@Override
	public abstract void saveAppDocModeToPrefFile(DocController docWnd);

	@Override
	public DocViewerManager getDocViewerManager() {
		return null;
	}

	/**
	 * Check if file already opened
	 * 
	 * @param fileToCheck
	 * @return true if already opened
	 */
	public boolean checkFileAlreadyOpen(File fileToCheck) {
		boolean alreadyOpen = false;
		Document testDoc = getDocumentForFileComparePath(fileToCheck);
		if (null != testDoc) {
			alreadyOpen = true;
		}
		return alreadyOpen;
	}

	/**
	 * Forces reloading of the fileToForce
	 * 
	 * @param fileToForce
	 *            The file to reopen
	 * @return true if document opened successfully
	 */
	public boolean forceReopenDocument(File fileToForce) {
		// Looked up before anything is closed so the window count still includes the document
		// being replaced.
		Document aDoc = getDocumentForFileComparePath(fileToForce);
		int winCount = getWindows().size();

		// The already-open check and the aDoc lookup both compare absolute paths, so they agree
		// on how the path is written.
		if (checkFileAlreadyOpen(fileToForce)) {
			aDoc.getWnd().close(true);
		}
		boolean success = openDocument(fileToForce);
		// this is just a special case where we need to close the blank doc.
		if (success) {
			// With a single window before reopening, that window may be an untouched unsaved blank
			// document, which is closed once the real file has opened.
			if (winCount == 1) {
				DocController currCntrl = getWindows().get(0);
				Document currDoc = currCntrl.getDocument();
				if (currDoc != null && !currDoc.isDirty()
						&& !currDoc.isSavedFile()) {
					currDoc.getWnd().close();
				}
			}
		}
		return success;
	}

	@Override
	public boolean openDocument(File newFile) {
		// Files with a TI publisher header open in desktop mode 1, everything else in mode 0.
		if (ZipPublisherHandler.isTIPUBHeaderFile(newFile.getAbsolutePath()))
			return openDocument(newFile, false, false, 1);
		else {
			return openDocument(newFile, false, false, 0);
		}
	}

	/**
	 * open document in the given desktop mode
	 * 
	 * @param newFile
	 * @param preferedDesktopMode
	 * @return true if document opened successfully
	 */
	public boolean openDocument(File newFile, int preferedDesktopMode) {
		return openDocument(newFile, false, false, preferedDesktopMode);
	}

	@Override
	public synchronized boolean openDocument(File newFile, boolean isNew,
			boolean viewless, int preferedDesktopMode) {
		return openDocument(newFile, isNew, viewless, false,
				preferedDesktopMode);
	}

	/**
	 * open document
	 * 
	 * @param newFile
	 * @param isNew
	 * @param viewless
	 * @param preferedDesktopMode
	 * @param icon
	 * 
	 * @return true if document opened successfully
	 */
	public synchronized boolean openDocument(File newFile, boolean isNew,
			boolean viewless, int preferedDesktopMode, Icon icon) {
		return openDocument(newFile, isNew, viewless, false, false,
				preferedDesktopMode, icon);
	}

	/**
	 * open document
	 * 
	 * @param newFile
	 * @param isNew
	 * @param viewless
	 * @param isEmbed
	 * @param preferedDesktopMode
	 * 
	 * @return true if document opened successfully
	 */
	public synchronized boolean openDocument(File newFile, boolean isNew,
			boolean viewless, boolean isEmbed, int preferedDesktopMode) {
		return openDocument(newFile, isNew, viewless, isEmbed, false,
				preferedDesktopMode, null);
	}

	/**
	 * openDocument
	 * 
	 * @param newFile
	 * @param isNew
	 * @param viewless
	 * @param isEmbed
	 * @param isStudentQP
	 * @param preferedDesktopMode
	 * @param icon
	 * 
	 * @return true if document opened
	 */
	public synchronized boolean openDocument(File newFile, boolean isNew,
			boolean viewless, boolean isEmbed, boolean isStudentQP,
			int preferedDesktopMode, Icon icon) {
		if (newFile != null) {
			// An already open document is only brought to the front; the method then returns false
			// because nothing new was opened.
			Document currentDoc = getDocumentForFile(newFile);
			if (currentDoc != null) {
				// Activate current wnd since doc was found
				final DocController wnd = currentDoc.getWnd();
				if (wnd != null) {
					wnd.getDocumentDesktopView().setCurrentDocDesktopView(
							preferedDesktopMode);
					wnd.activate();
					// Activation of the viewer is deferred to the event thread, and the window may
					// have closed by the time the runnable runs, hence the closed check.
					SwingUtilities.invokeLater(new Runnable() {

						public void run() {
							if (wnd.isClosed()) {
								LOG.warning("not activating doc for closed wnd: "
										+ wnd.getName());
								return;
							}
							getDocViewerManager().getActiveDocViewer()
									.setActiveDocument(wnd.getName());
							if (wnd.getDocumentMode() != null) {
								if (wnd.getDocumentMode().isDeviceMode()
										&& !wnd.getDocumentMode()
												.isInPageView()) {
									ApplWrapper.switchToPageView();
								}
							}

						}
					});
					getMainFrame().toFront();
					return false;
				}
			}
		}

		// workaround for the case that fonts are not available even when TNS
		// is closed
		if (newFile != null) {
			GrContext.waitForFonts();
		}

		// Document not found create a new one...
		final DocController docWnd = isStudentQP ? new StudentQPDocController(
				this, icon) : new DocController(this, viewless, icon);
		docWnd.getDocumentDesktopView().setCurrentDocDesktopView(
				preferedDesktopMode);
		docWnd.setCardViewer();
		final Document doc = getNewDocument(this, docWnd, isNew);

		// Must be set before the document is initialised from the file below.
		doc.setIntendedSize(intendedSize);

		if (getName().equals("review")) {
			docWnd.setReview(true);
		}
		try {
			// Mode 1 with a file takes the tnsp path; mode 1 with no file falls through to the TNS
			// path.
			if (preferedDesktopMode == 1 && newFile != null) {
				openTNSPDocument(doc, newFile, docWnd);
			} else {
				openTNSDocument(doc, newFile, docWnd, isEmbed,
						preferedDesktopMode);
			}

			SwingUtilities.invokeLater(new Runnable() {

				public void run() {
					if (docWnd.isClosed()) {
						LOG.warning("not activating doc for closed wnd: "
								+ docWnd.getName());
						return;
					}
					getDocViewerManager().getActiveDocViewer()
							.setActiveDocument(docWnd.getName());
					if (docWnd.getDocument().getCardStackViewer() != null) {
						docWnd.getDocument().getCardStackViewer()
								.getCardStackTree()
								.scrollRectToVisible(new Rectangle(0, 0, 0,
										0));
					}
				}
			});

			LOG.finest("Opened document " + doc.getDocumentFileName());
		} catch (BadDocumentException e) {

			// On failure the controller has not been registered, so it is marked closed and
			// cleaned up here, and any card tree already built is shut down.
			LOG.warning("Error Opening Document");

			// and release win controller
			docWnd.setClosed(true);
			docWnd.cleanUp();

			// shut down the tree by firing a document close
			if (doc.getCardStackViewer() != null) {
				doc.getCardStackViewer().shutdown();
			}

			return false;
		}

		getMainFrame().toFront();

		return true;
	}

	/**
	 * Opens the given document in mode TNS
	 * 
	 * @param doc
	 *            The document to open
	 * @param newFile
	 *            The file to open if any
	 * @param docWnd
	 *            The associated document window
	 * @param isEmbed
	 *            The embed state of the document
	 * @throws BadDocumentException
	 */
	public void openTNSDocument(Document doc, File newFile,
			DocController docWnd, boolean isEmbed, int preferedDesktopMode)
			throws BadDocumentException {
		doc.initDocWithFile(newFile, true, false, isEmbed, preferedDesktopMode);

		// Activate win before opening doc..
		addWindow(docWnd);
		addDocument(doc);
		docWnd.setDocument(doc);
		docWnd.activate();
		docWnd.open();
		docWnd.getDocumentMode().adjustViewModeOpenedDoc(false);// false -- from
																// opening doc

		getDocViewerManager().getActiveDocViewer().addDocWnd(docWnd);
		// Force the preview to be updated
		doc.updateCurrentPreview(docWnd);

		// Desktop mode 1 moves keyboard focus to the card viewer.
		if (preferedDesktopMode == 1) {
			docWnd.getCardViewer().requestFocus();
		}
	}

	/**
	 * Opens the given document from a tnsp file
	 */
	public void openTNSPDocument(Document doc, File newFile,
			DocController docWnd) throws BadDocumentException {

		doc.initDocWithTnspFile(newFile);

		// Activate win before opening doc..
		addWindow(docWnd);
		addDocument(doc);
		docWnd.setDocument(doc);

		docWnd.activateForPublishView();
		docWnd.open();

		getDocViewerManager().getActiveDocViewer().addDocWnd(docWnd);

		// Send switch/enter event.
		docWnd.sendSwitchViewEventOpeningTNSPFile();
		docWnd.getCardViewer().requestFocus();
	}

	/**
	 * Creates a viewless document and controller from a file for use when we
	 * just want to modify or read from the control w/o a view. The controller
	 * is not added to the vector of controllers and is just passed back to the
	 * caller
	 * 
	 * @param file
	 * @return
	 * @throws BadDocumentException
	 */
	public DocController openViewlessDoc(File file)
			throws BadDocumentException {

		/**
		 * Need to get the current execution context before creating the new
		 * doc. The current execution context will be modified once the new
		 * document is created and be reinstantiated after execution context in
		 * the creation of a doc has changed, otherwise, the current content is
		 * not the one the user intended to execute for.
		 */
		long ec = ApplWrapper.getCurrentExecutionContextN();
		// 1 when the file has the tnsp extension, 0 otherwise
		int docType = (MessageUtils
				.lookupMessage("documentOpenDialog.fileFilter.0003Ext").equals(FileUtilsGen
				.getExtension(file.getName()))) ? 1
				: 0;

		// Viewless controller, never added to mWindows, so the file lookups in this class do not
		// see it.
		DocController oneDocController = new DocController(this, true, null);

		oneDocController.getDocumentDesktopView().setCurrentDocDesktopView(
				docType);
		oneDocController.setCardViewer();
		try {
			Document doc = getNewDocument(this, oneDocController, false);

			if (docType == 1) {
				doc.initDocWithTnspFile(file);
			} else {
				// true for viewless, false for isEmbed
				doc.initDocWithFile(file, true, true, false, docType);
			}
			oneDocController.setDocument(doc);
		} finally {
			// restore ec
			ApplWrapper.setCurrentExecutionContextN(ec);
		}

		return oneDocController;
	}

	@Override
	public IDocFocusManager focusManager() {
		return (IDocFocusManager) getFocusManager();
	}

	@Override
	public ADocumentActionManager actionManager() {
		return (ADocumentActionManager) getActionManager();
	}

	/**
	 * getNspireWndFromExecContextId
	 * 
	 * @param execContextId
	 * 
	 * @return the controller with the given execution context id, or null
	 */
	@Override
	public synchronized DocController getNspireWndFromExecContextId(long execContextId) {
		for (DocController target : mWindows) {
			if (target.getExecContext().getId() == execContextId) {
				return target;
			}
		}
		return null;
	}

	@Override
	public double getHandheldScalingValue() {
		return mHandheldScale;
	}

	/**
	 * setHandheldScalingValue
	 * 
	 * @param scale
	 */
	@Override
	public void setHandheldScalingValue(double scale) {
		mHandheldScale = scale;
	}

	@Override
	public double getNormalBoldnessValue() {
		return mBoldnessValue;
	}

	/**
	 * setNormalBoldness
	 * 
	 * @param normalBoldness
	 */
	@Override
	public void setNormalBoldnessValue(double normalBoldness) {
		mBoldnessValue = normalBoldness;
	}

	@Override
	public boolean getAppDocMode() {
		return false;
	}

	@Override
	public synchronized boolean isFileOpen(File newFile) {
		if (null == newFile) {
			return false;
		}

		for (DocController currDocController : mWindows) {
			if (currDocController != null) {
				Document currDoc = currDocController.getDocument();
				if (null != currDoc && currDoc.getDocumentFile() != null
						&& currDoc.getDocumentFile().equals(newFile)) {
					// In the "myfiles" perspective a file counts as open only if its window is the
					// focused one; in other perspectives only if it is not the focused one.
					if (getParentApp().getMainFrame().getPerspectiveManager()
							.getCurrentPerspectiveKey().equals("myfiles")) {
						if (focusManager().getCurrentDocController() == currDoc
								.getWnd()) {
							return true;
						}
					} else {
						if (focusManager().getCurrentDocController() != currDoc
								.getWnd()) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Return a new doc with the given controller
	 * 
	 * @param app
	 * @param docWnd
	 * @param isNew
	 * @return
	 */
	public Document getNewDocument(ADocumentApplication app,
			DocController docWnd, boolean isNew) {
		return new Document(app, docWnd, isNew);
	}

	public synchronized boolean openBlankDocumentWithName(final String docName) {

		if (docName == null) {
			return false;
		}

		// Document not found create a new one...
		final DocController docWnd = new DocController(this, false);
		docWnd.setCardViewer();
		final Document doc = new Document(this, docWnd, false);

		try {
			doc.createEmptyDocWithName(docName);

			// Activate win before opening doc..
			addWindow(docWnd);
			addDocument(doc);
			docWnd.setDocument(doc);
			docWnd.activate();
			docWnd.open();
			docWnd.getDocumentMode().adjustViewModeOpenedDoc(false);// false --
																	// from
																	// opening
																	// doc

			// Getting Docuemnt Viewer
			getDocViewerManager().getActiveDocViewer().addDocWnd(docWnd);
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {
					if (docWnd.isClosed()) {
						LOG.warning("not activating doc for closed wnd: "
								+ docWnd.getName());
						return;
					}
					getDocViewerManager().getActiveDocViewer()
							.setActiveDocument(docWnd.getName());

					if (docWnd.getDocument().getCardStackViewer() != null) {
						docWnd.getDocument().getCardStackViewer()
								.getCardStackTree()
								.scrollRectToVisible(new Rectangle(0, 0, 0,
										0));
					}
				}
			});
		} catch (BadDocumentException e) {
			LOG.warning("Error Opening Document");
			// and release win controller
			docWnd.setClosed(true);
			docWnd.cleanUp();
			if (doc.getCardStackViewer() != null) {
				doc.getCardStackViewer().shutdown();
			}
			return false;
		}

		LOG.finest("Opened document " + doc.getDocumentFileName());

		getMainFrame().toFront();
		return true;
	}

	/**
	 * Checks whether any of the widget slots of the given page holds a
	 * question widget.
	 * 
	 * @param execId
	 * @param pageIndex
	 * @param templateId
	 * @return true if a question widget was found in the page
	 */
	public boolean isQuestionInPage(long execId, int pageIndex, int templateId) {
		boolean hasQuestion = false;
		int cardIndex = DocProperty.getOverallCardIndex(execId, pageIndex,
				templateId);

		// Widget slots are numbered 1 to 4; the first non-null guid is enough.
		for (int j = 1; j <= 4; j++) {
			String widgetGuid = ApplWrapper.getC1WidgetGuid(execId, cardIndex,
					j);
			if (widgetGuid != null) {
				hasQuestion = true;
				break;
			}
		}
		return hasQuestion;
	}

	/**
	 * Set desired card stack size
	 * 
	 * @param intendedSize
	 */
	public void setIntendedSize(int intendedSize) {
		this.intendedSize = intendedSize;
	}

	/**
	 * Return selected card size
	 * 
	 * @return The selected card size
	 */
	public int getIntendedSize() {
		return intendedSize;
	}

	/**
	 * Update desired card size.
	 */
	public void updateIntendedPageSize() {
		String size = UserPropertyManagement
				.getUserProperty("defaultPageSize");

		if (size == null) {
			// The default is stored back so later calls read the same value.
			size = (ProductConfig.isLaptopEnabled()) ? "computer" : "handheld";
			UserPropertyManagement.setUserProperty("defaultPageSize", size);
		}

		if (size.equalsIgnoreCase("computer")) {
			setIntendedSize(4);
		} else {
			setIntendedSize(3);
		}
	}

	protected void loadScalingSaved(IUserPropertyManagement prefs) {
		// Get the scaling from the prop file,
		// falling back to the current value
		double spScaling = mHandheldScale;
		Double sps = spScaling;

		try {
			String pref = null;

			if (null == prefs) {
				pref = UserPropertyManagement.getUserProperty("handheldScale");
			} else {
				pref = prefs.getUserProperty("handheldScale");
			}

			sps = Double.parseDouble(pref);

			// The limits are percentages, so a maximum of 300 allows a saved value up to 3.0;
			// out-of-range values keep the current scale.
			if (null == sps
					|| getMinHandheldScaling() / 100 > sps
					|| getMaxHandheldScaling() / 100 < sps) {
				sps = spScaling;
			}
		} catch (Exception e) {
			sps = spScaling;
		}

		setHandheldScalingValue(sps.doubleValue());
	}

	protected void loadBoldnessSaved(IUserPropertyManagement prefs) {
		// Get the boldness from the prop file,
		// falling back to the current value
		double spBoldness = mBoldnessValue;
		Double spb = spBoldness;

		try {
			String pref = null;

			if (null == prefs) {
				pref = UserPropertyManagement.getUserProperty("boldness");
			} else {
				pref = prefs.getUserProperty("boldness");
			}

			spb = Double.parseDouble(pref);

			// Same percentage range check as scaling: a minimum of 50 means the saved value must
			// be at least 0.5.
			if (null == spb || getMinBoldness() / 100 > spb
					|| getMaxBoldness() / 100 < spb) {
				spb = spBoldness;
			}
		} catch (Exception e) {
			spb = spBoldness;
		}

		setNormalBoldnessValue(spb.doubleValue());
	}
}
