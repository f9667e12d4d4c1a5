/*
 * A Swing document viewer for a publish-view page. The constructor builds a main panel holding a
 * scrollable page panel with a first problem break, and it initialises the native publish view for
 * the controller's exec context. It also registers the document and viewer listeners, plus a
 * toolkit-wide mouse listener that activates this panel's DocController when a press lands inside
 * the panel. removeListeners undoes those registrations. Document events move focus, refresh page
 * components and queue commands for inserted objects. Page content is serialized through DOM
 * elements, and drops are accepted only as file lists. Many viewer-interface methods return fixed
 * values or do nothing.
 */
package com.ti.et.phoenix.publisher.view;

import com.ti.education.utils.gui.TaskBarFrame;
import com.ti.et.document.actions.controller.file.ConvertToTnspAction;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.view.NspireFocusManager;
import com.ti.et.phoenix.WelcomeScreen.Controller.WelcomeScreenRecentManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.app.RenderingInfo;
import com.ti.et.phoenix.app.controller.ADocumentActionManager;
import com.ti.et.phoenix.app.controller.DocumentViewerChangedEvent;
import com.ti.et.phoenix.app.controller.DocumentViewerListenerInterface;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentClosedEvent;
import com.ti.et.phoenix.document.controller.DocumentListenerInterface;
import com.ti.et.phoenix.document.controller.DocumentOpenedEvent;
import com.ti.et.phoenix.document.view.NspireDropTargetAdapter;
import com.ti.et.phoenix.document.view.TIDocumentDesktopViewer;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.GrContext;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.model.NspireComponentList;
import com.ti.et.phoenix.publisher.model.PublishViewTnspCreator;
import com.ti.et.phoenix.publisher.model.PublishViewTracker;
import com.ti.et.phoenix.publisher.model.PublisherViewSerializable;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.smartview.view.SmartViewOptionsPanel;
import com.ti.et.phoenix.utils.GuiUtils;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PublishViewPanel extends TIDocumentDesktopViewer implements DocumentListenerInterface, DocumentViewerListenerInterface, FocusListener, PublisherViewSerializable, DropTargetListener {

    private static final long serialVersionUID = -6564046992182888965L;
    public static final byte JUPITER_MAJOR_VERSION = 1;
    public static final byte JUPITER_MINOR_VERSION = 0;
    public static final byte KHRONOS_MAJOR_VERSION = 6;
    public static final byte KHRONOS_MINOR_VERSION = 0;
    private static final Logger LOG = Logger.getLogger(PublishViewPanel.class.getName());
    /**logical page panel to contain the printable ReportPage component.*/
    protected PagePanel pagePanel;
    /**page number for painting this page.*/
    private int pageNumber = 1;
    /**The graphing context.*/
    private final GrContext mGraphingContext;
    protected JPanel mainPanel;
    private final IDocumentApplication mApp;
    private DocController mWnd;
    private PublisherViewDirHandler pubViewTempDir;
    private NspireComponentList nspireObjectComponentList;
    private final IDocFocusManager focusManager;
    private final PublishViewTracker publishViewTracker;
    private boolean onTnspOpenProcess;
    private DropTarget mDropTarget;
    private final AWTEventListener globalMouseListener;
    private final NspireDropTargetAdapter nspireDrop;
    /**
     * Gray background applied to the main panel in createMainPanel.
     */
    private static final Color BACKGROUND = new Color(196, 196, 196);
    /**
     * Stays true until the first focusGained that has an opposite component, which then centers
     * the viewport once.
     */
    private boolean isInitializing = true;
    /**
     * Only stored and returned here, through setUpgradeVersion and isUpgradeVersion.
     */
    private boolean shouldUpgrade = false;

    /**
     * Step order matters: mWnd is assigned before addListeners and before initPublishView reads
     * its exec context id, so ctrl must be non-null. nspireObjectComponentList is still null while
     * createMainPanel runs, because it is assigned afterwards.
     */
    public PublishViewPanel(IDocumentApplication app, DocController ctrl) {
        super();
        mApp = app;
        mWnd = ctrl;
        focusManager = mApp.focusManager();
        setLayout(new BorderLayout());
        mGraphingContext = new GrContext(0L);
        setSize(new Dimension(320, 240));
        setFocusable(true);
        // With double buffering off and setIgnoreRepaint(true), AWT paint messages from the
        // operating system are ignored for this component.
        setDoubleBuffered(false);
        setIgnoreRepaint(true);

        // activate this document when a mouse press lands on one of its components
        globalMouseListener = new AWTEventListener() {
            public void eventDispatched(AWTEvent event) {
                // Reacts only to presses, and only when a viewer manager exists and reports that
                // no viewer tab is active.
                if (event.getID() == MouseEvent.MOUSE_PRESSED && mApp.getDocViewerManager() != null && !mApp.getDocViewerManager().isActiveViewerTab()) {
                    MouseEvent me = (MouseEvent) event;
                    if (me.getSource() instanceof Component) {
                        DocController currentWindow = Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController();
                        // isDescendingFrom is also true for the panel itself, so clicks on the
                        // panel or on any nested component qualify. Activation is skipped when the
                        // current controller already equals this panel's.
                        if (SwingUtilities.isDescendingFrom((Component) me.getSource(), PublishViewPanel.this) && !currentWindow.equals(mWnd)) {
                            mWnd.activate();
                        }
                    }
                }
            }
        };

        addListeners();
        // The native publish view is keyed by the exec context id of the controller passed in.
        PublishViewWrapper.initPublishView(mWnd.getExecContext().getId());
        addFocusListener(this);
        pubViewTempDir = new PublisherViewDirHandler(this);
        add(createMainPanel(), BorderLayout.CENTER);
        this.nspireObjectComponentList = getNewNCList();
        publishViewTracker = new PublishViewTracker();
        this.onTnspOpenProcess = false;
        // Registers this panel as its own drop listener, so dragOver and drop below receive the
        // drag events.
        mDropTarget = new DropTarget(this, this);
        nspireDrop = new NspireDropTargetAdapter();
    }

    public NspireComponentList getNewNCList() {
        return new NspireComponentList(this);
    }

    public PublisherViewDirHandler getPublisherViewTempDir() {
        return pubViewTempDir;
    }

    public PublishViewTracker getPublishViewTracker() {
        return publishViewTracker;
    }

    public NspireComponentList getNspireComponentList() {
        return nspireObjectComponentList;
    }

    public void setNspireComponentList(NspireComponentList nspireObjectComponentList) {
        this.nspireObjectComponentList = nspireObjectComponentList;
    }

    /**
     * Recreates the handler only when the field is null, for example after
     * deletePublisherViewDirHandler succeeded.
     */
    public void addPublisherViewDirHandler() {
        if (pubViewTempDir == null) {
            pubViewTempDir = new PublisherViewDirHandler(this);
        }
    }

    /**
     * The field is cleared only when delete() returns true. On failure the handler is kept, so a
     * later call can try again.
     */
    public void deletePublisherViewDirHandler() {
        boolean deleted = false;
        int count = 0;
        if (pubViewTempDir != null) {
            deleted = pubViewTempDir.delete();
            if (deleted) {
                pubViewTempDir = null;
            }
        }

    }

    // create the panel holding the page panel
    public JPanel createMainPanel() {
        // A default GridLayout with a single child lets the scrolled page panel fill the whole
        // main panel.
        mainPanel = new JPanel();
        mainPanel.setName("PublishViewMainPanel");
        GridLayout gl2 = new GridLayout();
        mainPanel.setLayout(gl2);
        pagePanel = getNewPagePanel();
        // Must run before getScrolledPagePanel and getReportPage, which work on the report page
        // created here.
        pagePanel.createNewReportPage();
        mainPanel.add(pagePanel.getScrolledPagePanel());
        mainPanel.setBackground(BACKGROUND);
        // The page starts with problem break number 1, inserted at index 0.
        ProblemBreak breakComp = getNewProblemBreak(pagePanel.getReportPage(), 1);
        breakComp.addAt(0);
        return mainPanel;
    }

    /**
     * create a new logical pagePanel.
     * @return the new PagePanel
     */
    public PagePanel getNewPagePanel() {
        return new PagePanel(this);

    }

    public ProblemBreak getNewProblemBreak(PublishViewPage rptPage, int probNum) {
        return new ProblemBreak(rptPage, probNum);

    }

    public void loadProperties() {
    }

    public void createProperties(Properties props) {
    }

    public PagePanel getPagePanel() {
        return pagePanel;
    }

    public void setPagePanel(PagePanel pagePanel) {
        this.pagePanel = pagePanel;
    }

    /**
     * sets the current page number which is being printed.
     * @param pageNumber int currently being printed.
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * gets the current page number which is being printed.
     * @return int current page number being printed (1 based).
     */
    public int getPageNumber() {
        return this.pageNumber;
    }

    @Override
    public void unhighlightBorder() {
    }

    @Override
    public void removeListeners() {
        // Only an application named "nspire" is treated as having an NspireFocusManager, since the
        // cast would fail otherwise. Other applications get only the global mouse listener.
        if (mApp.getName().equals("nspire")) {
            ((NspireFocusManager) mApp.getFocusManager()).getDocumentListenerIterator().removeDocumentListenerInterface(this);
            ((NspireFocusManager) mApp.getFocusManager()).getDocumentViewerListenerIterator().removeDocumentViewerListenerInterface(this);
        }

        // Removing the toolkit listener matters because it holds a reference to this panel and
        // would otherwise keep receiving every mouse event.
        Toolkit.getDefaultToolkit().removeAWTEventListener(globalMouseListener);
    }

    @Override
    public void addListeners() {
        if (mApp.getName().equals("nspire")) {
            ((NspireFocusManager) mApp.getFocusManager()).getDocumentListenerIterator().addDocumentListenerInterface(this);
            ((NspireFocusManager) mApp.getFocusManager()).getDocumentViewerListenerIterator().addDocumentViewerListenerInterface(this);
        }

        // MOUSE_EVENT_MASK delivers every mouse event; the listener itself filters down to
        // MOUSE_PRESSED.
        Toolkit.getDefaultToolkit().addAWTEventListener(globalMouseListener, AWTEvent.MOUSE_EVENT_MASK);
    }

    @Override
    public BufferedImage getTempImage() {
        return null;
    }

    @Override
    public Graphics2D createTempGraphics() {
        // Swing hands out a new Graphics for each call, and returns null while the panel isn't
        // displayable.
        return (Graphics2D) getGraphics();
    }

    // this really means return 'this'
    @Override
    public JPanel getContentPane() {
        return this;
    }

    @Override
    public void resizeCard() {
    }

    @Override
    public void setBoldnessAndResize(double boldness) {
    }

    @Override
    public void setScalingAndResize(double scaling) {
    }

    @Override
    public GrContext graphicsContext() {
        // Returns the same context as getGraphingContext. setGraphingContext ignores its argument,
        // so the context created in the constructor is kept for the panel's lifetime.
        return mGraphingContext;
    }

    @Override
    public GrContext getGraphingContext() {
        return mGraphingContext;
    }

    @Override
    public void setGraphingContext(GrContext context) {
    }

    /**
     * no op.
     * @return new JPanel
     */
    @Override
    public JPanel getCapturablePanel() {
        return new JPanel();
    }

    @Override
    public BufferedImage getCapturableImage() {
        return null;
    }

    @Override
    public boolean getFirstFocusGained() {
        return false;
    }

    @Override
    public RenderingInfo getRenderingInfo() {
        return null;
    }

    @Override
    public void setMousePosition(Point pt) {
    }

    @Override
    public void invalRect(int x, int y, int width, int height) {
    }

    @Override
    public void paintCardImmediately(int x, int y, int width, int height) {
    }

    @Override
    public Dimension getDocCardSize() {
        // Reports the live component size, which starts at the 320x240 set in the constructor.
        return getSize();
    }

    @Override
    public void setFirstFocusGained(boolean firstFocusGained) {
    }

    @Override
    public double calculateZoomToFitScale() {
        // Zoom-to-fit is fixed at scale 1.0, and zoomToFitScaleChanged does nothing.
        return 1.0;
    }

    @Override
    public void zoomToFitScaleChanged() {
    }

    // dummy methods
    @Override
    public int getImageBufferCardNumber() {
        return 0;
    }

    @Override
    public BufferedImage getImageBuffer() {
        return null;
    }

    @Override
    public int getImageBufferProblemNumber() {
        return 0;
    }

    @Override
    public boolean isMouseIn() {
        return false;
    }

    @Override
    public void setForceCursorInvalidate(boolean forceCursorInvalidate) {
    }

    @Override
    public void resizeCard(boolean determineZoomToFitScale) {
    }

    @Override
    public BufferedImage getCardImage(int cardNumber, Dimension d, boolean crop) {
        // The same bundled icon image is returned for any card number, size or crop flag.
        return WelcomeScreenRecentManager.toBufferedImage(GuiUtils.createImageIcon("tnsp180.png").getImage());
    }

    @Override
    public void documentChanged(DocumentChangedEvent e) {
        // Runs only when the newly current window's publish-view panel is this one; other panels
        // receiving the event skip this block.
        if (e.getCurrentNspireWindow().getPublishViewPanel() == this) {
            focusManager.setCurrentFocusedComponent(this);

            if (mApp instanceof NspireApplication) {
                SmartViewOptionsPanel switchPanel = ((NspireApplication) mApp).getEmulatorDevice().getSwitchingPanel();
                // A handheld-only emulator view is switched to the keypad-plus-side view so the
                // publish view has room.
                if (switchPanel.isHandheldOnly()) {
                    switchPanel.switchEmulatorViewTo(SmartViewOptionsPanel.View.KEYPAD_PLUS_SIDE);
                }
                // color menu command ids
                int colors[] = {2708, 2707, 2709};
                // Pairs index-wise with colors, so each of the three command ids is sent the value
                // 0.
                int commandValues[] = {0, 0, 0};
                ((ADocumentActionManager) mApp.getActionManager()).updateColorMenuAction(colors, commandValues);
            }
        }

        // The previous window's panel gets focus on its draw panel and a component refresh with
        // undo/redo re-enabled, but only while the current document is a publish view.
        if (e.getLastNspireWindow() != null) {
            final PublishViewPanel pubViewPanel = e.getLastNspireWindow().getPublishViewPanel();
            if (pubViewPanel != null && PublishViewUtilities.isCurrentDocPublishView()) {
                pubViewPanel.getPagePanel().getReportPage().getDrawPanel().requestFocus();
                pubViewPanel.getPagePanel().getReportPage().getPublishViewPageListener().updateComponents(false, false);
                PublishViewWrapper.enableUndoRedoCmds();
            }
        }
    }

    @Override
    public void documentOpened(DocumentOpenedEvent e) {

        NspireComponentList mNspireObjectComponentList;
        // During a conversion, pending inserted objects are tracked in the converter's static
        // creator list instead of this panel's own list.
        if (PublishViewTnspCreator.isConversionInProcess()) {
            mNspireObjectComponentList = ConvertToTnspAction.tnspCretator.nspireObjectComponentList;
        } else {
            mNspireObjectComponentList = nspireObjectComponentList;
        }

        // -1 means no objects are pending.
        final int lastIdx = mNspireObjectComponentList.getLastInsertedObjIndex();
        if (lastIdx != -1) {
            // Deferred to the event thread, so the doc controller is read when the runnable runs,
            // not when the event arrives. The loop walks down from lastIdx and passes i + 1; for
            // lastIdx = 2 it sends arguments 3, 2 and 1.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    DocController docCtrl = Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController();
                    for (int i = lastIdx; i >= 0; i--) {
                        // 2036: send object back
                        ApplWrapper.DoCommand(docCtrl.getExecContext().getId(), 2036, i + 1);
                    }
                }
            });
            // Reset right away, before the queued runnable runs, so a second open event doesn't
            // queue the same commands again.
            mNspireObjectComponentList.setLastInsertedObjIndex(-1);
        }
    }

    @Override
    public void documentClosed(DocumentClosedEvent e) {
    }

    @Override
    public void documentViewerChanged(DocumentViewerChangedEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
        // Focus events for a closed controller are logged as warnings and otherwise ignored.
        if (mWnd.isClosed()) {
            LOG.log(Level.WARNING, "focus gained for closed wnd: " + mWnd.getName());
            return;
        }
        // Focus gained without a known source component, such as a null event, skips all the work
        // below.
        if (e != null && e.getOppositeComponent() != null) {
            // When focus arrives from outside this panel, the focus manager's current component is
            // asked to take focus back on a later event-loop pass.
            if (!SwingUtilities.isDescendingFrom(e.getOppositeComponent(), this)) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        Component temp = Application.getINSTANCE().getDocumentApp().getFocusManager().getCurrentFocusedComponent();
                        if (temp != null) {
                            temp.requestFocus();
                        }
                    }
                });
            }
            if (isInitializing == true) {
                // The first qualifying focus gain centers the viewport horizontally on half the
                // letter page width and vertically on half the current viewport height.
                pagePanel.getZoomModel().centerViewport(new Point2D.Double((PublishViewPage.LETTER_WIDTH / 2d), (pagePanel.getScroll().getViewport().getHeight() / 2d)));
                isInitializing = false;
            }
            LOG.log(Level.INFO, "focus gained for wnd: " + mWnd.getName());
            LOG.log(Level.INFO, "ExecContext : " + mWnd.getExecContext().getId());

        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Only a temporary loss to a TaskBarFrame is handled; focus is pushed to that frame later
        // so it actually receives it.
        if (e.getOppositeComponent() instanceof TaskBarFrame && e.isTemporary()) {
            SwingUtilities.invokeLater(() -> {
                e.getOppositeComponent().requestFocus();
            });
        }
    }

    public DocController getmWnd() {
        return mWnd;
    }

    public void setmWnd(DocController mWnd) {
        this.mWnd = mWnd;
    }

    @Override
    public Element createDOMElement(Document doc) {
        Node node = null;
        String tag = "PublisherView";

        Element pubViewElem = doc.createElement(tag);
        // The output nests as PublisherView, then PublishViewPanel, then the page panel's own
        // element. domDeserializerHandler walks the same path.
        Element pagePanelElem = new PublisherViewSerializer().createNodeElement(doc, "PublishViewPanel", null, false);
        pagePanelElem.appendChild(pagePanel.createDOMElement(doc));
        pubViewElem.appendChild(pagePanelElem);
        return pubViewElem;
    }

    @Override
    public void domDeserializerHandler(Node documentNode) {
        // Only a DOCUMENT_NODE is processed, and tag names are compared case-insensitively. Any
        // other tag at either level is silently ignored and nothing is loaded.
        if ((documentNode != null) && (documentNode.getNodeType() == Node.DOCUMENT_NODE)) {
            Node rootNode = PublisherViewSerializer.getFirstChildXmlNode(documentNode);
            String currentTagName = rootNode.getNodeName();
            if (currentTagName.equalsIgnoreCase("PublisherView")) {
                Node childNode = PublisherViewSerializer.getFirstChildXmlNode(rootNode);
                currentTagName = childNode.getNodeName();
                if (currentTagName.equalsIgnoreCase("PublishViewPanel")) {
                    Node subNode = PublisherViewSerializer.getFirstChildXmlNode(childNode);
                    pagePanel.domDeserializerHandler(subNode);
                }
            }
        }
    }

    public void setOnTnspOpenningProcess(boolean ontnsOpenProcess) {
        this.onTnspOpenProcess = ontnsOpenProcess;
    }

    public boolean getOnTnspOpenningProcess() {
        return this.onTnspOpenProcess;
    }

    public static void setPublishViewDocDirty(boolean dirty) {
        // Static, so it marks whichever document is currently focused, not necessarily the one
        // this panel shows.
        DocController mWnd = Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController();
        mWnd.getDocument().setDirty(dirty);
    }

    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde) {
        // Drags carrying anything other than a file list are rejected while they hover over the
        // panel.
        if (!dtde.getTransferable().isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            dtde.rejectDrag();
        }

    }

    @Override
    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    @Override
    public void dragExit(DropTargetEvent dte) {
    }

    @Override
    public void drop(DropTargetDropEvent dtde) {
        // The same file-list check is repeated at drop time; accepted drops are handled entirely
        // by the NspireDropTargetAdapter.
        if (dtde.getTransferable().isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            nspireDrop.drop(dtde);
        } else {
            dtde.rejectDrop();
        }
    }

    public DropTarget getmDropTarget() {
        return mDropTarget;
    }

    public void setmDropTarget(DropTarget mDropTarget) {
        this.mDropTarget = mDropTarget;
    }

    public void freeImages() {
        // Releasing images only clears the tracker; the page components themselves are left in
        // place.
        publishViewTracker.clear();
    }

    public void setUpgradeVersion(boolean isUpgradedVersion) {
        this.shouldUpgrade = isUpgradedVersion;
    }

    public boolean isUpgradeVersion() {
        return this.shouldUpgrade;
    }
}
