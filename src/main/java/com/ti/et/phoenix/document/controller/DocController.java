package com.ti.et.phoenix.document.controller;

import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.document.view.CardArea;
import com.ti.et.phoenix.document.view.CardViewer;
import com.ti.et.phoenix.document.view.NspireDocComponent;
import com.ti.et.phoenix.document.view.TIDocumentDesktopViewer;
import com.ti.et.phoenix.document.view.tiledViewer.NspireTileDocComponent;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.EventClass;
import com.ti.et.phoenix.publisher.model.CardViewerDirector;
import com.ti.et.phoenix.publisher.model.DocumentDesktopView;
import com.ti.et.phoenix.publisher.model.Mediator;
import com.ti.et.phoenix.publisher.model.NspireObject;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.view.DrawPanel;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.publisher.view.PublishViewPanel;
import com.ti.et.phoenix.screenCapture.Capturable;
import com.ti.et.phoenix.utils.GuiUtils;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

/**
 * DocController is a centralized document-related controller class that
 * groups several utility classes together for access through the Document
 * Controller. This includes methods and instances for accessing Workspace,
 * Corrective Review and QuickPoll contexts.<br>
 *
 */

public class DocController {
	Document document;
	protected TIDocumentDesktopViewer cardViewer;
	NspireDocComponent docComponent;
	String name;
	protected DocumentMode documentMode;
	DocumentDesktopView documentDesktopView;
	ExecutionContext execContext;
	private boolean closed = false;
	/**
	 * Shared by all instances and never decremented, so window names run window1, window2, and so
	 * on, and are not reused after a window closes.
	 */
	private static int nextUntitledWndNumber = 0;
	private boolean capsLockOn;
	private int documentView;
	private boolean isPreview = false;
	private boolean isReview = false;
	private boolean isScriptEnabled = false;
	private CardArea cardArea;
	protected IDocumentApplication mApp;
	private Icon tabIcon;
	static final Logger LOG = Logger
			.getLogger(DocController.class.getName());
	protected PublishViewPanel publishViewPanel;
	private Mediator mediator;

	private boolean scriptEditorOpen = false;

	/**
	 * Constructs a DocController object.
	 *
	 * @param thisApp
	 *            nSpire Application
	 * @param isPreview
	 *            flag indicating a preview document
	 */
	public DocController(IDocumentApplication thisApp,
			boolean isPreview) {
		// Uses no icon and execution context 1.
		this(thisApp, isPreview, null);
	}

	/**
	 * Constructs a DocController object.
	 *
	 * @param thisApp
	 *            nSpire Application
	 * @param isPreview
	 *            flag indicating a preview document
	 * @param tabIcon
	 *            icon associated with tab
	 * @param execContextValue
	 *            execution Context Value
	 */
	public DocController(IDocumentApplication thisApp,
			boolean isPreview, Icon tabIcon, int execContextValue) {

		setIcon(tabIcon);
		mApp = thisApp;
		// DocumentMode is built before execContext and isPreview are set, so during its
		// construction getExecContext() returns null and isPreview() returns false.
		initDocumentMode(thisApp);
		nextUntitledWndNumber++;
		setName("window" + nextUntitledWndNumber);
		registerListeners();
		execContext = new ExecutionContext(execContextValue);
		documentView = 1;
		documentDesktopView = new DocumentDesktopView();
		this.isPreview = isPreview;

		// Preview controllers get no mediator and no card area, so getCardArea() returns null for
		// them.
		if (!isPreview) {
			mediator = new CardViewerDirector();
			cardArea = new CardArea(this);
			PageAdjustmentListener pja = getNewPageAdjustmentListener(this);
			cardArea.addAdjustmentListener(pja);
		}

	}

	/**
	 * Constructs a DocController object.
	 *
	 * @param thisApp
	 *            nSpire Application
	 * @param isPreview
	 *            flag indicating a preview document
	 * @param tabIcon
	 *            icon associated with tab
	 */
	public DocController(IDocumentApplication thisApp,
			boolean isPreview, Icon tabIcon) {
		this(thisApp, isPreview, tabIcon, 1);
	}

	/**
	 *
	 * @param docController
	 *            The document controller for this window.
	 * @return The new page adjustment listener created.
	 */
	public PageAdjustmentListener getNewPageAdjustmentListener(
			DocController docController) {
		return new PageAdjustmentListener(docController);
	}

	/**
	 * Checks if the application window with this controller is QuickPoll
	 *
	 * @return false
	 */
	public boolean isStudentQP() {
		// The base controller is never a student QuickPoll; subclasses may override this.
		return false;
	}

	/**
	 * Checks if the application window with this controller is For Teacher
	 * Review
	 *
	 */
	public boolean isTeacherQP() {
		return this.isTeacherQP;
	}

	/**
	 * Sets whether the application window with this controller is For
	 * Teacher Review.
	 */
	public void setIsTeacherQP(boolean b) {
		this.isTeacherQP = b;
	}

	private boolean isTeacherQP = false;

	/**
	 * Initialize the document mode of the application window
	 *
	 * @param thisApp
	 *            nSpire Application
	 */
	protected void initDocumentMode(IDocumentApplication thisApp) {
		documentMode = new DocumentMode(thisApp, this);
	}


	public IDocumentApplication getApplication() {
		return mApp;
	}

	public boolean isPreview() {
		return isPreview;
	}

	public ExecutionContext getExecContext() {
		return execContext;
	}

	public void setExecContext(ExecutionContext execContext) {
		this.execContext = execContext;
	}

	/**
	 * Sets the name of the document, as it will appear on the tab.
	 *
	 * @param name
	 *            the specified new name
	 */
	public void setName(String name) {

		this.name = name;
	}

	/**
	 * Returns the name of the document, as it appears on the tab.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns a DocComponent.
	 */
	public NspireDocComponent getDocComponent() {
		return docComponent;
	}

	/**
	 * Sets the DocComponent.
	 *
	 * @param docComponent
	 *            NspireDocComponent
	 */
	public void setDocComponent(NspireDocComponent docComponent) {
		// For tiled components cardViewer must already be set, since it is dereferenced before the
		// new component is stored.
		if (docComponent instanceof NspireTileDocComponent) {
			cardViewer.unhighlightBorder();
		}
		this.docComponent = docComponent;
	}

	/**
	 * Return a Document object.
	 */
	public Document getDocument() {
		return document;
	}

	/**
	 * Set a Document object
	 *
	 * @param document
	 *            Document Object
	 */
	public void setDocument(Document document) {
		this.document = document;
	}

	/**
	 * Returns the currently active viewer. In the page view this is the
	 * current card viewer of the page panel, or the publish view panel if
	 * there is none; otherwise it is the document's card viewer.
	 *
	 * @return the active viewer
	 */
	public TIDocumentDesktopViewer getCardViewer() {
		TIDocumentDesktopViewer viewer = null;
		int currentView = getDocumentDesktopView()
				.getCurrentDocDesktopView();
		// View 1 is the page view and needs publishViewPanel to be set. It falls back to the panel
		// itself when the page panel has no current card viewer.
		if (currentView == 1) {
			CardViewer crdViewer = publishViewPanel.getPagePanel()
					.getCurrentCardViewer();
			if (crdViewer != null) {
				viewer = crdViewer;
			} else {
				viewer = publishViewPanel;
			}
		} else {
			viewer = cardViewer;
		}
		return viewer;
	}

	/**
	 * Returns the active viewer for screen capture.
	 */
	public Capturable getCapturable() {
		return getCardViewer();
	}

	/**
	 * Set the current document viewer.
	 */
	public void setCardViewer() {
		// The viewer is created only once, so later calls do nothing even if the desktop view has
		// changed. View 0 builds a CardViewer; view 1 builds a PublishViewPanel.
		if (cardViewer == null) {
			int currentDocDesktopView = getDocumentDesktopView()
					.getCurrentDocDesktopView();
			if (currentDocDesktopView == 0) {
				createCardViewer();
				documentMode.updateScaling();
				// The default card-view icon applies only when none was given, while
				// newPublishViewPanel always replaces the icon.
				if (tabIcon == null) {
					tabIcon = GuiUtils.createImageIcon("TNS_Doc16.png");
				}
			} else if (currentDocDesktopView == 1) {
				newPublishViewPanel();
			}
		}
	}

	/**
	 * Create the PublishViewPanel for document preview without creating
	 * publish view tabs
	 */
	public void newPublishViewPanel() {
		// Afterwards cardViewer and publishViewPanel refer to the same object.
		cardViewer = new PublishViewPanel(mApp, this);
		setPublishViewPanel((PublishViewPanel) cardViewer);
		tabIcon = GuiUtils.createImageIcon("TNSP_Doc16.png");
	}

	/**
	 * Create the CardViewer
	 */
	protected void createCardViewer() {
		cardViewer = new CardViewer(mApp, this);
	}

	/**
	 * Sets the card viewer for a document.
	 *
	 * @param newCardViewer
	 *            the specified new card viewer
	 */
	public void setCardViewer(TIDocumentDesktopViewer newCardViewer) {
		cardViewer = newCardViewer;
	}

	/**
	 * Registers the card area listener.
	 */
	public void registerCardAreaListener() {
		// Each call adds another listener to cardArea, on top of the one added in the constructor.
		// cardArea is null for previews.
		if (getDocumentDesktopView().getCurrentDocDesktopView() == 0) {
			PageAdjustmentListener pja = getNewPageAdjustmentListener(this);
			cardArea.addAdjustmentListener(pja);
		}
	}

	/**
	 * Retrieves the document mode for the document.
	 */
	public DocumentMode getDocumentMode() {
		return documentMode;
	}

	/**
	 * Sets the document mode for the document.
	 *
	 * @param newDocumentMode
	 *            the specified new document mode
	 */
	public void setDocumentMode(DocumentMode newDocumentMode) {
		documentMode = newDocumentMode;
	}

	/**
	 * Retrieves the document desktop view
	 */
	public DocumentDesktopView getDocumentDesktopView() {
		return documentDesktopView;
	}

	/**
	 * Sets the document desktop view for the document.
	 *
	 * @param newDocumentDesktopView
	 *            the specified new document desktop view
	 */
	public void setDocumentDesktopView(
			DocumentDesktopView newDocumentDesktopView) {
		documentDesktopView = newDocumentDesktopView;
	}

	/**
	 * Sets the document view for the document.
	 *
	 * @param view
	 *            the specified Document View
	 */
	public void setDocumentView(int view) {
		// Only views below 3 are accepted
		if (view < 3) {
			// Negative values are stored as well. Values of 3 and above are silently ignored.
			documentView = view;
		}
	}

	/**
	 * Checks if the document view is editable for the document.
	 */
	public boolean isDocumentViewInsertable() {
		boolean bRet = false;
		// True for views 1 and 2. The constructor starts at 1.
		if (documentView > 0) {
			bRet = true;
		}

		return bRet;
	}

	/**
	 * Registers all of the event listeners for the document.
	 */
	private void registerListeners() {

	}

	/**
	 * Unregisters all of the event listeners for the document.
	 */
	public void unregisterListeners() {
	}

	/**
	 * Closes a Nspire window.
	 *
	 * @param bFromDialog
	 *            true indicates called from saveAs Dialog. False, otherwise.
	 */
	public boolean closeWindow(boolean bFromDialog) {
		boolean bRet = true;
		if (null != document) {
			LOG.log(Level.FINE, "closing doc for window " + getName());
			// Document mode preferences are saved before the document is closed and released.
			mApp.saveAppDocModeToPrefFile(this);
			// A false result means the close was refused. The window is then neither removed nor
			// marked closed.
			if (false == document.close(bFromDialog)) {
				return false;
			}
			mApp.removeDocument(document);
			document = null;
		}

		if (!isPreview() && docComponent != null) {
			docComponent.setAllowClosing(true);
		}
		mApp.removeWindow(this);
		// cleanUp does nothing unless closed is true, so this flag must be set before the call
		// below.
		closed = true;
		cleanUp();
		return bRet;
	}

	/**
	 * Cleanup after a document. Called during the document closed process
	 */
	public void cleanUp() {
		if (closed) {
			unregisterListeners();
			getExecContext().delete();
			getDocumentMode().unregisterListeners();
			if (PublishViewUtilities.isCurrentDocPublishView()) {
				cleanUpForPublishView();
			} else if (cardViewer != null) {
				getCardViewer().removeListeners();
				if (getCardViewer().getTempImage() != null) {
					getCardViewer().getTempImage().flush();
				}
				if (getCardViewer() instanceof CardViewer) {
					((CardViewer) getCardViewer()).setTempImage(null);
				}
				getCardViewer().graphicsContext().DestroyGC();
			}
			// The mediator is assumed to be a CardViewerDirector. Passing another Mediator to
			// setMediator makes this cast throw.
			if (mediator != null) {
				((CardViewerDirector) mediator).cleanColleaguesMap();
				mediator = null;
			}
		}
	}

	/**
	 * cleanup for PublishView when closing an open document
	 */
	public void cleanUpForPublishView() {
		if (publishViewPanel != null) {
			PagePanel pPanel = publishViewPanel.getPagePanel();
			if (pPanel != null) {
				List<PublishViewPage> pvPages = pPanel.getReportPages();
				DrawPanel drawPanel;
				JLayeredPane layeredPane;
				Component[] components;
				if (pvPages != null) {
					for (int pagesIndex = 0; pagesIndex < pvPages.size(); pagesIndex++) {
						drawPanel = pvPages.get(pagesIndex).getDrawPanel();
						if (drawPanel != null) {
							layeredPane = drawPanel.getLayeredPane();
							if (layeredPane != null) {
								// getComponents returns an array copy, so removing components
								// inside the loop does not shift the iteration.
								components = layeredPane.getComponents();
								if (components != null) {
									for (Component component : components) {
										if (component instanceof PublishViewComponent) {
											PublishViewComponent pvComponent = (PublishViewComponent) component;
											if (pvComponent.getCompToResize() instanceof NspireObject) {
												CardViewer cardViewer = pvComponent
														.getCardViewer();
												if (cardViewer != null) {
													cardViewer.removeListeners();
													if (cardViewer
															.getTempImage() != null) {
														cardViewer
																.getTempImage()
																.flush();
														cardViewer
																.setTempImage(null);
													}
													cardViewer
															.setPublishViewComponent(null);
													cardViewer
															.setmContentPaneBorder(null);
													cardViewer.removeAll();
													// The graphics context is destroyed through
													// pvComponent before its card viewer reference is
													// cleared on the next step.
													pvComponent.getCardViewer()
															.graphicsContext()
															.DestroyGC();
													pvComponent
															.setCardViewer(null);
												}
											}
											pvComponent.setCompToResize(null);
											if (pvComponent.getComponentListener() != null
													&& pvComponent
															.getComponentListener()
															.getPopUp() != null) {
												if (pvComponent
														.getComponentListener()
														.getPopUp()
														.getResizableComponent() != null) {
													pvComponent
															.getComponentListener()
															.getPopUp()
															.setResizableComponent(
																	null);
												}
												pvComponent
														.getComponentListener()
														.setPopUp(null);
											}
											pvComponent.removeListeners();
											pvComponent.removeAll();
											drawPanel
													.remove(pvComponent);
										}
									}
								}
								layeredPane.removeAll();
							}
							drawPanel.removeAll();
						}
					}
				}
				pPanel.removeAll();
			}
		}
	}

	/**
	 * Deactivates the document.
	 */
	public void deactivate() {
		// Popups are dismissed only in the card view (0), before the native deactivation.
		if (closed) {
			return;
		}

		if (getDocumentDesktopView().getCurrentDocDesktopView() == 0) {
			ApplWrapper.dismissPopupsInHandheld(execContext.getId());
		}

		ApplWrapper.deactivateDocumentN(execContext.getId());
	}

	/**
	 * Activates the document.
	 */
	public void activate() {
		if (closed) {
			return;
		}
		LOG.log(Level.INFO, "activating wnd: " + name);

		IDocFocusManager focusManager = mApp.focusManager();
		if (!isPreview()) {
			// The current controller is read before this one replaces it, so the event carries the
			// previous window as the last one.
			DocController lastDocController = focusManager
					.getCurrentDocController();
			focusManager.setLastDocController(lastDocController);
			focusManager.setCurrentDocController(this);

			ApplWrapper.activateCurrentViewN(execContext.getId());
			DocumentChangedEvent event = new DocumentChangedEvent(this,
					0, this,
					lastDocController);
			LOG.log(Level.FINE,
					"Firing document changed event (activate) for wnd: "
							+ name);
			focusManager.getDocumentListenerIterator().fireDocumentChanged(
					event);
		}

		if (getCardArea() != null) {
			getCardArea().udpateVbar();
		}
		// Focus is requested only outside the page view, and never in the application named
		// "review".
		if (getDocumentDesktopView().getCurrentDocDesktopView() != 1) {
			if (!mApp.getName().equals("review")) { // no focus setting needed
			    // for review
				getCardViewer().requestFocusInWindow();
			}
		}
	}

	/**
	 * Activates the document for PublishView.
	 */
	public void activateForPublishView() {
		if (closed) {
			return;
		}
		LOG.log(Level.INFO, "activating wnd: " + name);

		final IDocFocusManager focusManager = mApp.focusManager();
		DocController lastDocController = focusManager
				.getCurrentDocController();
		// Unlike activate, the focus manager is updated even for previews.
		focusManager.setLastDocController(lastDocController);
		focusManager.setCurrentDocController(this);

		ApplWrapper.activateCurrentViewN(execContext.getId());
		final DocumentChangedEvent event = new DocumentChangedEvent(this,
				0, this, lastDocController);

		// Native activation happens now, but the event and the focus request run later on the
		// event thread. The preview check is made at that time.
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				if (!isPreview()) {
					LOG.log(Level.FINE,
							"Firing document changed event (activate) for wnd: "
									+ name);
					focusManager.getDocumentListenerIterator()
							.fireDocumentChanged(event);
					getPublishViewPanel().getPagePanel().getProblem(1)
							.requestFocus();
				}
			}

		});

		if (getCardArea() != null) {
			getCardArea().udpateVbar();
		}
	}

	/**
	 * Prefers the previous window; the first window in the list takes the next one instead. The
	 * result may be this window or null, and close checks both.
	 */
	private DocController getNextWnd() {
		DocController nextWnd = mApp.getWindowFromName(mApp
				.getPrevWindow(this.getName()));

		// the first window has no previous one, take the next window
		if (mApp.getWindowCount() > 0
				&& this == mApp.getWindows().firstElement()) {
			nextWnd = mApp.getWindowFromName(mApp.getNextWindow(this
					.getName()));
		}
		return nextWnd;
	}

	/**
	 * Closes without firing events and without removing the window from the application. closed is
	 * set first so that cleanUp runs.
	 */
	public void closeViewlessDoc() {
		getDocument().closeHelper();
		getDocument().finalizeDocumentN(getExecContext().getId());
		setClosed(true);
		cleanUp();
	}

	public boolean close() {
		return close(false);
	}

	/**
	 * Closes the document window.
	 *
	 * @param bFromDialog
	 *            true indicates called from saveAs Dialog. False, otherwise.
	 */
	public boolean close(boolean bFromDialog) {
		boolean bRet = false;
		LOG.log(Level.FINE, "close called for wnd: " + name);

		// Looked up before closeWindow removes this window from the application, while its
		// neighbours are still reachable by this window's name.
		DocController nextWnd = getNextWnd();

		DocumentClosedEvent event;
		// An already closed controller reports success without firing any events.
		if (closed) {
			bRet = true;
		} else {
			// close the document (see if user is canceling).
			bRet = closeWindow(bFromDialog);
			// Any subclass whose isStudentQP() returns true must be a StudentQPDocController, or
			// this cast throws ClassCastException.
			if (isStudentQP()
					&& ((StudentQPDocController) this)
							.isStudentQPClosed()) {
				bRet = true;
			} else {
				// A cancelled close keeps the tab open and marks the document dirty.
				if (!bRet) {
					if (docComponent != null) {
						docComponent.setAllowClosing(false);
					}
					getDocument().setDirty(true);
				} else {
					int currentDocDesktopView;
					if (docComponent != null) {
						docComponent.setAllowClosing(true);
					}
					IDocFocusManager focusManager = mApp.focusManager();
					// The view is taken from the controller that is current after the close, or
					// from this one if there is none.
					if (null == focusManager.getCurrentDocController()) {
						currentDocDesktopView = getDocumentDesktopView()
								.getCurrentDocDesktopView();
					} else {
						currentDocDesktopView = focusManager
								.getCurrentDocController()
								.getDocumentDesktopView()
								.getCurrentDocDesktopView();
					}
					if (!isPreview()) {
						event = new DocumentClosedEvent(this,
								0, this,
								focusManager.getLastDocController(),
								false);
						focusManager.getDocumentListenerIterator()
								.fireDocumentClosed(event);
						mApp.getDocViewerManager().getActiveDocViewer()
								.removeDocWnd(this);

						// move to next one on the stack
						if (nextWnd != null && nextWnd != this) {
							nextWnd.activate();
							mApp.getDocViewerManager().getActiveDocViewer()
									.setActiveDocument(nextWnd.getName());
						}
					}
					// Videos and the graphing context are released only in the page view and only
					// when a panel exists.
					if ((currentDocDesktopView == 1)
							&& (publishViewPanel != null)) {
						PublishViewUtilities
								.disposeDocumentVideos(publishViewPanel);
						publishViewPanel.getGraphingContext().DestroyGC();
					}
					bRet = true;
				}
			}
		}
		return bRet;
	}

	public void open() {
		LOG.log(Level.FINE, "open called for wnd: " + name);
		IDocFocusManager focusManager = mApp.focusManager();

		if (!isPreview()) {
			DocumentOpenedEvent event = new DocumentOpenedEvent(this,
					0, this,
					focusManager.getLastDocController());
			focusManager.getDocumentListenerIterator().fireDocumentOpened(
					event);
		}
	}

	public String getTitle() {
		String title = "";
		if (null != document) {
			if (isStudentQP()) {
				title = MessageUtils
						.lookupMessage("quickpoll.document.tab.ttl");
			} else {
				title = document.getDocumentTitle();
			}
		} else {
			title = MessageUtils.lookupMessage("NspireWindow.inDocBrowser.docName");
		}

		return title;

	}

	/**
	 *
	 * @return file path
	 */
	public String getDescription() {
		String desc = "";
		if (null != document) {
			// Student QuickPoll uses a fixed message, review shows the title, and otherwise the
			// file path is shown. Without a document the browser description is used.
			if (isStudentQP()) {
				desc = MessageUtils.lookupMessage("quickpoll.document.tab.ttl");
			} else if (isReview) {
				desc = document.getDocumentTitle();
			} else {
				desc = document.getFilePath();
			}
		} else {
			desc = MessageUtils.lookupMessage("NspireWindow.inDocBrowser.desc");
		}

		return desc;
	}

	public final void setIcon(Icon icon) {
		tabIcon = icon;

	}

	public Icon getIcon() {
		Icon icon = tabIcon;
		// Documents from a handheld always show the handheld icon, overriding tabIcon.
		if (null != document && document.isDocFromHandheld()) {
			icon = mApp.getResourceManager().createImageIcon(
					mApp.getResourceManager().lookupMessage(
							"document.handheld"));
		}

		return icon;
	}

	/**
	 * Sends a view switching event telling the native side to change views.
	 */
	public void sendSwitchViewEvent() {
		if (cardViewer != null) {
			Dimension size;
			// Any viewer that is not a PublishViewPanel must be a CardViewer, or the cast below
			// throws.
			if (cardViewer instanceof PublishViewPanel) {
				size = ((PublishViewPanel) cardViewer).getDocCardSize();
			} else {
				getDocumentMode().updateScaling();
				size = ((CardViewer) cardViewer).calculateCardDimension();
			}
			// Makes this context current before the preview size is sent for it.
			ApplWrapper.setCurrentExecutionContextN(getExecContext()
					.getId());
			// Fractional sizes are truncated toward zero, for example 320.9 becomes 320.
			ApplWrapper.SetDocumentPreview(getExecContext().getId(),
					documentMode.getDocPreview().docPreview,
					(int) size.getWidth(), (int) size.getHeight());
		} else {
			LOG.log(Level.INFO, "card viewer is null for wnd: " + name);
		}
	}

	/**
	 * Sends a view switching event for opening TNSP file instead of
	 * switching cards.
	 *
	 */
	public void sendSwitchViewEventOpeningTNSPFile() {
		// Casting to int keeps only the low 32 bits of the millisecond clock, so the value wraps
		// and can be negative.
		ApplWrapper.ProcessEvent(execContext.getId(),
				new EventClass(
						604,
						(int) System.currentTimeMillis()));
	}

	/**
	 * Updates the DocComponent.
	 */
	public void updateDocComponent() {
		if (docComponent != null) {
			docComponent.update();
		}
	}

	/**
	 * Checks if the document is closed.
	 */
	public boolean isClosed() {
		return closed;
	}

	/**
	 * Sets the closed state of the document.
	 *
	 * @param closed
	 *            flag indicating the document is closed
	 */
	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	/**
	 * Sets the capsLockOn flag.
	 */
	public void setCapsLockOn(boolean capslockOn) {
		this.capsLockOn = capslockOn;
	}

	/**
	 * Checks the state of the capsLockOn flag.
	 */
	public boolean isCapsLockOn() {
		return capsLockOn;
	}

	/**
	 * Returns the card area for a document.
	 */
	public CardArea getCardArea() {
		return cardArea;
	}

	/**
	 * Sets the card area for a document.
	 */
	public void setCardArea(CardArea pCardArea) {
		this.cardArea = pCardArea;
	}

	/**
	 * Checks if the document is reviewable.
	 */
	public boolean isReview() {
		return isReview;
	}

	/**
	 * Checks the state of the PublishView flag.
	 */
	public boolean isPublishView() {
		// View 1 is the publish view.
		return (getDocumentDesktopView().getCurrentDocDesktopView() == 1);
	}

	/**
	 * Sets the flag for handling review of document.
	 *
	 * @param isReview
	 *            flag indicating document is for review
	 */
	public void setReview(boolean isReview) {
		this.isReview = isReview;
	}

	/**
	 * Gets the Mediator page.
	 */
	public Mediator getMediator() {
		return mediator;
	}

	/**
	 * Sets the Mediator page.
	 */
	public void setMediator(Mediator mediator) {
		this.mediator = mediator;
	}

	/**
	 * Gets the PublishViewPanel.
	 */
	public PublishViewPanel getPublishViewPanel() {
		return publishViewPanel;
	}

	/**
	 * Sets the PublishViewPanel.
	 *
	 * @param publishViewPanel
	 *            the specified new panel
	 */
	public void setPublishViewPanel(PublishViewPanel publishViewPanel) {
		this.publishViewPanel = publishViewPanel;
	}

	/**
	 * Mouse over Page and Documents in the card viewer
	 *
	 * @return String
	 */
	public String generatePageToolTip() {
		String tip = mApp.getParentApp().getResourceManager()
				.lookupMessage("card")
				+ getDocument().getProblemId()
				+ "."
				+ getDocument().getPageId();

		// A non-empty aggregated id replaces the problem.page form. Problem 2, page 3 gives the
		// "card" text followed by "2.3".
		if (!getDocument().getAggregatedDataId().equals("")) {
			tip = mApp.getParentApp().getResourceManager()
					.lookupMessage("card")
					+ getDocument().getAggregatedDataId();
		}

		return tip;
	}

	public boolean isScriptEditorOpen() {
		return scriptEditorOpen;
	}

	public void setScriptEditorOpen(boolean sEdit) {
		scriptEditorOpen = sEdit;
	}

	public void setScriptEnabled(boolean b) {
		isScriptEnabled = b;
	}

	public boolean isScriptEnabled() {
		return isScriptEnabled;
	}
}
