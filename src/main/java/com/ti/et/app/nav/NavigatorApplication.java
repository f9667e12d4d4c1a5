/*
 * Hosts the Navigator classroom application inside a parent Application. The constructor sets up
 * and loads the navigator database, then builds the quick poll controller, tool bar, analytics,
 * status bar and action manager, advancing the parent's splash screen as it goes. initDataBase
 * must run before copyDatabaseAtLaunch and before the data store service check, because both read
 * helpers that NavCompLocator gets from the NavOneHomeFactory it configures. After construction,
 * lifecycle callbacks take over: didOpen wires listeners and network manager settings, willClose
 * and willForceClose decide or force shutdown, and didClose stops the database and backs it up. A
 * nested ClassSessionListener switches actions in the myfiles, classroom and review delegates as
 * class sessions open and close.
 */
package com.ti.et.app.nav;

import com.ti.education.utils.spacer.SpacerEvent;
import com.ti.eps.nav.exports.IAppUtils;
import com.ti.eps.nav.host.FileUtils;
import com.ti.eps.nav.host.actionSupport.NameFormatManager;
import com.ti.eps.nav.host.database.copy.CopyDatabaseController;
import com.ti.eps.nav.host.model.database.DatabaseState;
import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.navnet.NavnetSocket;
import com.ti.eps.nav.host.service.NspireSyncService;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.eps.nav.integration.NavOneHomeFactory;
import com.ti.eps.nav.integration.ResUtilsConfigurator;
import com.ti.et.app.nav.analytics.NavigatorAnalyticsEvent;
import com.ti.et.app.nav.analytics.NavigatorAnalyticsTiming;
import com.ti.et.app.nav.quickpoll.QuickPollController;
import com.ti.et.app.nav.view.GlobalToolBar;
import com.ti.et.classws.gui.dialogs.ErrorStatusDialog;
import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.framework.IPerspective;
import com.ti.et.livePresenter.LivePresenterApplication;
import com.ti.et.myfilesws.actions.controller.file.SendSelectedFilesAction;
import com.ti.et.nm.integration.WizardAdapter;
import com.ti.et.nm.integration.controller.AccessPointAdapter;
import com.ti.et.nm.integration.controller.NetworkManagerAdapter;
import com.ti.et.phoenix.app.AbstractApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.phoenix.app.controller.IStatusBarConfigurator;
import com.ti.et.phoenix.app.view.IFocusManager;
import com.ti.et.phoenix.app.view.MainFrame;
import com.ti.et.phoenix.app.view.SplashScreen;
import com.ti.et.phoenix.gui.ProgressBarWindow;
import com.ti.et.phoenix.network.Network;
import com.ti.et.phoenix.upgrade.TIDocFrameworkSoftware;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.platformManagement.exports.IPlatformManagement;
import com.ti.et.platformManagement.implementation.PlatformManagementFactory;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.resourceManagement.factory.ResourceManagementFactory;
import com.ti.et.reviewws.QuickPollManager;
import com.ti.et.transferTool.implementation.TransferTool;
import com.ti.et.transfertool.TransferToolSendFilesListener;
import com.ti.et.userPropertyManagement.implementation.IUserPropertyManagement;
import com.ti.et.userPropertyManagement.implementation.UserPropertyManagementFactory;
import com.ti.et.utils.upgrade.software.TISoftware;
import com.ti.et.wizardframework.external.IWizard;
import com.ti.et.wizardframework.external.IWizardSlide;
import com.ti.et.wizardframework.external.IWizardStep;

import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

/**
 * The protected methods ending in 2Use and the configure hooks are called from the constructor, so
 * a subclass override runs before that subclass's own field initializers and constructor body.
 */
public class NavigatorApplication extends AbstractApplication {

    /**
     * Assigned near the end of the constructor from getNavigatorActionManager2Use, and didOpen
     * dereferences it, so it must be non-null by the time the application opens.
     */
    protected NavigatorActionManager mActionManager;
    private Application parentApp;
    private IResourceManagement resourceManagement;

    private GlobalToolBar globalToolBar;

    private QuickPollController quickPollController;

    private IStatusBarConfigurator statusBarConfigurator;

    /**
     * Stamped when initDataBase runs, and later passed by didClose as the time argument to
     * FileUtils.copyRecentFiles when backing up the database.
     */
    private Date initDate;
    private static final Logger LOG = Logger.getLogger(NavigatorApplication.class.getName());
    /**
     * Navigator's own preference store, file NavigatorPreferences in the app prefs folder. It
     * holds the name format type, which the constructor and didOpen read and didClose writes back;
     * it is separate from the store getUserPropertyManager returns.
     */
    private IUserPropertyManagement userPropertiesManagement;
    /**
     * Each SpacerEvent is started and stopped around one startup phase and reports through LOG.
     */
    private final SpacerEvent sENavApp = new SpacerEvent("Loading Navigator Application ", LOG);
    private final SpacerEvent sEinitDB = new SpacerEvent("Loading Init DataBase ", LOG);
    private final SpacerEvent sECopyDbLaunch = new SpacerEvent("Loading Copy Database At Launch ", LOG);
    private static final String PREF_FILE_NAME = "NavigatorPreferences";

    /**
     * Action keys that ClassSessionListener turns off in the myfiles delegate when a session
     * opens, and restores from the actions' current enabled state when it closes.
     */
    public static final String SEND_TO_HAND_HELD = "action.myfiles.sendToHH";
    public static final String SAVE_SELECTED_TO_TRANSFER_TOOL = "action.myfiles.saveSelectedToTT";

    public NavigatorApplication(final Application parentApp) {
        sENavApp.start();
        // The saved name format is applied before the database and models load, with the default
        // format type passed as the fallback value for the key.
        userPropertiesManagement = UserPropertyManagementFactory.getUserPropertyManagement(ProductConfig.getAppPrefsFolder(), PREF_FILE_NAME, null);

        NameFormatManager.setNameFormat(userPropertiesManagement.getInteger("nav.app.name.format.type", NameFormatManager.DEFAULT_NAME_FORMAT.getFormatType()));

        ResUtilsConfigurator.config(ResourceManagementFactory.getResourceManagement("classroomstrings", "/classroomicons/"));

        this.parentApp = parentApp;
        SplashScreen splashScreen = this.parentApp.getSplashScreen();
        // Every progress step in this constructor adds 1 times this multiplier. There are seven
        // steps, so with a multiplier of 3 a bar starting at 10 ends at 31.
        int splashScreenProgressMultiplier = this.parentApp.getSplashScreenProgressMultiplier();
        // Configure datastore.

        splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));

        sEinitDB.start();
        // Must come before copyDatabaseAtLaunch and the service check below, since it configures
        // NavCompLocator and the factory whose helpers they read.
        initDataBase();
        sEinitDB.stop();
        splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));

        copyDatabaseAtLaunch();

        // A missing data store service aborts construction with NavigatorApplicationInitException,
        // so no tool bar, controller or action manager is ever built.
        if (NavCompLocator.getInstance().getNavDataStoreService() == null) {
            throw new NavigatorApplicationInitException("Cannot Initialize NavDataStoreService");
        }

        // Host models are loaded only after the data store service is confirmed present.
        NavCompLocator.getInstance().getHostModelManager().loadAll();

        splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));

        setName("nav");

        resourceManagement = ResourceManagementFactory.getResourceManagement("navigatorstrings", "/navigatoricons/");

        quickPollController = new QuickPollController(this);

        splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));
        globalToolBar = new GlobalToolBar(this);

        splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));

        // UserProperties
        userPropertiesManagement = UserPropertyManagementFactory.getUserPropertyManagement(ProductConfig.getAppPrefsFolder(), PREF_FILE_NAME, null);

        // Analytics
        navAnalyticsConfigurator();

        // Utils.
        QuickPollManager.getInstance();
        NavOneHomeFactory.getInstance().setErrorStatusDialog(new ErrorStatusDialog());
        splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));

        // Reads resourceManagement, which is assigned from navigatorstrings above, so this call
        // has to stay after that assignment.
        ResUtilsConfigurator.setNavAppRes(getResourceManager());

        TransferTool.addTransferToolFileSentListener(new TransferToolSendFilesListener());
        splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + (1 * splashScreenProgressMultiplier));

        NavnetSocket.registerShutdownHook();

        //configure the status bar
        statusBarConfigurator = getStatusBarConfigurator2Use();
        // The configurator is installed on the global Application instance as well as being kept
        // in this field.
        Application.getINSTANCE().setStatusBarConfigurator(statusBarConfigurator);

        //configure workspace action manager
        mActionManager = getNavigatorActionManager2Use(this);

        // The listener reaches the myfiles, classroom and review delegates through parentApp, so
        // parentApp must already be set when a session event arrives.
        ClassSession.addListener(getClassSessionListener2Use());

        // Both hooks run last, after the action manager exists. The quick poll hook is empty here,
        // and the access point hook hands the main frame to AccessPointAdapter as its parent
        // window.
        configurequickPollController();
        configureAccessPointAdapter();
        sENavApp.stop();
    }

    // -------- analytics configuration -----------------
    private void navAnalyticsConfigurator() {
        // Event setup runs before timing setup. Each step only constructs its analytics object,
        // and subclasses can replace either one through the protected hooks below.
        navAnalyticsEventConfigurator();
        navAnalyticsTimingConfigurator();
    }

    protected void navAnalyticsEventConfigurator() {
        new NavigatorAnalyticsEvent();
    }

    protected void navAnalyticsTimingConfigurator() {
        new NavigatorAnalyticsTiming();
    }

    // ------ end analytics configuration ---------------
    protected NavStatusBarConfigurator getStatusBarConfigurator2Use() {
        return new NavStatusBarConfigurator();
    }

    protected NavigatorActionManager getNavigatorActionManager2Use(final NavigatorApplication application) {
        return new NavigatorActionManager(application);
    }

    protected ClassSessionListener getClassSessionListener2Use() {
        return new ClassSessionListener();
    }

    /**
     * Empty here; a subclass can override it to configure the quick poll controller at the end of
     * construction.
     */
    protected void configurequickPollController() {

    }

    protected void configureAccessPointAdapter() {
        AccessPointAdapter.setParentWindow(Application.getINSTANCE().getMainFrame());
    }

    public QuickPollController getQuickPollController() {
        return quickPollController;
    }

    public GlobalToolBar getGlobalToolBar() {
        return globalToolBar;
    }

    @Override
    public IActionManager getActionManager() {

        return mActionManager;
    }

    @Override
    public IFocusManager getFocusManager() {
        // Returns null, so callers must cope with having no focus manager.
        return null;
    }

    @Override
    public MainFrame getMainFrame() {
        // Delegates to the parent, since this application keeps no frame of its own.
        return parentApp.getMainFrame();
    }

    @Override
    public Application getParentApp() {
        return parentApp;
    }

    @Override
    public IPerspective getPerspective() {
        // Also returns null; this application supplies no perspective.
        return null;
    }

    @Override
    public IResourceManagement getResourceManager() {
        return resourceManagement;
    }

    @Override
    public IUserPropertyManagement getUserPropertyManager() {
        // Returns the parent's property store, not userPropertiesManagement, so the name format
        // key stored by this class is not read through here.
        return parentApp.getUserPropertyManager();
    }

    public void initDataBase() {
        // Taken before the database is configured, which puts it ahead of every change made during
        // this run.
        initDate = Calendar.getInstance().getTime();

        // Platform flags are set before the factory is configured. Classroom edition is on, laptop
        // mode comes from the overridable isLaptopEnabled (false here), and first launch comes
        // from the parent Application.
        PlatformManagementFactory.getInstance().setClassroomEdition(true);
        PlatformManagementFactory.getInstance().setLaptopEnabled(isLaptopEnabled());
        PlatformManagementFactory.getInstance().setFirstLaunch(Application.isFirstLaunch());

        // Subclasses may override both folder methods. The current and legacy parameter maps share
        // the DB and backup names and differ only in NAV_FOLDER.
        String navFolder = getnavDBFolder2Use();

        final String defaultAppName = ProductConfig.getAppDefaultName();
        // The locator is pointed at the factory before configuration, and again at the end once
        // the factory holds its parameters.
        NavCompLocator.config(NavOneHomeFactory.getInstance());
        HashMap navDbParams = new HashMap<>();
        HashMap legacyDbParams = new HashMap<>();

        navDbParams.put("DBNAME", "navNspireTSDB");
        navDbParams.put("BACKUP_DBNAME", "bkNavNspireTSDB");
        navDbParams.put("NAV_FOLDER", navFolder);

        legacyDbParams.put("DBNAME", "navNspireTSDB");
        legacyDbParams.put("BACKUP_DBNAME", "bkNavNspireTSDB");
        legacyDbParams.put("NAV_FOLDER", getnavlegacyDBFolder2Use());

        ((NavOneHomeFactory) NavOneHomeFactory.getInstance()).config(navDbParams, legacyDbParams, new IAppUtils() {

            @Override
            public File getDocumentsDirectory() {
                return new File(PlatformManagement.getApplicationDocumentsFolder());
            }

            @Override
            public File getAppDataDirectory() {
                return new File(PlatformManagement.getApplicationPreferencesFolder());
            }

            public String getAppName() {
                return defaultAppName;
            }

            @Override
            public JFrame getAppFrame() {
                return parentApp.getMainFrame();
            }

            // The shell, iconified and shutting-down queries always answer false, and setIconified
            // ignores its argument.
            public boolean isRunningInteractiveShell() {
                return false;
            }

            public boolean isIconified() {
                return false;
            }

            public void setIconified(boolean iconified) {
            }

            public boolean isShuttingDown() {
                return false;
            }

            // Temporary files go to the preferences folder, the same directory getAppDataDirectory
            // returns.
            public File getTmpDir() {
                return new File(PlatformManagement.getApplicationPreferencesFolder());
            }

            @Override
            public IPlatformManagement getPlatformManagement() {
                return PlatformManagementFactory.getInstance(getAppName(), null);
            }

            public void shutDown() {
                Application.getINSTANCE().closeApp();
            }

            public TISoftware getTISoftware() {
                return TIDocFrameworkSoftware.getInstance();
            }

            public Boolean isAppInitializing() {
                return Application.getINSTANCE().isAppInitializing();
            }

            @Override
            public String getDecodedUTF8(String value) {
                // Any exception, including a bad escape or a null value, is logged and leaves the
                // result null, so callers must handle null. For example, "a%20b" and "a+b" both
                // decode to "a b".
                String result = null;
                try {
                    result = URLDecoder.decode(value, "UTF-8");
                } catch (Exception e) {
                    LOG.log(Level.SEVERE, "Error: " + e.getMessage(), e);
                }
                return result;
            }

            @Override
            public String getEncodedUTF8(String value) {
                // Follows the same null-on-failure rule. URLEncoder uses form encoding, so "a b"
                // encodes to "a+b" and "/" to "%2F".
                String result = null;
                try {
                    result = URLEncoder.encode(value, "UTF-8");
                } catch (Exception e) {
                    LOG.log(Level.SEVERE, "Error: " + e.getMessage(), e);
                }
                return result;
            }

            public IResourceManagement getResourceManagement() {
                // The qualified this reaches the outer instance's navigatorstrings resources
                // rather than the anonymous class.
                return NavigatorApplication.this.getResourceManager();
            }

        }, new FileMngService(), isLaptopEnabled());

        NavCompLocator.config(NavOneHomeFactory.getInstance());
    }

    protected String getnavDBFolder2Use() {
        return PlatformManagementFactory.getNavAppTxt();
    }

    protected String getnavlegacyDBFolder2Use() {
        return PlatformManagementFactory.getLegacyNavAppTxt();
    }

    protected boolean isLaptopEnabled() {
        // Default false. A subclass returning true passes true both to the platform flag and to
        // the factory configuration in initDataBase.
        return false;
    }

    @Override
    public boolean willClose() {
        // The class picker decides whether closing may go ahead. The access point monitor thread
        // is told the application is closing only when the answer is true.
        final boolean shouldClose = globalToolBar.getClassPicker().shouldClose();
        shouldcloseNotifyApplicationClosingToAPMonitorThread(shouldClose);
        return shouldClose;
    }

    protected void shouldcloseNotifyApplicationClosingToAPMonitorThread(boolean shouldClose) {
        if (shouldClose) {
            notifyApplicationClosingToAPMonitorThread(true);
        }
    }

    @Override
    public boolean willForceClose() {
        // End the running class session
        if (null != ClassSession.getCurrent()) {
            // If a session is running, the selected class period is ended before the forced close,
            // which always proceeds.
            globalToolBar.getClassPicker().endSelectedClassPeriod();
        }
        return true;
    }

    @Override
    public void didOpen() {
        // Tool bar init and the listener registrations below depend on the action manager and
        // quick poll controller built in the constructor.
        globalToolBar.init();
        // Reads the same key the constructor applied and didClose writes back.
        NameFormatManager.setNameFormat(userPropertiesManagement.getInteger("nav.app.name.format.type", NameFormatManager.DEFAULT_NAME_FORMAT.getFormatType()));

        mActionManager.getStartStopPollAction().registerListenersToStartStopPollAction();
        mActionManager.getSendQPToMissingAction().registerListenersToSendQPToMissingAction();
        getQuickPollController().registerListenersToQuickPollAction();
        configureNetworkManagerOnDidOpen();
        LivePresenterApplication.configure(ProductConfig.getAppPrefsFolder());
        // Session logging starts here; didClose stops it and backs up the logs.
        SessionLoggerManager.start();
    }

    protected void configureNetworkManagerOnDidOpen() {
        // Hands the network's comm proxy to the wizard adapter and the product's online help URL
        // to the network manager adapter.
        setCommProxyToNetworkManager(Network.getInstance().getCommproxy());
        setHelpURLToNetworkManager(Application.getINSTANCE().productConfig().getOnlineHelpURL());
    }

    @Override
    public void didClose() {
        // The wait cursor is reset after the database block whether or not that block failed, but
        // before the properties and logs are saved.
        Application.getINSTANCE().setWaitCursor();
        ProgressBarWindow window = new ProgressBarWindow(Application.getINSTANCE().getMainFrame(), 0, false);

        try {

            // The current name format is persisted first, into Navigator's own preference store.
            userPropertiesManagement.setInteger("nav.app.name.format.type", NameFormatManager.getCurrenNameFormat().getFormatType());

            FileUtils.getTransfersTmpRootLocation();

            window.updateImmediately(0, getResourceManager().lookupMessage("navigatorws.close.closeDB.progressMsg"));
            // Paths are built from the data directory. With directory D, DB name N and backup name
            // B, the DB path is D/N and the backup path is D/B.
            final String path = NavOneHomeFactory.getInstance().getNavDataStoreHelper().getDatastoreDataDirectory().getPath();
            final String dbPath = path + File.separator + NavOneHomeFactory.getInstance().getNavDataStoreHelper().getDBName();
            final String backupPath = path + File.separator + NavOneHomeFactory.getInstance().getNavDataStoreHelper().getBackupDBName();

            // Sync threads are waited on before the database is shut down, so shutdown does not
            // begin while they are still working.
            if (NspireSyncService.getInstance() != null) {
                NspireSyncService.getInstance().waitingForThreads();
            }

            LOG.log(Level.INFO, "Calling shutdownDatabase()");
            NavCompLocator.getInstance().getNavDataStoreService().shutdownDatabase();

            // Backup runs only when the helper reports ONLINE after the shutdown call; any other
            // state skips it.
            if (NavOneHomeFactory.getInstance().getNavDataStoreHelper().getDatabaseState().equals(DatabaseState.ONLINE)) {
                LOG.log(Level.INFO, "Backing up DB:\nFrom:" + dbPath + "\n  To:" + backupPath);
                try {
                    final SpacerEvent event = new SpacerEvent("DB Backup ", LOG);
                    event.start();
                    window.updateImmediately(0, getResourceManager().lookupMessage("navigatorws.close.backupDB.progressMsg"));
                    // The backup's log directory is deleted first, then files are copied from the
                    // DB path to the backup path with initDate as the time argument. A failure
                    // here is logged and does not stop the close.
                    FileUtils.deleteDirTree(new File(backupPath + File.separator + "log"));
                    FileUtils.copyRecentFiles(new File(dbPath), new File(backupPath), initDate);
                    window.updateImmediately(0, getResourceManager().lookupMessage("navigatorws.close.backupDB.progressMsg2"));
                    event.stop();
                    LOG.log(Level.INFO, "Backing up DB: done");
                } catch (Exception e) {
                    LOG.log(Level.SEVERE, "can't backup database", e);
                }

            }
        } catch (Exception e) {

            // A failure anywhere earlier in this block skips the rest of it, including the backup.
            // The cursor reset, property save and log backup below still run.
            LOG.log(Level.SEVERE, "can't shutdown the database", e.getCause());

        }
        Application.getINSTANCE().setDefaultCursor();
        try {
            // Kept in its own try block, so a failed property save does not prevent the session
            // log backup.
            NavCompLocator.getInstance().getPropertyManager().saveAppProperties();
        } catch (Exception exception) {
            LOG.log(Level.SEVERE, "cant't save nav application properties", exception);
        }

        try {
            SessionLoggerManager.stop();
            SessionLoggerManager.backupSessionLogs();
        } catch (Exception e) {
            LOG.log(Level.WARNING, "Can't backup session logs", e.getCause());
        }
        // Reached as long as setDefaultCursor does not throw, because each other step catches its
        // own exceptions.
        window.dispose();
    }

    public static boolean isNavSessionStarted() {
        // True whenever a class session is current. It is static, so callers need no instance.
        return ClassSession.getCurrent() != null;
    }

    protected void copyDatabaseAtLaunch() {
        boolean hasDb = false;
        boolean hasLegacyDb = false;

        // A database counts as present only if its data directory exists and contains an entry
        // named by getDBName.
        final File currentDatabaseDir = NavCompLocator.getInstance().getNavDataStoreHelper().getDatastoreDataDirectory();

        if (currentDatabaseDir.exists()) {
            hasDb = new File(NavCompLocator.getInstance().getNavDataStoreHelper().getDatastoreDataDirectory() + File.separator + NavCompLocator.getInstance().getNavDataStoreHelper().getDBName()).exists();

        }

        final File legacyDatabaseDir = NavCompLocator.getInstance().getNavDataStoreLegacyHelper().getDatastoreDataDirectory();

        if (legacyDatabaseDir.exists()) {
            hasLegacyDb = new File(NavCompLocator.getInstance().getNavDataStoreLegacyHelper().getDatastoreDataDirectory() + File.separator + NavCompLocator.getInstance().getNavDataStoreLegacyHelper().getDBName()).exists();

        }

        // A copy happens only on first launch, outside automation mode, when a legacy database
        // exists and no current one does. For example, a first launch with both databases present
        // copies nothing.
        if (Application.isFirstLaunch() && !Application.isAutomationModeOn() && hasLegacyDb && !hasDb) {
            sECopyDbLaunch.start();
            new CopyDatabaseController(Application.getINSTANCE().getMainFrame(), new File(NavCompLocator.getInstance().getNavDataStoreLegacyHelper().getDatastoreDataDirectory() + File.separator + NavCompLocator.getInstance().getNavDataStoreLegacyHelper().getDBName()), new File(NavCompLocator.getInstance().getDBDirFromDefault().getAbsolutePath() + File.separator + NavCompLocator.getInstance().getNavDataStoreHelper().getNavDBFolderName() + File.separator + NavCompLocator.getInstance().getNavDataStoreHelper().getDBName()));
            sECopyDbLaunch.stop();
        }
    }

    /**
     * The methods from here to the listener class only forward to AccessPointAdapter,
     * WizardAdapter or NetworkManagerAdapter and add no logic.
     */
    public void activateAccessPointDetection(final boolean allowed) {
        AccessPointAdapter.runMonitorThread(allowed);
    }

    public void upgradeAPFirmware() {
        AccessPointAdapter.upgradeAPFirmware();
    }

    public boolean isAPConfigured() {
        return WizardAdapter.isAPConfigured();
    }

    public void startSetupWizard(final Window window) {
        WizardAdapter.startSetupWizard(window);
    }

    public static void setRunningFromStartupWizard(final boolean config) {
        WizardAdapter.setRunningFromStartupWizard(config);
    }

    public static boolean isRunningFromStartupWizard() {
        return WizardAdapter.isRunningFromStartupWizard();
    }

    public void startUpdateApWizard(final Window window) {
        WizardAdapter.startUpdateApWizard(window);
    }

    /**
     * ClassSessionListener passes true when a session opens and false when it closes.
     */
    public static void setClassSessionStateToAPMonitorThread(final boolean active) {
        AccessPointAdapter.setClassSessionStateToUSBMonitorThread(active);
    }

    /**
     * willClose calls this with true when the class picker allows closing.
     */
    public static void notifyApplicationClosingToAPMonitorThread(final boolean state) {
        AccessPointAdapter.notifyApplicationClosingToAPMonitorThread(state);
    }

    public void setCommProxyToNetworkManager(ICommProxy commProxy) {
        WizardAdapter.setCommProxy(commProxy);
    }

    public void addPropertyChangeListenerToNetworkManagerWizard(PropertyChangeListener propertyChangeListener) {
        WizardAdapter.addListener(propertyChangeListener);
    }

    public Map<Integer, IWizardSlide> getAllSlidesFromNetworkManagerWizard() {
        return WizardAdapter.getAllSlides();
    }

    public static Map<Integer, IWizardStep> getAllStepsFromNetworkManagerWizard() {
        return WizardAdapter.getAllSteps();
    }

    public static IWizard getNetworkManagerWizard() {
        return WizardAdapter.getWizard();
    }

    public static Collection<IWizardSlide> getNetworkManagerWizardSlides(final Integer... args) {
        return WizardAdapter.getWizardSlides(args);
    }

    public static Collection<IWizardStep> getNetworkManagerWizardSteps(final Integer... args) {
        return WizardAdapter.getWizardSteps(args);
    }

    public static void setHelpURLToNetworkManager(final String helpURL) {
        NetworkManagerAdapter.setHelpURL(helpURL);
    }

    public static void setLatestHandheldOSVersionToNM(final int majorVersion, final int minorVersion, final int buildNumber, final int revisionNumber) {
        WizardAdapter.setLatestHandheldOSVersion(majorVersion, minorVersion, buildNumber, revisionNumber);
    }

    public static void addSetupWizardValue(final String key, final Object value) {
        WizardAdapter.addWizardValue(key, value);
    }

    /**
     * Built by getClassSessionListener2Use and registered in the constructor. close,
     * addUserSession and removeUserSession do nothing.
     */
    protected class ClassSessionListener implements ClassSession.Listener {

        /**
         * One map is reused for all three delegates and cleared before each fill, so every
         * delegate receives only the keys meant for it.
         */
        final private Hashtable<String, Boolean> actions;

        /**
         * Constructs a new ClassSessionListener.
         */
        public ClassSessionListener() {
            actions = new Hashtable<>();
            actions.clear();
        }

        public void close() {
        }

        public void removeUserSession(final UserSession session) {
        }

        public void addUserSession(final UserSession session) {
        }

        public void open(final ClassPeriod classPeriod) {
            // Looks up the myfiles action manager through the parent's parent, so the delegate
            // names must be registered there before a session opens.
            final IActionManager actionManager = parentApp.getParentApp().getAppDelegateManager().getDelegate("myfiles").getActionManager();
            actions.clear();

            // While a session is open, sending to the handheld, saving to the transfer tool,
            // launching it and installing dictionaries are all off. Send to class is enabled only
            // if its own selection and session check passes.
            actions.put(SEND_TO_HAND_HELD, false);
            actions.put(SAVE_SELECTED_TO_TRANSFER_TOOL, false);
            actions.put("action.navigatorws.file.launchTT", false);
            actions.put("action.navigatorws.tools.installDictionary", false);
            actions.put("action.navigatorws.file.sendToClass", ((SendSelectedFilesAction) (Object) actionManager.getAction("action.navigatorws.file.sendToClass")).checkForValidSelectionAndSession());
            parentApp.getParentApp().getAppDelegateManager().getDelegate("myfiles").getActionManager().updateActions(actions);

            // The classroom and review delegates each receive only the launch key, set to false.
            actions.clear();
            actions.put("action.navigatorws.file.launchTT", false);
            parentApp.getParentApp().getAppDelegateManager().getDelegate("classroom").getActionManager().updateActions(actions);

            actions.clear();
            actions.put("action.navigatorws.file.launchTT", false);
            parentApp.getParentApp().getAppDelegateManager().getDelegate("review").getActionManager().updateActions(actions);

            // Tells the access point monitor thread that the session is active; subclasses can
            // override this hook.
            configureClassSessionStateToAPMonitorThreadOnOpen();
        }

        protected void configureClassSessionStateToAPMonitorThreadOnOpen() {
            setClassSessionStateToAPMonitorThread(true);
        }

        public void closed() {

            final IActionManager actionManager = parentApp.getParentApp().getAppDelegateManager().getDelegate("myfiles").getActionManager();

            actions.clear();
            // On close, the handheld and transfer tool actions keep their current enabled state
            // rather than being forced on, and dictionary install turns back on. Launch stays off
            // in myfiles but turns on in classroom and review.
            actions.put(SEND_TO_HAND_HELD, actionManager.getAction("action.myfiles.sendToHH").isEnabled());
            actions.put(SAVE_SELECTED_TO_TRANSFER_TOOL, actionManager.getAction("action.myfiles.saveSelectedToTT").isEnabled());
            actions.put("action.navigatorws.file.launchTT", false);
            actions.put("action.navigatorws.tools.installDictionary", true);
            actions.put("action.navigatorws.file.sendToClass", ((SendSelectedFilesAction) (Object) actionManager.getAction("action.navigatorws.file.sendToClass")).checkForValidSelectionAndSession());
            parentApp.getParentApp().getAppDelegateManager().getDelegate("myfiles").getActionManager().updateActions(actions);

            actions.clear();
            actions.put("action.navigatorws.file.launchTT", true);
            parentApp.getParentApp().getAppDelegateManager().getDelegate("classroom").getActionManager().updateActions(actions);

            actions.clear();
            actions.put("action.navigatorws.file.launchTT", true);
            parentApp.getParentApp().getAppDelegateManager().getDelegate("review").getActionManager().updateActions(actions);

            // Tells the access point monitor thread that the session is no longer active, through
            // an overridable hook.
            configureClassSessionStateToAPMonitorThreadOnClosed();

        }

        protected void configureClassSessionStateToAPMonitorThreadOnClosed() {
            setClassSessionStateToAPMonitorThread(false);
        }
    }

}
