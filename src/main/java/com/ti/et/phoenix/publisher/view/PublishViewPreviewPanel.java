package com.ti.et.phoenix.publisher.view;

import com.ti.et.nspirews.view.NspireFocusManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentClosedEvent;
import com.ti.et.phoenix.document.controller.DocumentListenerInterface;
import com.ti.et.phoenix.document.controller.DocumentMode;
import com.ti.et.phoenix.document.controller.DocumentOpenedEvent;
import com.ti.et.phoenix.document.controller.ExecutionContext;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.exceptions.BadDocumentException;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.utils.GuiUtils;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.TIFileChooser;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Preview panel for TNS documents.
 */
public class PublishViewPreviewPanel extends JPanel implements
		DocumentListenerInterface {

	private static final long serialVersionUID = -5835305750681464882L;

	/** logger object */
	private static final Logger LOG = Logger
			.getLogger(PublishViewPreviewPanel.class.getName());

	/** Constant for preview size */
	public static final int DEFAULT_PREVIEW_WIDTH = 200;
	/** Constant for preview size */
	public static final int DEFAULT_PREVIEW_HEIGHT = 150;
	/** Constant for preview size */
	public static final int STARTER_PREVIEW_WIDTH = 240;
	/** Constant for preview size */
	public static final int STARTER_PREVIEW_HEIGHT = 180;

	/** Constant for TNS card width */
	public static final int DEFAULT_CARD_WIDTH = 320;
	/** Constant for TNS card height */
	public static final int DEFAULT_CARD_HEIGHT = 217;

	private JScrollPane scroll;

	/** Panel where the file panels are displayed */
	private JPanel cardPreviewPanel;

	/** browse panel holding the file chooser */
	private BrowsePanel browsePanel;

	/** application reference */
	private IDocumentApplication app;

	/** document controller reference, use this to open a file */
	private DocController mWnd;

	/** execution context of the previewed document */
	private ExecutionContext previewExecContext;

	private Document document;

	/** tns path name */
	private String tnsPath;

	/** tns file name */
	private String tnsName;

	/**
	 * Constructor
	 * 
	 * @param app
	 */
	public PublishViewPreviewPanel(IDocumentApplication app) {
		this.app = app;

		setName("gadget.nspireDocuments");

		this.setLayout(new BorderLayout());

		browsePanel = new BrowsePanel(this, true);
		TIFileChooser chooser = browsePanel.getChooser();
		String s = MessageUtils
				.lookupMessage("documentOpenDialog.fileFilter.ext");
		chooser.addFilter(MessageUtils.lookupMessage("documentOpenDialog.fileFilter.desc"), s);
        chooser.setSelectedDirectory(new File(PlatformManagement
            .getApplicationDocumentsFolder()
            + File.separator
            + MessageUtils.lookupMessage("app.gettingStarted.relocate.folder"))
            .getAbsolutePath());
		

		add(browsePanel.createBrowsePanel(), BorderLayout.NORTH);

		JPanel filesPane = createFilesPanel();
		add(filesPane, BorderLayout.CENTER);

	}

	private JPanel createFilesPanel() {
		cardPreviewPanel = new JPanel();
		cardPreviewPanel.setLayout(new BorderLayout());
		return cardPreviewPanel;
	}

	/**
	 * Triggers the creation of the preview thumbnails. This is called whenever
	 * a document is selected in the document list.
	 */
	public void updateCardsPreview(String pathTns) {

		// The panel previews one document at a time; while one is open (document not null) further
		// requests are ignored until closeCurrentDocument clears it.
		if (document == null) {
			Application.getINSTANCE().setWaitCursor();
		} else {
			return;
		}
		// Kept so that documentChanged can rebuild the preview for the same path.
		tnsPath = pathTns;

		NspireFocusManager focusManager = (NspireFocusManager) Application
				.getINSTANCE().getApp().getFocusManager();

		// Re-register so this panel is registered only once
		focusManager.getDocumentListenerIterator()
				.removeDocumentListenerInterface(this);
		focusManager.getDocumentListenerIterator()
				.addDocumentListenerInterface(this);

		// Old thumbnails are dropped before loading, so a path that is not a regular file leaves
		// the panel empty.
		cardPreviewPanel.removeAll();

		File f = new File(pathTns);

		// fill in file properties
		if (f.isFile()) {

			// This replaces mWnd and document; a non-file path skips it, so mWnd is only used
			// after this call.
			openDocumentForPreview(f);
			if (document == null) {
				Application.getINSTANCE().setDefaultCursor();
				return;
			}

			DocumentMode dm = mWnd.getDocumentMode();
			ExecutionContext context = mWnd.getExecContext();
			// The preview context is switched out of desktop mode before the view switch event is
			// sent, and device mode is then turned off.
			PublishViewWrapper.setDesktopMode(context.getId(), 0);

			mWnd.sendSwitchViewEvent();
			dm.setDeviceMode(false);
			// Read after the view switch, because addThumbnails and closeCurrentDocument both use
			// this context's id.
			previewExecContext = mWnd.getExecContext();
			addThumbnails(f.getName());

		}
		// Reached on both the file and the non-file path, so the wait cursor set above is always
		// cleared.
		Application.getINSTANCE().setDefaultCursor();
	}

	/**
	 * Creates the thumbnail preview for the cards of the opened TNS file.
	 */
	private void addThumbnails(String fileName) {

		JPanel details = new JPanel(new BorderLayout());

		JLabel l = new JLabel(fileName);
		l.setFont(l.getFont().deriveFont(Font.BOLD, 14.0F));
		l.setIcon(GuiUtils.createImageIcon("TNS_Doc16.png"));

		JPanel header = new JPanel(new BorderLayout());
		header.add(l, BorderLayout.NORTH);

		JPanel pane = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// Add the pages

		// Card index is counted across all pages
		int pageTop = 0;
		int posY = 0;
		// Card indexes run across all pages: with 3 cards on page 1 and 2 on page 2, the indexes
		// are 1,2,3 and then 4,5.
		int index = 0;

		// A page count of zero or less adds no pages, and only the file name header is shown.
		int pages = DocProperty.getProperty(previewExecContext.getId(), 5);
		for (int page = 1; page <= pages; page++) {
			index = pageTop;
			int pageCardCount = DocProperty.getProperty(
					previewExecContext.getId(), page, 6);
			for (int cardPos = 1; cardPos <= pageCardCount; cardPos++) {
				index++;
				PreviewThumbnail ref;
				ref = new PreviewThumbnail(previewExecContext, index, mWnd,
						cardPos, page);

				gbc = new GridBagConstraints();
				// The first card of a page spans both columns; later cards sit right-aligned in
				// the second column. Each card gets its own row.
				if (cardPos == 1) {
					gbc.gridx = 0;
					gbc.gridwidth = 2;
				} else {
					gbc.gridx = 1;
					gbc.anchor = GridBagConstraints.EAST;
				}
				gbc.gridy = posY++;

				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.insets = new Insets(10, 10, 10, 10);

				pane.add(ref, gbc);
			}
			// Adds the top position for next page
			pageTop += pageCardCount;
		}

		details.add(header, BorderLayout.NORTH);
		details.add(pane, BorderLayout.CENTER);

		cardPreviewPanel.add(details, BorderLayout.CENTER);
	}

	/**
	 * Builds a fresh controller and document at preview size. If the controller constructor
	 * throws, mWnd keeps its old value, which may be null.
	 */
	public void openDocumentForPreview(File file) {
		// create new Document Controller for preview purposes
		try {
			mWnd = new DocController(app, true);
		} catch (Exception e) {
			LOG.log(Level.SEVERE, e.getMessage(), e);
		}

		// create new document for preview purposes
		document = new Document((ADocumentApplication) app
				.getParentApp().getAppDelegateManager().getDelegate(
						"nspire"), mWnd, false);

		LOG.finer("Creating a new Doc for Object Gallery Panel DONE");

		// set wait cursor
		PublishViewUtilities.startWaitCursor(this);

		try {
			LOG.finer("Initializing doc with file...");
			// A BadDocumentException is logged, frees the controller's context and leaves document
			// null, so the caller stops before using the controller's mode and context.
			document.initDocWithFile(file, DEFAULT_PREVIEW_WIDTH,
					DEFAULT_PREVIEW_HEIGHT);
			LOG.finer("Initializing doc with file DONE...");
			mWnd.setDocument(document);
		} catch (BadDocumentException e) {
			LOG.log(Level.WARNING, "open document failed.", e);
			mWnd.getExecContext().delete();
			mWnd.getDocumentMode().unregisterListeners();
			document = null;
		} finally {
			// remove wait cursor while processing has finished
			PublishViewUtilities.stopWaitCursor(this);
		}
	}

	/**
	 * Returns the appropriate icon
	 * 
	 * @param name
	 *            Icon name to be loaded
	 * @return the loaded ImageIcon. NULL on failure
	 */
	public static final ImageIcon getImageIcon(String name) {
		// Returns whatever GuiUtils.createImageIcon returns for the name.
		ImageIcon ret = null;
		ret = GuiUtils.createImageIcon(name);
		return ret;
	}

	/**
	 * Loading an image object using a URL.
	 * 
	 * @param file
	 *            the image file URL.
	 * @return the Image object of NULL on failure.
	 */
	static final Image loadImage(URL file) {
		return Toolkit.getDefaultToolkit().getImage(file);
	}

	public JScrollPane getScroll() {
		return scroll;
	}

	public void setScroll(JScrollPane scroll) {
		this.scroll = scroll;
	}

	// DocumentListenerInterface
	/** Implements DocumentListenerInterface */
	@Override
	public void documentChanged(DocumentChangedEvent event) {
		// Rebuilds the preview while the publish view is current; otherwise it frees the preview
		// document.
		if (PublishViewUtilities.isCurrentDocPublishView()) {
			updateCardsPreview(tnsPath);
		} else {
			closeCurrentDocument();
		}
	}

	/**
	 * Tear down in this order: deactivate the controller, finalize the native document and its
	 * listeners, delete the context, then drop the document and window from the app. Setting
	 * document to null lets updateCardsPreview load again.
	 */
	public void closeCurrentDocument() {

		if (document != null) {
			Application.getINSTANCE().setWaitCursor();
			cardPreviewPanel.removeAll();

			mWnd.deactivate();

			document.finalizeDocumentN(previewExecContext.getId());
			mWnd.unregisterListeners();
			previewExecContext.delete();
			mWnd.getDocumentMode().unregisterListeners();

			app.removeDocument(document);
			app.removeWindow(mWnd);

			document = null;

			Application.getINSTANCE().setDefaultCursor();
		}
	}

	/** Implements DocumentListenerInterface */
	@Override
	public void documentOpened(DocumentOpenedEvent event) {

	}

	/** Implements DocumentListenerInterface */
	@Override
	public void documentClosed(DocumentClosedEvent event) {

	}

	public String getTnsName() {
		return tnsName;
	}

	public void setTnsName(String tnsName) {
		this.tnsName = tnsName;
	}

	public String getTnsPath() {
		return tnsPath;
	}

	public void setTnsPath(String tnsPath) {
		this.tnsPath = tnsPath;
	}

}
