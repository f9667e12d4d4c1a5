/*
 * Builds and runs the document-editing application that a parent Application hosts, together with
 * its tool palette, dialogs, menus, preferences, focus and action managers, perspective and
 * emulator device. The two-argument constructor creates these in a fixed order while advancing the
 * parent's splash-screen progress bar, then registers the perspective and this object as listener.
 * Focus-manager events for opened, changed, closed, mode-changed and saved-as documents keep the
 * docMode flag and the window title current. Every public open path first closes the welcome
 * dialog and refuses while a modal dialog is up, then hands off to the inherited openDocument
 * overloads. willClose closes each window in turn, and didClose saves boldness, handheld scale and
 * zoom-to-fit for the next start.
 */
package com.ti.et.nspirews;

import com.ti.eps.pxconnect.ext.PXConnectExternalAPI;
import com.ti.et.app.actions.controller.LoginLogoutAction;
import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.framework.IPerspective;
import com.ti.et.framework.PerspectiveChangeListener;
import com.ti.et.nspirews.controller.NspireActionManager;
import com.ti.et.nspirews.view.NspireFocusManager;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.nspirews.view.NspirePerspective;
import com.ti.et.phoenix.WelcomeScreen.Controller.WelcomeManager;
import com.ti.et.phoenix.WelcomeScreen.Controller.WelcomeScreenRecentManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.controller.DocViewerManager;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.phoenix.app.controller.OpenedDocumentsManager;
import com.ti.et.phoenix.app.view.IFocusManager;
import com.ti.et.phoenix.app.view.MainFrame;
import com.ti.et.phoenix.app.view.NspireKeyboardManager;
import com.ti.et.phoenix.app.view.SplashScreen;
import com.ti.et.phoenix.color.ColorPickerManager;
import com.ti.et.phoenix.configPanel.ConfigPanelManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentClosedEvent;
import com.ti.et.phoenix.document.controller.DocumentListenerInterface;
import com.ti.et.phoenix.document.controller.DocumentMode;
import com.ti.et.phoenix.document.controller.DocumentModeChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentModeListenerInterface;
import com.ti.et.phoenix.document.controller.DocumentOpenedEvent;
import com.ti.et.phoenix.document.controller.DocumentRecentManager;
import com.ti.et.phoenix.document.controller.DocumentSavedAsEvent;
import com.ti.et.phoenix.document.controller.DocumentSavedAsListenerInterface;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.document.model.DocumentIntendedData;
import com.ti.et.phoenix.exceptions.BadDocumentException;
import com.ti.et.phoenix.jni.DialogManager;
import com.ti.et.phoenix.jni.MenuFactory;
import com.ti.et.phoenix.jni.ToolPalette;
import com.ti.et.phoenix.print.PrintControl;
import com.ti.et.phoenix.print.view.PrintDialog;
import com.ti.et.phoenix.publisher.model.ZipPublisherHandler;
import com.ti.et.phoenix.smartview.controller.EmulatorWindow;
import com.ti.et.phoenix.smartview.view.NspireEmulatorDevice;
import com.ti.et.phoenix.smartview.view.SmartViewOptionsPanel;
import com.ti.et.phoenix.statusBar.controller.StatusBarAngleModeUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarApplicationStateItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarBoldItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarItemListenerInterface;
import com.ti.et.phoenix.statusBar.controller.StatusBarPageProbItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarScaleItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarSettingsItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarZoomItemUpdated;
import com.ti.et.phoenix.toolpalette.ToolPanel;
import com.ti.et.phoenix.utils.AppLaunchUtils;
import com.ti.et.phoenix.utils.Filename;
import com.ti.et.phoenix.utils.GuiUtils;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.UserPropertyManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.resourceManagement.factory.ResourceManagementFactory;
import com.ti.et.userPropertyManagement.implementation.IUserPropertyManagement;
import com.ti.et.userPropertyManagement.implementation.UserPropertyManagementFactory;

import java.awt.Rectangle;
import java.io.File;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Document application plugged into the parent Application as the "nspire" perspective; it also
 * listens to perspective changes, status-bar updates and document events so that mode and title
 * stay in step with the focused window.
 */
public class NspireApplication extends ADocumentApplication implements PerspectiveChangeListener,
        StatusBarItemListenerInterface, DocumentListenerInterface, DocumentSavedAsListenerInterface,
        DocumentModeListenerInterface {
    private static final Logger LOG = Logger.getLogger(NspireApplication.class.getName());
    /**
     * Limits reported through getMinHandheldScaling and getMaxHandheldScaling; this class only
     * returns them and does not clamp any value against them.
     */
    private static final int HH_SCALING_MINIMUM = 100;
    private static final int HH_SCALING_MAXIMUM = 500;
    /**
     * Limits reported through getMinBoldness and getMaxBoldness, returned as they stand.
     */
    private static final int BOLDNESS_MINIMUM = 100;
    private static final int BOLDNESS_MAXIMUM = 200;
    // Member Variables
    // -------------------------------------------------------------------------
    private DocViewerManager mDocViewerManager;
    private ToolPanel mToolPanel;
    private EmulatorWindow mEmulatorWindow;
    private NspireEmulatorDevice mEmulatorDevice;
    private NspireFocusManager mFocusManager;
    private NspireActionManager mActionManager;
    /**
     * True when the focused document is in device (handheld) mode. It starts true, is seeded from
     * preferences in the constructor, and is then overwritten by each opened, changed or
     * mode-changed document event; getAppDocMode returns it.
     */
    private Boolean docMode = true;
    private OpenedDocumentsManager mOpenedDocumentsManager;
    private NspirePerspective nspirePerspective;
    public NspireKeyboardManager mNspireKeyboardManager;
    public DocumentRecentManager mDocumentRecentManager;
    public IUserPropertyManagement userPropertyManagement;
    private NspireModalManager mModalDialogManager;
    
    /**
     * Preference file name given to the user property factory, placed in the product's application
     * preferences folder.
     */
    private static final String PREF_FILE_NAME = "NspirePreferences";

    /** The resource management. */
    private IResourceManagement resourceManagement;
    
    // parent application
    private Application parentApp;

    /**
     * Created once in the constructor and exposed through colorPickerManager().
     */
    private ColorPickerManager colorPickerManager;

    /** Defines whether the last documented edited is in Device(HH) or doc mode */
    private boolean latestDocMode;

    /**
     * Defaults to true; loadZoomToFitSaved replaces it from preferences at start-up, and didClose
     * writes it back as 1 or 0.
     */
    private boolean zoomToFit = true;

    // Member Functions
    // -------------------------------------------------------------------------

    /**
     * Default constructor.
     */
    public NspireApplication() {
        // Sets only the name, so every manager field stays null; getTitle checks for a null focus
        // manager and returns an empty title in that case.
        setName("nspire");
    }

    /**
     * @param parentApp
     */
    public NspireApplication(Application parentApp) {

        // Creation order matters: the focus manager must exist before registerListeners runs, and
        // the perspective must exist before it is registered with the parent.
        setName("nspire");
        try {
            this.parentApp = parentApp;
            SplashScreen splashScreen = this.parentApp.getSplashScreen();
            int splashScreenProgressMultiplier = this.parentApp.getSplashScreenProgressMultiplier();

            // Each step adds the parent's multiplier to the splash bar. With 24 steps, a bar at 10
            // and a multiplier of 3 ends at 10 + 24 * 3 = 82.
            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            // The static setups of the tool palette, dialog manager, config panel and menu factory
            // all run before any manager object is built.
            ToolPalette.TP_ManagerInit();

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            DialogManager.DM_Init();

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            ConfigPanelManager.CP_ManagerInit();

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            MenuFactory.Init();

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            // Loads the "strings" resources, with icons looked up under the given folder.
            resourceManagement = ResourceManagementFactory.getResourceManagement("strings", "/nspireicons/"); // NON-NLS

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            // Preferences live in the product's preferences folder under PREF_FILE_NAME.
            userPropertyManagement = UserPropertyManagementFactory.getUserPropertyManagement(ProductConfig.getAppPrefsFolder(), PREF_FILE_NAME, null);

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            // This manager and those after it receive this object before the constructor has
            // finished, so any field assigned later in this block is still null if they read it
            // while being built.
            mDocumentRecentManager = new DocumentRecentManager(this);

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            mDocViewerManager = new DocViewerManager(this);

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            mToolPanel = new ToolPanel();

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            // Must be created before registerListeners, which subscribes through its listener
            // lists.
            mFocusManager = new NspireFocusManager(this);

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            mActionManager = new NspireActionManager(this);

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            // isPrefFileOnHandheldMode also writes docMode itself; the assignment here stores its
            // returned value.
            docMode = isPrefFileOnHandheldMode();

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            // The opened-documents manager reaches this application only through the adapter.
            mOpenedDocumentsManager = new OpenedDocumentsManager(new NspireOpenedDocumentsAdapter(this));

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            mNspireKeyboardManager = new NspireKeyboardManager(this);

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            mModalDialogManager = new NspireModalManager(this);

            // Color Picker Manager
            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            colorPickerManager = new ColorPickerManager(this);

            // create perspective
            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            // Kept so it can be registered with the parent below and shut down in didClose.
            nspirePerspective = new NspirePerspective(this);

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            // The instance is not stored; it is constructed only for what its constructor does.
            new ConfigPanelManager(this);

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            mEmulatorWindow = new EmulatorWindow(this);

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            // init runs right after construction, before the perspective is registered.
            mEmulatorDevice = new NspireEmulatorDevice(this);
            mEmulatorDevice.init();

            // Register our perspective
            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            // Makes this application's perspective known to the parent application, paired with
            // this object.
            parentApp.registerPerspective(this, nspirePerspective);

            // create appsupport folder
            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            // Called before listeners are registered, so the support folder exists by the time the
            // application starts handling documents.
            createAppFolderSupport();

            // Need to register listeners for this object
            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            // Needs the parent's main frame and the focus manager, which are both available at
            // this point.
            registerListeners();

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
            // Hands this application to the external connection singleton as its document helper.
            PXConnectExternalAPI.getInstance().setNspireDocumentHelper(this);

            // Saved boldness, scale and zoom-to-fit are restored last and do not advance the
            // splash bar.
            loadBoldnessSaved(null);
            loadScalingSaved(null);
            loadZoomToFitSaved();
        } catch (Throwable t) {
            // Any failure, including an Error, is logged and ends the process with status 1, so
            // the application never keeps running half-built.
            LOG.log(Level.SEVERE, "Error during initialization", t);
            System.exit(1);
        }
    }

    /**
     * Only a stored value of exactly 1 enables zoom-to-fit, so 0 or 2 both disable it; a missing
     * key reads as the default 1, and any exception while reading falls back to true.
     */
    private void loadZoomToFitSaved() {
        try{
        	boolean isZoomToFit = UserPropertyManagement.getInteger("zoomToFitEnabled", 1) == 1;
        	setZoomToFit(isZoomToFit);
        }
        catch (Exception e){
        	setZoomToFit(true);
        }
    }

    public ColorPickerManager colorPickerManager() {
        return colorPickerManager;
    }

    /**
     * Creates the platform application support folder, along with any missing parent folders, only
     * when it does not exist yet.
     */
    private void createAppFolderSupport() {

        File f = new File(PlatformManagement.getApplicationSupportFolder());
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * Subscribes to perspective changes on the main frame and to the status-bar, document,
     * document-mode and saved-as lists of the focus manager.
     */
    private void registerListeners() {
        getMainFrame().getPerspectiveManager().addPerspectiveChangeListener(this);
        mFocusManager.getStatusBarItemListenerIterator().addStatusBarItemListenerInterface(this);
        mFocusManager.getDocumentListenerIterator().addDocumentListenerInterface(this);
        mFocusManager.getDocumentModeListenerIterator().addDocumentModeListenerInterface(this);
        mFocusManager.getDocumentSavedAsListenerIterator().addDocumentSavedAsListenerInterface(this);
    }

    /**
     * Removes only the three document-related subscriptions; the perspective and status-bar
     * registrations made in registerListeners stay in place.
     */
    private void unregisterListeners() {
        mFocusManager.getDocumentListenerIterator().removeDocumentListenerInterface(this);
        mFocusManager.getDocumentModeListenerIterator().removeDocumentModeListenerInterface(this);
        mFocusManager.getDocumentSavedAsListenerIterator().removeDocumentSavedAsListenerInterface(this);
    }

    @Override
    public IActionManager getActionManager() {
        return mActionManager;
    }

    @Override
    public IFocusManager getFocusManager() {
        return mFocusManager;
    }

    @Override
    public MainFrame getMainFrame() {
        // The frame belongs to the parent application; this class keeps no frame of its own.
        return getParentApp().getMainFrame();
    }

    @Override
    public Application getParentApp() {
        return parentApp;
    }

    @Override
    public IResourceManagement getResourceManager() {
        return resourceManagement;
    }

    @Override
    public DocViewerManager getDocViewerManager() {
        return mDocViewerManager;
    }

    @Override
    public OpenedDocumentsManager getOpenedDocumentsManager() {
        return mOpenedDocumentsManager;
    }

    
    public EmulatorWindow getEmulatorWindow() {
        return mEmulatorWindow;
    }

    /**
     * Chooses the start-up mode from two preferences. An explicit "defaultDocPreview" of
     * "handheld" or "computer" wins, whatever "view" holds. With no preview preference or "none",
     * a missing "view" gives false in the classroom edition and true otherwise, "handheld" gives
     * true, and any other view gives false. For example, preview "none" with view "computer"
     * yields false.
     */
    private boolean isPrefFileOnHandheldMode() {
        String mode = UserPropertyManagement.getUserProperty("view");
        String defaultDocPreview = UserPropertyManagement.getUserProperty("defaultDocPreview");
        if (defaultDocPreview == null || defaultDocPreview.equals("none")) {
            // This branch returns false directly and leaves the docMode field untouched.
            if (mode == null && ProductConfig.isClassroomEdition()) {
                return false;
            }
            else if (mode == null || mode.equals("handheld")) {
                docMode = true;
            }
            else {
                docMode = false;
            }
        }
        else {
            // Any preview value other than these two leaves docMode at its current value, which is
            // true during construction.
            if ("handheld".equals(defaultDocPreview)) {
                docMode = true;
            }
            if ("computer".equals(defaultDocPreview)) {
                docMode = false;
            }
        }
        return docMode;
    }

    @Override
    public void didClose() {
        // Recent documents are stored first and listeners removed before the settings are written,
        // and the perspective is shut down last. Zoom-to-fit is written as 1 or 0, which is the
        // format loadZoomToFitSaved reads back.
        mDocumentRecentManager.storeRecentDocuments();
        unregisterListeners();
        mActionManager.unregisterListeners();
        mOpenedDocumentsManager.unregisterListeners();
        UserPropertyManagement.setUserProperty("boldness", Double.toString(getNormalBoldnessValue()));
        UserPropertyManagement.setUserProperty("handheldScale", Double.toString(getHandheldScalingValue()));
        UserPropertyManagement.setInteger("zoomToFitEnabled", this.zoomToFit?1:0);
        nspirePerspective.shutdown();
    }

    /**
     * Only the scale update is acted on; the other status-bar callbacks are left empty on purpose
     * by this class.
     */
    @Override
    public void statusBarApplicationStateItemUpdated(StatusBarApplicationStateItemUpdated updated) {
    }

    @Override
    public void statusBarPageProbItemUpdated(StatusBarPageProbItemUpdated updated) {
    }

    @Override
    public void statusBarBoldItemUpdated(StatusBarBoldItemUpdated updated) {
    }

    @Override
    public void statusBarScaleItemUpdated(StatusBarScaleItemUpdated updated) {
        // Stores the scale chosen in the status bar in the inherited mHandheldScale field.
        mHandheldScale = updated.getScaleValue();
    }

    @Override
    public void statusBarSettingsItemUpdated(StatusBarSettingsItemUpdated updated) {
    }

    @Override
    public void statusBarZoomItemUpdated(StatusBarZoomItemUpdated updated) {
    }

    @Override
    public void statusBarAngleModeUpdated(StatusBarAngleModeUpdated updated) {
    }

    /**
     * Makes docMode follow the newly active window, refreshes the title, and re-lays out the tool
     * palette for that document.
     */
    @Override
    public void documentChanged(DocumentChangedEvent event) {
        // here we want to update doc mode to get the latest doc selected 
        docMode = (event.getCurrentNspireWindow().getDocumentMode().isDeviceMode());
        // Update the title to reflect which document is active
        getParentApp().updateTitle();
        // make sure the toolpanel is the best size
        getToolPanel().getmToolPalette().validate();
        // validate runs first so the palette's layout is recomputed before it is repainted.
        getToolPanel().getmToolPalette().repaint();
    }

    /**
     * When the last window closes, the welcome screen comes back only if the application is not
     * handheld-only and the parent is not shutting down; with the welcome screen disabled, the
     * left panel is shown again instead.
     */
    @Override
    public void documentClosed(DocumentClosedEvent event) {
        // Update the title to reflect which document is active
        getParentApp().updateTitle();

        //  If no docs are open, reshow Welcome Screen
        if ((this.getWindowCount() == 0) && (!this.isHandheldOnly()) && !getParentApp().isClosed()) {

            if (getParentApp().getWelcomeManager() != null && WelcomeManager.isShowWelcomeScreen()) {

                // Showing the dialog is queued on the event thread, so it runs after the current
                // close handling has returned.
                SwingUtilities.invokeLater(new Runnable() {

                    /* (non-Javadoc)
                     * @see java.lang.Runnable#run()
                     */
                    @Override
                    public void run() {
                        // getDialog is called only for its effect; its return value is discarded.
                        getParentApp().getWelcomeManager().getDialog();
                    }
                });
            }
            else {
                // re-show the left panel
                nspirePerspective.activateLeftPanel();
            }
        }
    }

    /**
     * docMode takes the device mode of the window that just opened.
     */
    @Override
    public void documentOpened(DocumentOpenedEvent event) {
        // here we want to update doc mode to get the latest doc opened
        docMode = (event.getCurrentNspireWindow().getDocumentMode().isDeviceMode());
        // Update the title to reflect which document is active
        getParentApp().updateTitle();
    }

    /**
     * Keeps docMode in step when the user switches the focused document between device and
     * computer mode.
     */
    @Override
    public void documentModeChanged(DocumentModeChangedEvent event) {
        // here we want to update doc mode if user activates device mode
        docMode = (event.getDocumentMode().isDeviceMode());
    }

    /**
     * A save-as can change the document name, so the title is rebuilt.
     */
    @Override
    public void documentSavedAs(DocumentSavedAsEvent event) {
        // Update the title to reflect which document is active
        getParentApp().updateTitle();
    }

    /**
     * True means device (handheld) mode for the most recently opened, changed or mode-switched
     * document.
     */
    @Override
    public boolean getAppDocMode() {
        return docMode;
    }

    /**
     * Set and read only through this accessor pair; nothing else in this class uses the value.
     */
    public boolean getLatestAppDocMode() {
        return latestDocMode;
    }

    public void setLatestAppDocMode(boolean docMode) {
        latestDocMode = docMode;
    }

    /**
     * @return whether the emulator device's switching panel is set to handheld only
     */
    public boolean isHandheldOnly() {
        // Stays false unless both the emulator device and its switching panel exist and the panel
        // reports handheld-only.
        boolean handheldOnly = false;
        NspireEmulatorDevice ned = this.getEmulatorDevice();
        if (ned != null) {
            SmartViewOptionsPanel svop = ned.getSwitchingPanel();
            if (svop != null) {
                handheldOnly = svop.isHandheldOnly();
            }
        }
        return handheldOnly;
    }

    /**
     * Writes the "view" preference that isPrefFileOnHandheldMode reads at the next start: an
     * intended size of 3 stores "handheld", and any other size stores "computer".
     */
    @Override
    public void saveAppDocModeToPrefFile(DocController wnd) {

        // Decide between computer and handheld view based on the document's intended size
        int previewTargetSize = wnd.getDocument().getIntendedSize();
        if (previewTargetSize == 3) {
            UserPropertyManagement.setUserProperty("view", "handheld");
        }
        else {
            UserPropertyManagement.setUserProperty("view", "computer");
        }
    }

    @Override
    public boolean willOpen() {
        return true;
    }

    /**
     * Chooses what to open at start-up: command-line arguments first, then on macOS any files the
     * system passed before start-up, and otherwise a new empty document. The selected tab and the
     * status bar are restored afterwards in every case.
     */
    @Override
    public void didOpen() {

        ((NspireActionManager) actionManager()).appDidOpen();

        // to check necessity of parsing user command line
        if (getParentApp().getAppCmdLineArgs().length > 0) {
            // Each argument goes through openDocuments, which also handles the print-dialog check
            // and the blank-document cleanup.
            openDocuments(getParentApp().getAppCmdLineArgs());
        }
        else if (PlatformManagement.isMac() && getParentApp().getPendingOpeningFiles() != null && getParentApp().getPendingOpeningFiles().length > 0) {
            //Mac case, files handed over by the system are pending here
            String[] args = new String[getParentApp().getPendingOpeningFiles().length];
            // Converts the pending File objects to absolute paths so they take the same route as
            // command-line arguments.
            int i = 0;
            for (File f : getParentApp().getPendingOpeningFiles()) {
                args[i] = f.getAbsolutePath();
                LOG.log(Level.INFO, "Path to new opening document: " + f.getAbsolutePath());
                i++;
            }
            openDocuments(args);
            args = null;
            // Clearing the pending list stops these files from being opened a second time.
            getParentApp().setPendingOpeningFiles(null);
        }
        else {
            // sets intended page size to view mode value from preference file
            updateIntendedPageSize();
            // open a new document
            openDocument(null);
        }
        // Runs after the documents are open, so the stored tab is restored against the real
        // content.
        nspirePerspective.readUserStoredSelectedTab();
        nspirePerspective.addCommonStatusBar();
        // Every edition except the student edition applies the emulator's always-on-top setting.
        if (!ProductConfig.isStudentEdition()) {
            mEmulatorDevice.getAlwaysOnTopController().setAlwaysOnTop();
        }

    }

    /**
     * Returns false to veto shutdown. A normal close is vetoed when the modal manager consumes the
     * request, or in the student edition when logout fails. After that, every window is asked to
     * close, and any one that refuses aborts the whole shutdown. A forced close skips the modal
     * check and passes the forced flag to each window.
     */
    public boolean willClose(boolean isAForcedClose) {
        if (!isAForcedClose) {
            // When a modal dialog handles the close request, the application stays open.
            if (NspireModalManager.consumeAction()) {
                return false;
            }
        }
        // in the student edition the login action handles the closing request
        if (ProductConfig.isStudentEdition()) {
            MasterBaseAbstractAction loginLogoutAction = getActionManager().getAction("action.login");
            if (null != loginLogoutAction && loginLogoutAction instanceof LoginLogoutAction) {
                // The logout attempt receives true for a normal close and false for a forced
                // close.
                if (!((LoginLogoutAction) loginLogoutAction).attempt2Logout(!isAForcedClose)) {
                    return false;
                }
            }
        }
        // Close ALL Windows.
        @SuppressWarnings("unchecked")
        Vector<DocController> documents = (Vector<DocController>) mWindows.clone();
        try {
            Application.setClosingAll(true);
            for (DocController doc : documents) {
                // We need to make sure the docViewer knows what document is going to be closed.
                getDocViewerManager().getActiveDocViewer().setActiveDocument(doc.getName());

                // If one document refuses to close, for example because the user cancels, the loop
                // stops and the remaining windows stay open.
                if (!doc.close(isAForcedClose))
                {
                    Application.setClosingAll(false);
                    // Abort application close
                    return false;
                }
            }
        }
        catch (RuntimeException e) {
            // A runtime failure while closing is logged and swallowed, and shutdown then continues
            // as approved.
            Application.setClosingAll(false);
            LOG.log(Level.SEVERE, MessageUtils.throwableToString(e));
            // Ignore this exception.
        }

        // The closing-all flag is reset on every path out of this method.
        Application.setClosingAll(false);
        return true;
    }

    @Override
    public boolean willClose() {
        // A normal close, subject to the modal and logout checks.
        return willClose(false);
    }

    @Override
    public boolean willForceClose() {
        // A forced close, which skips the modal-dialog check.
        return willClose(true);
    }

    /**
     * @return the mEmulatorDevice
     */
    public NspireEmulatorDevice getEmulatorDevice() {
        return mEmulatorDevice;
    }

    public NspireModalManager getModalManager() {
        return mModalDialogManager;
    }

    /**
     * @return the mToolPanel
     */
    public ToolPanel getToolPanel() {
        return mToolPanel;
    }

    /**
     * Same guards as openDocument(File, boolean), then hands the handheld UI preference to the
     * inherited open.
     */
    @Override
    public boolean openDocument(File file, int handheldUIpref) {
        // If the welcomescreen is active, remove it
        if ((getParentApp().getWelcomeManager() != null) && (getParentApp().getWelcomeManager().isDialogActive())) {
            getParentApp().getWelcomeManager().closeDialog();
        }

        // If there is a modal dialog up we should not open a new doc
        if (getParentApp().modalDialogIsUp(true)) {
            LOG.log(Level.WARNING, "Not opening document because modal dialog is showing.");
            getMainFrame().toFront();
            return false;
        }

        return super.openDocument(file, false, false, handheldUIpref);
    }

    /**
     * Open document accormodating for PUBZ (tnsp), TNS and, TNSH files.
     *
     * @param file
     *            File to open.
     */
    @Override
    public boolean openDocument(File file) {
        // After the quiet-free open, the file is pushed to the recent list only if the open
        // succeeded and the file is saved on disk.
        boolean fileOpened = openDocument(file, false);
        // Drop the file to the top of recent document list.
        updateRecentDocs(file, fileOpened);
        return fileOpened;
    }

    /**
     * Closes the welcome dialog first, then refuses and brings the main frame forward while any
     * modal dialog is showing.
     */
    public boolean openDocument(File file, boolean isQuiet) {
        // If the welcomescreen is active, remove it
        if ((getParentApp().getWelcomeManager() != null) && (getParentApp().getWelcomeManager().isDialogActive())) {
            getParentApp().getWelcomeManager().closeDialog();
        }

        // If there is a modal dialog up we should not open a new doc
        if (getParentApp().modalDialogIsUp(true)) {
            LOG.log(Level.WARNING, "Not opening document because modal dialog is showing.");
            getMainFrame().toFront();
            return false;
        }
        
        // A null file, meaning a new document, skips the header check.
        if (file != null && ZipPublisherHandler.isTIPUBHeaderFile(file.getAbsolutePath())) {
            // Files that ZipPublisherHandler recognises by their header take this branch with a
            // final argument of 1 and are never opened quietly; all other files pass isQuiet and
            // 0.
            return super.openDocument(file, false, false, false, 1);
        }
        return super.openDocument(file, false, false, isQuiet, 0);
    }

    /**
     * Open document from emulation mode.
     *
     * @param file
     *            File to open.
     * @param intendedSize
     *            Handheld or Computer screen.
     * @param specialOptionsForOpeningTnsp
     *            Additional options for opening a TNSP file.
     * @param scale
     *            Intended scale.
     */
    public synchronized boolean openDocumentFromEmulator(File file, int intendedSize, int specialOptionsForOpeningTnsp, float scale) {

        // 1) check if document with this name is already opened
        DocumentIntendedData documentIntendedData = new DocumentIntendedData();
        // The emulator's size, special options and scale are packed here and attached to the new
        // document further down.
        documentIntendedData.setDocumentIntendedData(intendedSize, specialOptionsForOpeningTnsp, scale);

        // When the file is already open, its window is activated and the method returns false,
        // since no new document was loaded.
        if (file != null) {
            Document oldDoc = getDocumentForFile(file);
            if (oldDoc != null) {
                // document opened already - activate it
                DocController wnd = oldDoc.getWnd();
                if (wnd != null) {
                    wnd.activate();
                    getDocViewerManager().getActiveDocViewer().setActiveDocument(wnd.getName());
                    return false;
                }
            }
        }

        try {
            // 2) replace the document of the current window
            // If current window have a document, close it
            // Get the current window
            DocController currentWnd = mFocusManager.getCurrentDocController();
            // The emulator reuses the focused window: its current document is removed from the
            // list, listeners receive a closed event, and its card stack viewer is shut down
            // before the new document takes its place.
            if (currentWnd != null && currentWnd.getDocument() != null) {
                    Document currentDoc = currentWnd.getDocument();
                    mDocuments.remove(currentDoc);
                    DocumentClosedEvent docClosedEvent = new DocumentClosedEvent(currentWnd, 0 ,currentWnd,mFocusManager.getLastDocController(), true);
                    mFocusManager.getDocumentListenerIterator().fireDocumentClosed(docClosedEvent);
                    if (currentDoc.getCardStackViewer() != null) {
                        currentDoc.getCardStackViewer().shutdown();
                }
            }

            // The new document is bound to the same window that held the old one.
            Document document = new Document(this, currentWnd, false);
            // init the document by reading from the file
            document.initDocWithFile(file, false, false);
            if(documentIntendedData!=null)
            {
                document.setDocumentIntendedData(documentIntendedData);
            }
            // The document is added to the list before the window receives it, so lookups by file
            // can find it once the window opens.
            mDocuments.add(document);
            // Set the newly created document in the window.
            currentWnd.setDocument(document);
            currentWnd.activate();

            // Call open on the window.
            currentWnd.open();
            // Adjusts the view mode for the newly opened document.
            currentWnd.getDocumentMode().adjustViewModeOpenedDoc(true);

            // scroll to top asynchronously
            SwingUtilities.invokeLater(new Runnable() { 
                // This runs later on the event thread, so the window may have been closed in the
                // meantime; the guard stops work on a closed window.
                @Override
                public void run() {
                    if (currentWnd.isClosed()) {                        // may have been closed, while stuff hanging in the invocation queue
                        LOG.log(Level.WARNING, "not activating doc for closed wnd: " + currentWnd.getName());
                        return;
                    }
                    if (currentWnd.getDocument().getCardStackViewer() != null) {
                        // An empty rectangle at the origin scrolls the card stack tree to its
                        // top-left corner.
                        currentWnd.getDocument().getCardStackViewer().getCardStackTree().scrollRectToVisible(new Rectangle(0, 0, 0, 0));
                    }
                }

            });

            LOG.log(Level.FINEST, "Opened document " + document.getDocumentFileName());
            // Successful emulator opens always go through the recent-documents update.
            updateRecentDocs(file, true);
            return true;
        }
        catch (BadDocumentException e) {
            // An unreadable document ends the method with false after logging.
            LOG.log(Level.SEVERE, "Error Opening Document");
            return false;
        }
    }

    /**
     * Opens each path from a command line or the system, unless a print control instance exists,
     * in which case the user is warned and nothing opens. didOpenDoc keeps only the last file's
     * result: with files a and b where a opens and b fails, it ends false.
     */
    @Override
    public synchronized void openDocuments(String[] pathArray) {

        // See if a printDialog is open...
        PrintControl pc = PrintControl.getINSTANCE();
        // An existing print control is taken to mean a print dialog is open.
        if (pc != null) {
            PrintDialog printDialog = pc.getPrintDialog();
            // ...if so, get out of Dodge
            showPrintDialogOpenMessage(printDialog);
            return;
        }
        File files[] = AppLaunchUtils.parseCmdLineArgs(pathArray);
        int windowCount = mWindows.size();
        boolean didOpenDoc = false;
        if ((files != null) && (files.length > 0)) {
            // for each item in the arg path list:
            LOG.log(Level.FINEST, "Opening document(s)");
            // Each file goes through openDocument(File), so each successful open also updates the
            // recent list.
            for (int i = 0; i < files.length; i++) {
                didOpenDoc = openDocument(files[i]);
            }
        }
        // Captured after opening, so it refers to whichever window is focused at this point.
        DocController currentDoc = ((NspireFocusManager) getFocusManager()).getCurrentDocController();
        // close the untouched, unsaved document that was open before
        if (didOpenDoc && windowCount == 1) {
            // Applies only when exactly one window existed before the call; that first window is
            // the candidate for the unused start-up document.
            Document previouslyOpenedDocument = mWindows.get(0).getDocument();
            // Closed only when it has no changes and was never saved, so a document holding user
            // work is kept.
            if (null != previouslyOpenedDocument && !previouslyOpenedDocument.isDirty() && !previouslyOpenedDocument.isSavedFile()) {
                previouslyOpenedDocument.getWnd().close();
            }
        }
        // If nothing opened, the focused document is activated again, provided it has an
        // application with at least one document.
        if (!didOpenDoc && null != currentDoc && 0 < currentDoc.getApplication().getDocumentCount()) {
            currentDoc.activate();
        }
    }

    /**
     * The warning is owned by the print dialog, so it appears over it, with the message text
     * word-wrapped.
     */
    private void showPrintDialogOpenMessage(PrintDialog printDialog) {
        String message = MessageUtils.lookupMessage("Error.OpenDocument.printDialogOpen.message");
        JOptionPane.showMessageDialog(printDialog, MessageUtils.wordWrap(message), MessageUtils.lookupMessage("Error.OpenDocument.printDialogOpen.title"),
                JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Switches the view mode of the current document to match its intended page size.
     */
    public void refreshIntendedPageSize() {
        // Needs a focused document controller: handheld-sized documents switch to device mode with
        // the handheld view, and all others switch to the desktop view.
        DocController currentDocController = ((NspireFocusManager) getFocusManager()).getCurrentDocController();

        if (currentDocController.getDocument().isHHIntendedSize()) {
            currentDocController.getDocumentMode().switchViewMode(true, DocumentMode.DocPreviews.HH_VIEW);
        }
        else {
            currentDocController.getDocumentMode().switchViewMode(false, DocumentMode.DocPreviews.DESKTOP_VIEW);
        }
    }
    
    /**
     * Runs only when the open succeeded, a document exists for the file, and it is saved on disk.
     * The file goes to the top of the parent's recent list and the thumbnails are renamed. A
     * ".tns" file, in any letter case, saves a recent-open image, ".tnsp" saves a publish-view
     * image, and other extensions save none. The list is stored last.
     */
    public void updateRecentDocs(File file, boolean fileOpened){
        Document document = getDocumentForFile(file);
        // Determine if open succeeded or failed.
        if (document != null && fileOpened) {
            // Drop the file to the top of recent document list.
            if (document.isSavedFile()) {
                getParentApp().getDocumentApp().getDocumentRecentManager().addToRecentDocumentList(file);
                WelcomeScreenRecentManager.renameImages();
                if (Filename.getExtension(file).toLowerCase().trim().equals(".tns")) {
                    WelcomeScreenRecentManager.saveImageRecentlyOpen();
                }
                else if (Filename.getExtension(file).toLowerCase().trim().equals(".tnsp")) {
                    WelcomeScreenRecentManager.savePublishViewImage(Application.getINSTANCE());
                }
                getParentApp().getDocumentApp().getDocumentRecentManager().storeRecentDocuments();
            }
        }
    }

    /**
     * Opens the file with the inherited seven-argument open and a polling icon, then refreshes the
     * window's component and sets the desktop view for its execution context id.
     */
    public Document openDocumentInStudentQuickPollMode(File file) {
        super.openDocument(file, true, false, false, true, 0, GuiUtils.createImageIcon("polling16.png"));
        
        Document document = getDocumentForFile(file);
        DocController wnd = document.getWnd();
        wnd.getDocComponent().update();
        document.setDesktopViewN(wnd.getExecContext().getId(), 2);
        return document;
    }

    
    @Override
    public synchronized void setEnableAllDocsExceptActive(boolean enable) {
        for (DocController doc : mWindows) {
            // Let's not disable the current doc, since we want to be able to set focus/tab/select cells etc...
            if (doc != ((NspireFocusManager) getFocusManager()).getCurrentDocController()) {
                getDocViewerManager().getActiveDocViewer().setDocumentEnabled(doc.getName(), enable);
                doc.getCardViewer().setEnabled(enable);
                // We still need to be able to manipulate documents when using the keyboard
                doc.getCardViewer().setFocusable(enable);
                if (enable) {
                    doc.getCardViewer().addListeners();
                    doc.getDocComponent().registerListeners();
                }
                else {
                    doc.getCardViewer().removeListeners();
                    doc.getDocComponent().unregisterListeners();
                }
            }
        }
    }

    /**
     * The parent's heartbeat timer is switched on when this perspective or the "handheldonly"
     * perspective becomes active; this method never switches it off.
     */
    @Override
    public void perspectiveChanged(String oldPerspectiveName, String newPerspectiveName) {
        if (newPerspectiveName.equals("nspire") || newPerspectiveName.equals("handheldonly")) {
            getParentApp().toggleHeartBeatTimer(true);
        }
    }

    /**
     * Returns the focused window's title plus " - ", with the read-only label inserted when the
     * document is read-only and marked to stay so. For example, "Doc1" gives "Doc1 - ". The result
     * is empty without a focus manager, without windows, without a focused controller, or when the
     * emulator window has focus.
     */
    @Override
    public String getTitle() {
    	String title = "";
			if (getFocusManager() == null) {
            // called in some place before being set
            return title;
        }
        if (getWindowCount() > 0) {
        DocController currentDocController = ((NspireFocusManager) getFocusManager()).getCurrentDocController();
        if ((currentDocController != null) && !(currentDocController instanceof EmulatorWindow)) {
            if (currentDocController.getDocument() != null && currentDocController.getDocument().isReadOnly() && currentDocController.getDocument().isSetWillBeReadOnly()) {
                title += ((NspireFocusManager) getFocusManager()).getCurrentDocController().getTitle()
                    + " " + MessageUtils.lookupMessage("readonly.title") + " - "; // NON-NLS
            }
            else {
					title += ((NspireFocusManager) getFocusManager()).getCurrentDocController().getTitle() + " - "; // NON-NLS
                }
            }
        }
			return title;
    }

    @Override
    public NspireKeyboardManager getNspireKeyboardManager() {
        return mNspireKeyboardManager;
    }

    @Override
    public DocumentRecentManager getDocumentRecentManager() {
        return this.mDocumentRecentManager;
    }

    @Override
    public IUserPropertyManagement getUserPropertyManager() {
        return this.userPropertyManagement;
    }

    /**
     * @return the nspirePerspective
     */
    @Override
    public IPerspective getPerspective() {
        return nspirePerspective;
    }

    /**
     * Same answer as the inherited isFileOpen, exposed under this name.
     */
    public boolean isDocumentOpen(File file) {
        return isFileOpen(file);
    }

    public boolean isZoomToFit() {
        
        // Reflects the saved preference after start-up and any later setZoomToFit call.
        return this.zoomToFit;
    }

    /**
     * The value is persisted only when didClose runs.
     */
    public void setZoomToFit(boolean zoomToFit) {
        this.zoomToFit = zoomToFit;
    }

	@Override
	public int getMaxHandheldScaling() {
	    
	    // Upper limit of the handheld scaling range.
	    return HH_SCALING_MAXIMUM;
	}

	@Override
	public int getMinHandheldScaling() {
	    
	    // Lower limit of the handheld scaling range.
	    return HH_SCALING_MINIMUM;
	}

	@Override
	public int getMaxBoldness() {

	    // Upper limit of the boldness range.
	    return BOLDNESS_MAXIMUM;
	}

	@Override
	public int getMinBoldness() {

	    // Lower limit of the boldness range.
	    return BOLDNESS_MINIMUM;
	}

}
