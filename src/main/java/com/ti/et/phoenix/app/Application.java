/*
 * Boots, runs and shuts down the desktop application as one shared instance reached through
 * getINSTANCE. main first tries to hand any command-line documents to a copy already running on a
 * local port. If none takes them, it builds the instance (configuration, main frame, splash
 * screen) and queues initApplication and then run on the Swing event thread, so locale, logging
 * and license exist before the native layer, network, child workspaces and perspectives are set
 * up. Child workspaces are created by reflection and registered as delegates in the
 * AppDelegateManager, which later carries the open and close notifications. A map from perspective
 * to workspace lets getApp resolve the active workspace. Closing goes through closeApp, which asks
 * the delegates and pending screenshot content before finallyCloseApp stops the network,
 * workspaces and native layer and ends the JVM.
 */
package com.ti.et.phoenix.app;

import com.jidesoft.utils.Lm;
import com.sun.management.OperatingSystemMXBean;
import com.ti.education.nspirejdk.NspireJDK;
import com.ti.education.nspirejdk.math.IMathEngine;
import com.ti.education.utils.files.FileUtilsGen;
import com.ti.education.utils.log.NspireLogLevel;
import com.ti.education.utils.spacer.SpacerBackgroundTask;
import com.ti.education.utils.spacer.SpacerEvent;
import com.ti.eps.nav.host.model.database.DatabaseState;
import com.ti.eps.nav.integration.NavOneHomeFactory;
import com.ti.eps.pxconnect.ext.PXConnectExternalAPI;
import com.ti.eps.sda.SDALMAccess;
import com.ti.eps.sda.SDAUtil;
import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.automation.AutomationDocumentHandler;
import com.ti.et.classws.gui.DatabaseStatusPanel;
import com.ti.et.education.commproxy.NspireNetworkInterfaceAvailabilityListener;
import com.ti.et.framework.DockingPerspective;
import com.ti.et.framework.IPerspective;
import com.ti.et.framework.IPerspectiveManager;
import com.ti.et.framework.PerspectiveChangeListener;
import com.ti.et.nav.math.TINSpireCASMathEngine;
import com.ti.et.nm.integration.controller.AccessPointAdapter;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.WelcomeScreen.Controller.WelcomeManager;
import com.ti.et.phoenix.app.AppDelegateManager.NotifyDelegates;
import com.ti.et.phoenix.app.analytics.AnalyticsManager;
import com.ti.et.phoenix.app.analytics.controller.NspireAnalyticsScreen;
import com.ti.et.phoenix.app.analytics.controller.NspireAnalyticsTiming;
import com.ti.et.phoenix.app.automation.AutomationSupport;
import com.ti.et.phoenix.app.automation.IAutomationSupport;
import com.ti.et.phoenix.app.controller.AppActionManager;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.phoenix.app.controller.IStatusBarConfigurator;
import com.ti.et.phoenix.app.controller.StatusBarConfigurator;
import com.ti.et.phoenix.app.controller.version.StartupScreenManager;
import com.ti.et.phoenix.app.view.IFocusManager;
import com.ti.et.phoenix.app.view.MainFrame;
import com.ti.et.phoenix.app.view.SplashScreen;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.ExecutionContext;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.gui.PhxDialog;
import com.ti.et.phoenix.gui.ProgressBarWindow;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.ClipboardManager;
import com.ti.et.phoenix.jni.GrContext;
import com.ti.et.phoenix.jni.HostApplication;
import com.ti.et.phoenix.network.Network;
import com.ti.et.phoenix.network.ShinyCommproxyAvailabilityListener;
import com.ti.et.phoenix.resource.BaseResourceLoaderHelper;
import com.ti.et.phoenix.resource.IResourceLoaderHelper;
import com.ti.et.phoenix.screenCapture.ScreenShotWindow;
import com.ti.et.phoenix.settings.Settings;
import com.ti.et.phoenix.upgrade.DocFrameworkUpgradeHandler;
import com.ti.et.phoenix.upgrade.TIDocFrameworkSoftware;
import com.ti.et.phoenix.utils.AppLaunchUtils;
import com.ti.et.phoenix.utils.LoggerUtils;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.OpenFileListener;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.UserPropertyManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.resourceManagement.factory.ResourceManagementFactory;
import com.ti.et.userPropertyManagement.implementation.IUserPropertyManagement;
import com.ti.et.utils.upgrade.DefaultUpgradeHandler;
import com.ti.et.utils.upgrade.UpgradeAPI;

import java.awt.Cursor;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Constructor;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Serves as the process entry point and is also registered in run as a delegate of its own
 * AppDelegateManager, ahead of the child workspaces.
 */
public class Application implements Runnable, IApplication, PerspectiveChangeListener{
	/**
	 * Started in main and stopped in the last event queued by run; its start time is also logged
	 * as the startup time and used to compute totalRunTime at shutdown.
	 */
	private static SpacerEvent javaLaunchSpacerEvent;
	/**
	 * Started in main and stopped at the end of run, so it leaves out the final queued event that
	 * stops the launch timer.
	 */
	private static SpacerEvent javaRunConfigSpacerEvent;
	/**
	 * Created in finallyCloseApp; its length is saved as the totalShutdownTime user property.
	 */
	private static SpacerEvent appCloseSpacerEvent;
	/**
	 * Per-phase timers for run; each one is started around its own step there.
	 */
	private final SpacerEvent sEinitJNI = new SpacerEvent("Loading Native ", LOG);
	private final SpacerEvent sEGCMgrInit = new SpacerEvent("Loading GC ", LOG);
	private final SpacerEvent sEValidateFolder = new SpacerEvent("Loading Validate Folder ", LOG);
	private final SpacerEvent sEcheckAnalytic = new SpacerEvent("Loading Check For Analytics Setting ", LOG);
	
	private final static Logger LOG = Logger.getLogger(Application.class.getName());
	/**
	 * Set once in main before any queued startup work runs; static accessors and the child
	 * workspace constructors all reach the application through it.
	 */
	protected static Application INSTANCE;
	/**
	 * Created by setSystemLookAndFeel during construction; registerApplicationWithOS uses it on
	 * the Mac to find the title pane menu button.
	 */
	protected static ILookAndFeelFactory lookAndFeelFactory;
	public static final String MYFILES_PERSPECTIVE = "myfiles";
	public static final String CLASS_PERSPECTIVE = "classroom";
	public static final String NSPIRE_PERSPECTIVE = "nspire";
	public static final String HANDHELD_ONLY_PERSPECTIVE = "handheldonly";
	public static final String REVIEW_PERSPECTIVE = "review";
	public static final String PORTFOLIO_PERSPECTIVE = "portfolio";
    
	public static final String MYFILES_APP = "myfiles";
	public static final String CLASS_APP = "classroom";
	public static final String NSPIRE_APP = "nspire";
	public static final String REVIEW_APP = "review";
	public static final String PORTFOLIO_APP = "portfolio";
	public static final String NAV_APP = "nav";	

	public static final String TEMP_FOLDER_SEPARATOR = ";";   

	public static final String TEMP_FOLDER_NAME = "temporalNspireFolder";

	/**
	 * Built in initializeConfiguration before the splash screen, because the splash screen is
	 * created with this frame as its owner.
	 */
	protected MainFrame appFrame;
	/**
	 * Static so the static progress helpers can reach it; disposeSplashScreen sets it to null once
	 * the window is gone.
	 */
	private static SplashScreen splashScreen;
	protected HostApplication mHostApp;
	
	protected ApplWrapper mApplWrapper;
              	
	private License mLicense;
	protected ProductConfig mProductConfig;
	protected String[] cmdLineArgs;
    protected static OSXAppAdapter osxAppAdapter;
    protected CocoaUIEnhancer cocoaUIEnhancer;	

	private OpenFileListener openFileListener;
	private WelcomeManager welcomeManager;
	private StartupScreenManager startupScreenManager;
	private AppActionManager actionManager;
	private DefaultUpgradeHandler desktopUpgradeHandler;
	private NspireFolderManager mNspireFolderManager;
	protected ClipboardManager mClipboardManager;
	private Settings mSystemSettings;
	/**
	 * Counter behind untitled document names; initApplication resets it to 1 and
	 * getNextUntitledDocNumber post-increments it.
	 */
	private int nextUntitledDocNumber;
	protected PhxEventQueue phxEventQueue;
	private File mApplicationDir;
	/**
	 * True from construction until the last event queued by run clears it, so isAppInitializing
	 * tells whether startup is still under way.
	 */
	protected Boolean initializing = true;
	/**
	 * Filled lazily by getResourceManager and replaced in overrideLocale, so message lookups
	 * follow the chosen locale.
	 */
	private IResourceManagement resourceManagement = null;
        
	/**
	 * Raised while closeApp asks whether closing may go ahead; stays raised if it does and drops
	 * back when the close is refused.
	 */
	private boolean closedFlag = false;
	private Network network;
	private PlugInManager plugInManager;
	protected AppDelegateManager appDelegateManager;
	private static IResourceLoaderHelper resourceLoader;
	/**
	 * Filled by registerPerspective; getApp and getAppForPerspective read it to find the workspace
	 * behind a perspective.
	 */
	private HashMap<IPerspective, IApplication> mapPerspectiveToApp;
	private IStatusBarConfigurator statusBarConfigurator;
	private File[] pendingOpeningFiles;
	public LogViewer mLogViewer;
	public String openSaveDirLocation;
	private NspireAnalyticsTiming analyticsTimingListener;	
	private NspireAnalyticsScreen analyticsScreenListener;	
	/**
	 * Temporary resource folder taken from the resource loader in initJNI and passed to the native
	 * layer as its resource path.
	 */
	private String tmpResourceFolder = null;
	/**
	 * Return value of ApplWrapper.InitGoIO that means data collection started; run shows the
	 * conflict warning for any other value.
	 */
	private static final int TI_DC_INIT_GOIO_SUCCESS = 0;
	private static boolean firstLaunchActive = false; 
    /**
     * Message keys for the title and text of that data collection warning.
     */
    private static final String DATACOLLECTION_CONFLICT_TITLE = "dc.conflict.title";
    private static final String DATACOLLECTION_CONFLICT_MESSAGE = "dc.conflict.msg";

    /**
     * Guards the lazy creation of automationSupport in getAutomationSupport.
     */
    private static final Object AUTOMATION_LOCK = new Object();
    private static IAutomationSupport automationSupport = null;
    
    /**
     * Public flag that any code may read or change through setClosingAll; this class only stores
     * it.
     */
    public static boolean isClosingAll = false;
    
    public static boolean isClosingAll() {
		return isClosingAll;
	}

	public static void setClosingAll(boolean isClosingAll) {
		Application.isClosingAll = isClosingAll;
	}

    
	/**
	 * Scales the splash progress step added before each child workspace in createChildApps, where
	 * it is set per edition.
	 */
	private int splashScreenProgressMultiplier = 1;
	public int getSplashScreenProgressMultiplier()
	{
		return splashScreenProgressMultiplier;
	}
	
	public void setSplashScreenProgressMultiplier( int mult )
	{
		// Writes through getINSTANCE, so the value lands on the shared instance rather than on the
		// receiver.
		Application.getINSTANCE().splashScreenProgressMultiplier = mult;
	}

	/**
	 * Retrieves the instance of the Automation Support object 
	 * 
	 * @return	The instance of the AutomationSupport object
	 */
	public static IAutomationSupport getAutomationSupport()
    {
		// Only available when the setAutomationMode system property is true; otherwise callers get
		// an IllegalStateException rather than a support object.
		if(isAutomationModeOn())
    	{
			synchronized(AUTOMATION_LOCK)
			{
				// The null check sits inside the lock, so concurrent first calls create a single
				// AutomationSupport.
				if(automationSupport == null)
				{
					automationSupport = new AutomationSupport();
				}
			}
		}else{
			throw new IllegalStateException("The application is not running on Automation mode");
		}///////////////////////////////////// END ELSE /////////////////////////////////////////		
			
		return automationSupport;
	}///////////////////////////////////// END METHOD ///////////////////////////////////////////	
	
    public static void main(final String[] args) {
		// A second start with documents hands them to the program already listening on this
		// edition's port and ends; with nobody listening it starts as usual.
		File[] documents = AppLaunchUtils.parseCmdLineArgs(AppLaunchUtils.decodeFileNames(args));
		// The port is only tried when at least one document was named, so a plain start never
		// probes it; each edition and CAS combination has its own port, so a copy only hands files
		// to a copy of the same kind.
		if (documents.length > 0 && OpenFileListener.sendFiles(getOpenFileListenerPort(), documents)) {
			System.exit(0);
		}
		// Both timers start here, so they include instance construction and all of the queued
		// startup work.
		javaLaunchSpacerEvent = new SpacerEvent("Java Application Launch", null);
		javaLaunchSpacerEvent.start();
		
		javaRunConfigSpacerEvent = new SpacerEvent("Java Application Run Config", null);
		javaRunConfigSpacerEvent.start();
		
		// Constructed on the main thread; the constructor only loads configuration, look and feel
		// and the splash screen.
		INSTANCE = new Application(args.clone());		
       	// initApplication and the resource loader set-up run as one event; run is queued with
       	// invokeLater from inside it, so it starts only after locale, logging and license exist.
       	SwingUtilities.invokeLater(new Runnable() {
    		public void run() {
    			Lm.verifyLicense("YOUR_COMPANY", "YOUR_PRODUCT", "YOUR_JIDE_LICENSE_KEY");    			 
    			INSTANCE.initApplication(args);
    			
				// Replaces any default loader with one rooted at the res folder under the
				// application home, and points its temporary path at a fresh temporary folder that
				// initJNI later copies res.zip into.
				resourceLoader = new BaseResourceLoaderHelper(AppLaunchUtils.getAppHome(), getResourceDirPath());
				resourceLoader.setTempResourcePath(getTempResourceDirPath());
                
                incrementSplashSceenProgressBarValueBy1();
				
				SwingUtilities.invokeLater(INSTANCE);
       	     }
       	});

    }
    
    
    /**
     * Creates the workspaces this edition needs in a fixed order and advances the splash bar
     * before each one by the edition's multiplier. Classroom adds 1 five times (Nspire, MyFiles,
     * Class, Review, Portfolio) after loading the navigator. Teacher adds 5 twice (Nspire,
     * MyFiles), for 10 in all. Student adds 8 once (Nspire only).
     */
    protected void createChildApps() {
    	if (ProductConfig.isClassroomEdition()) {
    		setSplashScreenProgressMultiplier(1);

    		// A laptop-enabled classroom loads the NC variant of the navigator; both are looked up
    		// by class name, so a missing class is logged and that workspace is skipped.
    		if (ProductConfig.isLaptopEnabled()) {
    			loadApplicationClass("com.ti.et.app.nav.NavigatorNCApplication");
    		} else {
    			loadApplicationClass("com.ti.et.app.nav.NavigatorApplication");
    		}
    	}
    	else if( ProductConfig.isTeacherEdition() )
    	{
    		setSplashScreenProgressMultiplier(5);
    	}
    	else if( ProductConfig.isStudentEdition() )
    	{
    		setSplashScreenProgressMultiplier(8);
    	}///////////////////////////////////// END ELSE /////////////////////////////////////////
    	splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + 1*getSplashScreenProgressMultiplier(), getResourceManager().lookupMessage("app.splashScreen.progressTxt5"));
        loadApplicationClass("com.ti.et.nspirews.NspireApplication");
		if(ProductConfig.isTeacherEdition() || ProductConfig.isClassroomEdition()){
			splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + 1*getSplashScreenProgressMultiplier(), getResourceManager().lookupMessage("app.splashScreen.progressTxt3"));
        	loadApplicationClass("com.ti.et.myfilesws.MyFilesApplication");
		}
		if (ProductConfig.isClassroomEdition()) {
			splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + 1*getSplashScreenProgressMultiplier(), getResourceManager().lookupMessage("app.splashScreen.progressTxt4"));
			loadApplicationClass("com.ti.et.classws.ClassApplication");
			splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + 1*getSplashScreenProgressMultiplier(), getResourceManager().lookupMessage("app.splashScreen.progressTxt6"));
			loadApplicationClass("com.ti.et.reviewws.ReviewApplication");
			splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + 1*getSplashScreenProgressMultiplier(), getResourceManager().lookupMessage("app.splashScreen.progressTxt7"));
			loadApplicationClass("com.ti.et.portfoliows.PortfolioApplication");
		}
    }

	/**
	 * Each workspace class must have a constructor taking the Application, and the new object is
	 * registered as a delegate under its own getName. A missing class or any other failure is
	 * logged and the workspace skipped. The exception is a failure caused by
	 * NavigatorApplicationInitException, which is rethrown so run can show the multiple-instances
	 * message and exit.
	 */
	private void loadApplicationClass(String appClass) {
		IApplication app = null;
		try {
			SpacerEvent se = new SpacerEvent("Loading WS " + appClass, LOG);
			se.start();
			Class c = Class.forName(appClass);
			Constructor constructor = c.getDeclaredConstructor(Application.class);
			app = (IApplication) constructor.newInstance(Application.getINSTANCE());  
			
			registerAppDelegate(app);
			se.stop();
		} catch (ClassNotFoundException e) {
			LOG.log(Level.SEVERE, "Couldn't load perspective: " + appClass);
		} catch (Throwable e) {
			LOG.log(Level.SEVERE, "Exception while loading perspective: " + appClass, e);
			// The cause is matched by class name, so this class needs no compile-time reference to
			// the navigator's exception type.
			if (e.getCause() != null && e.getCause().getClass().getName().
					equals("com.ti.et.app.nav.NavigatorApplicationInitException")) {
				throw new RuntimeException(e.getCause());
			}
			
		}
	}

	/**
	 * Called by workspaces to claim a perspective; registering the same perspective again replaces
	 * the earlier owner in the map.
	 */
	public void registerPerspective(IApplication app, IPerspective persp) {
		mapPerspectiveToApp.put(persp, app);
	}

	/**
	 * Returns a copy, so callers cannot change the stored array, or null before initApplication
	 * has decoded the arguments.
	 */
	public String[] getAppCmdLineArgs()	{
		String[] tmpCmdLineArgs = null;
		if (cmdLineArgs != null) {
			tmpCmdLineArgs = cmdLineArgs.clone();
		}

		return tmpCmdLineArgs;
	}

	/**
	 * Does only the work that comes before the event thread: configuration, main frame, look and
	 * feel and the splash screen; args is not used here, since initApplication decodes them.
	 */
	protected Application(String[] args) {
		initializeConfiguration();
		initializeSplashScreen();
	}
	
	protected void initApplication(String args[]) {
		try { 
			// immediately set up the temp folder configuration
			FileUtilsGen.setTempFolderConfiguration(ProductConfig.isTeacherEdition(), ProductConfig.isClassroomEdition(), 
					ProductConfig.isLaptopEnabled(), ProductConfig.isCASEnabled());
			
			// PhxEventQueue is pushed onto the system event queue, so every later AWT event passes
			// through it.
			phxEventQueue = new PhxEventQueue();			
			Toolkit.getDefaultToolkit().getSystemEventQueue().push(phxEventQueue);
			nextUntitledDocNumber = 1; //Always start with Document-1       	
			
			appDelegateManager = new AppDelegateManager();		 
			mapPerspectiveToApp = new HashMap<IPerspective, IApplication>();
        	 	 
        	// Decoded before initLogging, which scans cmdLineArgs for -d, and before run, which
        	// uses their count to choose the perspective and the welcome flow.
        	cmdLineArgs = AppLaunchUtils.decodeFileNames(args);
        	
        	// Must run before initLogging, which logs the first-launch flag this sets.
        	setFristLaunch();
			
			initLogging();
				
			SDAUtil.setHttpProxy();
			incrementSplashSceenProgressBarValueBy1();

			// The license has to exist before overrideLocale, whose Arabic check applies only when
			// mLicense is not null, and before getTitle appends the license title.
			mLicense = new License(this);
			SDALMAccess.setAppOpened(true);
        	
        	overrideLocale();
        	incrementSplashSceenProgressBarValueBy1();
          
			//Must call this after overrideLocale so the dialog strings
			//are loaded in the correct language
        	loadCommonDialogStrings();
        	// This step adds a fixed 1 and also sets the progress text, while the unnamed
        	// increments add 1 without changing the text.
        	splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + 1, 
			        	getResourceManager().lookupMessage("app.splashScreen.progressTxt2"));
        	incrementSplashSceenProgressBarValueBy1();
			registerApplicationWithOS();
        	incrementSplashSceenProgressBarValueBy1();
        	setMenuBarPosition();
		} catch (Exception e) {   			
			LOG.log(Level.SEVERE, e.getMessage(), e);
		}    	
	}	

	private void setMenuBarPosition() {
		//Keep the menu bar inside the window when running automation on a Mac.
		if(PlatformManagement.isMac() && Application.isAutomationModeOn() ){
			System.setProperty("apple.laf.useScreenMenuBar", "false" );
		}
	}

	/**
	 * Runs from the constructor; the frame is built first because the splash screen uses it as
	 * owner, and the look and feel is installed before the splash window is created.
	 */
	private final void initializeConfiguration() {
		mProductConfig = new ProductConfig();
		appFrame = new MainFrame(this);
		appFrame.setTitle(ProductConfig.getAppTitle());			
		setSystemLookAndFeel();
	}
	
	/**
	 * The bar starts indeterminate; showing the splash here is skipped when isNoSplash reports
	 * true.
	 */
	private final void initializeSplashScreen() {		
		splashScreen = SplashScreen.getInstance(appFrame, mProductConfig.getSplashScreenIcon());
		splashScreen.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		splashScreen.getOwner().setIconImage(getAppImageIcon());
		splashScreen.setProgressBarIndeterminate(true);
		statusBarConfigurator = new StatusBarConfigurator();
			
		if (!isNoSplash()) {
			splashScreen.setVisible(true);
		}	
	}
	
    /**
     * Any command-line argument selects the nspire perspective, and without arguments the saved
     * preference decides; cmdLineArgs must already be decoded, so this only works after
     * initApplication.
     */
    private String getPerspectiveKeyToLoad(){
        return cmdLineArgs.length > 0 ? Application.NSPIRE_PERSPECTIVE : getPerspPreferenceFromFile(); 
    }

    /**
     * Reads the perspective saved by didClose; with none saved, classroom and teacher editions
     * open MyFiles and all others open nspire.
     */
    private String getPerspPreferenceFromFile(){
    	String key = UserPropertyManagement.getUserProperty("perspective");
    	
    	if (key == null)	{
			if (ProductConfig.isClassroomEdition() || ProductConfig.isTeacherEdition()) {
				key = Application.MYFILES_PERSPECTIVE;	
			} else {
				key = Application.NSPIRE_PERSPECTIVE;
			}
    	}           
        return key;    	
    }

	/**
	 * Adds to the current splash value without changing its text; splashScreen must not be null,
	 * so these helpers only work before disposeSplashScreen.
	 */
	private static void incrementSplashSceenProgressBarValueBy(int amount)
	{
		splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() + amount);
	}
	private static void incrementSplashSceenProgressBarValueBy1()
	{
			incrementSplashSceenProgressBarValueBy(1);
	}
	/**
	 * Second startup stage, run as a queued event after initApplication. Inside the lock it sets
	 * up graphics and fonts, the native wrapper and folders, the analytics setting, clipboard,
	 * native init, network, plug-ins, the action manager and the child workspaces. It then adds
	 * perspectives, starts the file listener, registers the host application and sends WILL_OPEN
	 * and DID_OPEN around choosing the first perspective. Outside the lock it picks the welcome,
	 * startup-screen or upgrade flow, installs the math engine, hides the splash and queues the
	 * final timing event.
	 */
	public void run() {
		LOG.log(Level.INFO, "Entering Application Run.");
	    if(Logger.getLogger("de.javasoft").getLevel() != null)
        {
	    	LOG.log(Level.INFO, "Synthetica log level: " + Logger.getLogger("de.javasoft").getLevel().toString());
        }//////////////////////////////////// END IF /////////////////////////////////////////
        synchronized(this) {		
            incrementSplashSceenProgressBarValueBy1();
	        // Initialize the GC Manager
			sEGCMgrInit.start();
			GrContext.GCManagerInit();
			incrementSplashSceenProgressBarValueBy1();
			GrContext.InitFonts();
			incrementSplashSceenProgressBarValueBy1();
			GrContext.InitFontsSizes();
			incrementSplashSceenProgressBarValueBy1();

			Toolkit.getDefaultToolkit().setDynamicLayout(true);
			
			splashScreen.setVisible(true);
			incrementSplashSceenProgressBarValueBy1();
			
			mLogViewer= new LogViewer(this);
			mLogViewer.addLogViewer();
			
			mApplWrapper = new ApplWrapper();
            incrementSplashSceenProgressBarValueBy1();
			// validateFolder runs before the analytics check, which reads isFirstLaunch from this
			// folder manager.
			mNspireFolderManager = new NspireFolderManager();

			sEValidateFolder.start();
			mNspireFolderManager.validateFolder();
			sEValidateFolder.stop();

	        sEcheckAnalytic.start();
	        AnalyticsManager.checkForAnalyticsSetting(appFrame, getResourceManager(), mNspireFolderManager.isFirstLaunch());
	        sEcheckAnalytic.stop();

			incrementSplashSceenProgressBarValueBy1();
		 	    	
	        mClipboardManager = new ClipboardManager();
            incrementSplashSceenProgressBarValueBy1();
            
            sEinitJNI.start();
            // initJNI needs mApplWrapper and the resource loader from earlier steps, and it copies
            // res.zip into the temporary resource folder before calling ApplicationInit.
            initJNI();
            sEinitJNI.stop();
            
            incrementSplashSceenProgressBarValueBy1();
            network = Network.getInstance();            
            incrementSplashSceenProgressBarValueBy1();
		    network.addNspireNetworkInterfaceAvailabilityListener(new ShinyCommproxyAvailabilityListener());
            
            if (ProductConfig.isClassroomEdition()) {// Not needed for teacher
                incrementSplashSceenProgressBarValueBy1();
            	plugInManager = new PlugInManager();
            	plugInManager.init();
            }
            
            // Runs on its own thread so run does not wait for it; initPXConnectExternalAPI reads
            // network, which is already set above.
            Thread t = new Thread("initPXConnectExternalAPI")
            {
            	@Override
            	public void run()
            	{
            		incrementSplashSceenProgressBarValueBy1();
        			LOG.log(Level.INFO, "Initializing PXConnectExternalAPI...");
                	initPXConnectExternalAPI();
        			LOG.log(Level.INFO, "Initializing PXConnectExternalAPI...done" );
            	}
            };
            t.start();
        
            if(Logger.getLogger("de.javasoft").getLevel() != null)
			{
        		LOG.log(Level.INFO, "Synthetica log level: " + Logger.getLogger("de.javasoft").getLevel().toString());
			}
	                
	        incrementSplashSceenProgressBarValueBy1();
           	actionManager = new AppActionManager(this);

			incrementSplashSceenProgressBarValueBy1();
			// The parent registers itself before createChildApps, so it is a delegate ahead of the
			// child workspaces.
			registerAppDelegate(this);
	        try {
            
            incrementSplashSceenProgressBarValueBy1();
            // A RuntimeException here comes from loadApplicationClass; a navigator init failure
            // shows the multiple-instances message first, and any such exception ends the process.
            createChildApps();
	        } catch (RuntimeException rte) {     
	          	splashScreen.setVisible(false);
	          	if (rte.getCause() != null && rte.getCause().getClass().getName().
	          			equals("com.ti.et.app.nav.NavigatorApplicationInitException")) {
	          		showMessageDialog(getResourceManager().
	          	        			lookupMessage("app.error.multipleAppInstancesError"));
	          	}
	          	System.exit(0);
	        }
            incrementSplashSceenProgressBarValueBy1();
	        appFrame.initToolBars();
	          
	        // network.start runs in the background while the frame is filled with perspectives.
	        SpacerBackgroundTask sbt = new SpacerBackgroundTask(new Runnable(){
				public void run() {
		            network.start();
				}}, "Loading Nspire Network Interfaces", LOG);
	         sbt.start();
            incrementSplashSceenProgressBarValueBy1();

	        appFrame.addPerspectivesToMainFrame();

	    	String appTitle = getApplicationVersion();
            // The bar jumps to 100 with the build text once the workspaces and perspectives are in
            // place.
            splashScreen.setProgressBarValue(100, getResourceManager().lookupMessage("about.build") + appTitle);

	        // No listener is started on the Mac; on other platforms a second start sends its files
	        // to this port (see main).
	        openFileListenerForPC();

			LOG.log(Level.INFO, "Memory: Total:" 
					+ (Runtime.getRuntime().totalMemory() / 1000000) 
					+ "MB Used:" 
					+ ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1000000) 
					+ "MB");
    	  
	        if(Logger.getLogger("de.javasoft").getLevel() != null)
	        {
	        	LOG.log(Level.INFO, "Synthetica log level: " + Logger.getLogger("de.javasoft").getLevel().toString());
	        }//////////////////////////////////// END IF /////////////////////////////////////////

			// The host application is registered with the native layer before WILL_OPEN is sent,
			// and marked active only after the perspective manager has been set up.
			mHostApp = new HostApplication();		    
			ApplWrapper.RegisterHostApplication(mHostApp);			
			AnalyticsManager.initAnalytics(appFrame);
			analyticsTimingListener = new NspireAnalyticsTiming();
			analyticsScreenListener = new NspireAnalyticsScreen();						
			getAppDelegateManager().notifyDelegates(NotifyDelegates.WILL_OPEN);
			String perspectiveKey = getPerspectiveKeyToLoad();
			appFrame.initializePerspectiveManager(perspectiveKey);	
			mHostApp.setActive(true);
			getAppDelegateManager().notifyDelegates(NotifyDelegates.DID_OPEN);
        
			// DataCollection initialization, after the perspective loads
			if (ApplWrapper.InitGoIO() != TI_DC_INIT_GOIO_SUCCESS) {
	        	// A failed data collection start only warns; startup carries on.
	        	JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(),
	                    resourceManagement.lookupMessage(Application.DATACOLLECTION_CONFLICT_MESSAGE),
	                    resourceManagement.lookupMessage(Application.DATACOLLECTION_CONFLICT_TITLE),
	                    JOptionPane.WARNING_MESSAGE);
			}//////////////////////////////////// END IF /////////////////////////////////////////
			
	        if(Logger.getLogger("de.javasoft").getLevel() != null)
	        {
	        	LOG.log(Level.INFO, "Synthetica log level: " + Logger.getLogger("de.javasoft").getLevel().toString());
	        }//////////////////////////////////// END IF /////////////////////////////////////////
        
	        if((PlatformManagement.isMac())&&(getOsxAppAdapter() != null)&&(getOsxAppAdapter().isOpenFileActivated())){
				//if we get a double click or option+drag show nothing, just the app icon on the dock
	        	WelcomeManager.setShowWelcomeScreen(false);
	        }//////////////////////////////////// END IF ////////////////////////////////////////
	        
        }//////////////////////////////////// END SYNC /////////////////////////////////////////
        
        if(Logger.getLogger("de.javasoft").getLevel() != null)
        {
        	LOG.log(Level.INFO, "Synthetica log level: " + Logger.getLogger("de.javasoft").getLevel().toString());
        }//////////////////////////////////// END IF /////////////////////////////////////////
        
        // Automation runs and later launches go through the welcome flow. A real first launch
        // without automation skips it and, for classroom without laptop, shows the startup screen
        // instead. Each path calls initUpgrade.
        if(isAutomationModeOn() || !mNspireFolderManager.isFirstLaunch())
	    {
    		// The welcome dialog is only offered when no argument was passed; it is queued so it
    		// appears after this event, and the upgrade check and access point detection follow in
    		// the same queued event.
    		if(cmdLineArgs.length == 0 && WelcomeManager.isShowWelcomeScreen()){
                SwingUtilities.invokeLater(new Runnable(){
                    @Override
                	public void run() {
                		getWelcomeManager().getDialog();
                		initUpgrade();
                		if (ProductConfig.isClassroomEdition() && (!ProductConfig.isLaptopEnabled())) {
                			((NavigatorApplication)appDelegateManager.getDelegate(Application.NAV_APP)).activateAccessPointDetection(true);
                		}
                	}
	    		});    				
	  		} else {				
	    		initUpgrade();
        		// Access point detection casts the nav delegate to NavigatorApplication, which
        		// createChildApps only loads for the classroom edition.
        		if (ProductConfig.isClassroomEdition() && (!ProductConfig.isLaptopEnabled())) {
        			((NavigatorApplication)appDelegateManager.getDelegate(Application.NAV_APP)).activateAccessPointDetection(true);
        		}
			}
         }
        else
        {
        	SwingUtilities.invokeLater(new Runnable(){
                @Override
            	public void run() {		        		
        			if(ProductConfig.isClassroomEdition() && (!ProductConfig.isLaptopEnabled()))
		        	{
		        		getStartUpScreenManager().showStartUpScreen();
		        	}
		        	initUpgrade();
        		}
			});
        }
		// Classroom only: an offline navigator database is reported once at startup.
		if (ProductConfig.isClassroomEdition() && (NavOneHomeFactory.getInstance().getNavDataStoreHelper().getDatabaseState().equals(DatabaseState.OFFLINE))) {
			DatabaseStatusPanel.databaseMsgOffline();
		}
		NspireJDK.installMathEngine( IMathEngine.class, new TINSpireCASMathEngine());
		
		// Sets the sun.rmi level again, from the rmiLogLevel property or INFO, as initLogging
		// already did.
		Logger rmiLogger = Logger.getLogger("sun.rmi");
		String rmiLogLevelStr = System.getProperty("rmiLogLevel", Level.INFO + "");
		if (rmiLogger != null) {
			LOG.log(Level.INFO, "Logging sun.rmi :" + rmiLogLevelStr);
			rmiLogger.setLevel(Level.parse(rmiLogLevelStr));
		}
		
		LOG.log(Level.FINEST, "Exiting run...");
        if(Logger.getLogger("de.javasoft").getLevel() != null)
        {
        	LOG.log(Level.INFO, "Synthetica log level: " + Logger.getLogger("de.javasoft").getLevel().toString());
        }//////////////////////////////////// END IF /////////////////////////////////////////
       
        // Hides and disposes the splash only while it is visible; the field is then null, so no
        // splash helper may run after this point.
        disposeSplashScreen();
        javaRunConfigSpacerEvent.stop();
        LOG.log(NspireLogLevel.SPACER, javaRunConfigSpacerEvent.getEventInfo());
        // Queued so the launch timer stops after events already queued during run, such as the
        // welcome dialog; initializing becomes false only then.
        SwingUtilities.invokeLater(new Runnable(){
            @Override
        	public void run() {
                javaLaunchSpacerEvent.stop();
                LOG.log(NspireLogLevel.SPACER, javaLaunchSpacerEvent.getEventInfo());
                analyticsTimingListener.setAppOpenTime(javaLaunchSpacerEvent.getEventLength());
                // The handler is built with the network and the instance is not kept here.
                new NodeNotSupportedHandler(network);
        		initializing = false;	
        	}
		});

	}

    public void disposeSplashScreen(){
        if(splashScreen.isVisible())
        {
        	splashScreen.setVisible(false);
        	splashScreen.dispose();
        	splashScreen = null;
        }//////////////////////////////////// END IF /////////////////////////////////////////        	
    }    

	public NspireFolderManager getNspireFolderManager()
	{
		return mNspireFolderManager;
	}
	
	/**
	 * isTI is false only when the laptop option is enabled. After init, the API instance is added
	 * as a network availability listener, which the cast requires it to implement.
	 */
	private void initPXConnectExternalAPI()
	{
		boolean isTI = true;
		if (ProductConfig.isLaptopEnabled()) {
			isTI = false;
		}
		PXConnectExternalAPI.getInstance().init(
				appFrame, 
				appFrame.getTitle(),
				new File(PlatformManagement.getApplicationPreferencesFolder()),
				new MySaveableFactory(),
				new File(PlatformManagement.getAppLogFolderPath()), isTI);
		network.addNspireNetworkInterfaceAvailabilityListener(
		        (NspireNetworkInterfaceAvailabilityListener)PXConnectExternalAPI.getInstance());
	}
	
	public Boolean isAppInitializing(){
		return initializing;
	}
    
    /**
     * Only on the Mac: creates the adapter, whose open-file state run checks later, and hides the
     * look and feel's title pane menu button when one is found.
     */
    protected void registerApplicationWithOS()
	{
		if(PlatformManagement.isMac())
		{
			osxAppAdapter = new OSXAppAdapter(this);
			if(lookAndFeelFactory.findComponent("RootPane.titlePane.menuButton",appFrame.getRootPane()) != null)
			{
				lookAndFeelFactory.findComponent("RootPane.titlePane.menuButton",appFrame.getRootPane()).setVisible(false);
			}//////////////////////////////////// END IF /////////////////////////////////////////
		}
	}//////////////////////////////////// END REGISTERAPPLICATIONWITHOS ////////////////////////////////////////


	/**
	 * @return the INSTANCE
	 */
	public static Application getINSTANCE() {
		return INSTANCE;
	}

	/**
	 * @return the main frame
	 */
	public MainFrame getMainFrame() { 
		return appFrame;
	}	
	
	public Network getNetwork()
	{
		return network;
	}

	public HostApplication getHostApp() {
		return mHostApp;
	}

	/**
	 * @param mHostApp the mHostApp to set
	 */
	public void setHostApp(HostApplication mHostApp) {
		this.mHostApp = mHostApp;
	}

	
	
	protected void openFileListenerForPC()
	{
		if (!PlatformManagement.isMac()) {
				openFileListener = new OpenFileListener(getOpenFileListenerPort());
				openFileListener.start();
		}
	}

	/**
	 * @return the local port of this edition and CAS for documents to open (see openFileListenerForPC)
	 */
	protected static int getOpenFileListenerPort()
	{
			// Each edition and CAS combination gets its own port, for example teacher with CAS
			// uses 45003 and student without CAS 45002; any edition that is neither classroom nor
			// teacher gets the student ports.
			int port = 0;
			if (ProductConfig.isClassroomEdition()) {
				if (ProductConfig.isCASEnabled()) {
					port = 45005;
				}
				else {
					port = 45006;
				}
			}
			else if (ProductConfig.isTeacherEdition()) { // Teacher Edition
				if (ProductConfig.isCASEnabled()) {
					port = 45003;
				}
				else {
					port = 45004;
				}
			}
			else { // Student Edition
				if (ProductConfig.isCASEnabled()) {
					port = 45001;
				}
				else {
					port = 45002;
				}				
			}
			return port;
	}
	
	/**
	 * Runs during construction; the factory stays in lookAndFeelFactory for later component
	 * lookups.
	 */
	protected void setSystemLookAndFeel(){		
		lookAndFeelFactory = new NspireLookAndFeelFactory();
		lookAndFeelFactory.setLookAndFeel();
	}
	
	/**
	 * Sets log levels from system properties and arguments, opens the log file, then logs an
	 * environment report. fileLogLevel becomes FINE when an argument equals -d ignoring case and
	 * INFO otherwise, unless already set. jniFileLogLevel defaults to 3, and the SDA, jide,
	 * de.javasoft and sun.rmi loggers take their own properties or INFO. Any exception is logged
	 * and startup continues.
	 */
	protected void initLogging() 
	{
		try {
			if ( System.getProperty("fileLogLevel") == null ) {
				String[] tmpArgs = cmdLineArgs;
				if (tmpArgs.length > 0) {
					// Example: arguments doc.tns and -D set INFO for the first and FINE for the
					// second, then stop; a fileLogLevel already given as a property is never
					// overridden.
					for (String s : tmpArgs) {
						if (s.equalsIgnoreCase("-d")) {
							System.setProperty("fileLogLevel", Level.FINE + "");
							break;
						}
						
						System.setProperty("fileLogLevel", Level.INFO + "");
					}
				}
				else {
					System.setProperty("fileLogLevel", Level.INFO + "");
				}
				
			}
			
			if (System.getProperty("jniFileLogLevel") == null) {
				System.setProperty("jniFileLogLevel", Integer.toString(3));
			}
	        

	        String logPropFilename = "";
	
	        
	        String logFilePathBase = PlatformManagement.getAppLogFolderPath();
	        String logFileNameUniquePortion = "-%g";
	        File logFilePathPref = new File(logFilePathBase);
	        // The log folder is created on demand so setupLogging can open its file there.
	        if( !logFilePathPref.exists() ) {
	        	logFilePathPref.mkdirs();
	        }		    
	
			String logFilename = null;
			logFilename = logFilePathBase + ProductConfig.getAppPrefsFolder() + logFileNameUniquePortion + ".log";
	        if (logFilename== null || "".equals(logFilename)) {
	            logFilename = logFilePathBase + "TI-Nspire-Generic.log";
	        }		
	
	        LoggerUtils.setupLogging(logFilename);
	
	        // Log SDA at INFO level unless otherwise noted
	        Logger sdaLogger = Logger.getLogger("com.ti.eps");
	        String newSDALogLevelStr = System.getProperty("sdaLogLevel", Level.INFO + "");
	        if ( sdaLogger != null ) {
	            sdaLogger.setLevel(Level.parse(newSDALogLevelStr));
	        }
	        
	        // Changing all com.ti.et classes to one logging option for now.
	        Logger nspireLogger = Logger.getLogger("com.ti.et");
	        if (nspireLogger != null) {
	        	nspireLogger.setLevel(Level.parse(System.getProperty("fileLogLevel")));
	        }
	        
	        // Log jide at INFO level unless otherwise noted
	        Logger jideLogger = Logger.getLogger("com.jidesoft");
	        String newJideLogLevelStr = System.getProperty("jideLogLevel", Level.INFO + "");
	        if ( jideLogger != null ) {
	            jideLogger.setLevel(Level.parse(newJideLogLevelStr));
	        }
	        
	        // Log javasoft at INFO level unless otherwise noted
	        Logger jsLogger = Logger.getLogger("de.javasoft");
	        String newJSLogLevelStr = System.getProperty("syntheticaLogLevel", Level.INFO + "");
	        if ( jsLogger != null ) {
	            jsLogger.setLevel(Level.parse(newJSLogLevelStr));
	        }
	
	        
	        // Log Startup time
	        SimpleDateFormat format = new SimpleDateFormat("MMMMM dd yyyy hh:mm:ss aaa");
	        // The launch timer was started in main, so its start time stands for process start in
	        // this report.
	        Date date = new Date(javaLaunchSpacerEvent.getStartTime());
	 
			LOG.log(Level.INFO, "Startup time(ms):" + javaLaunchSpacerEvent.getStartTime());
	        LOG.log(Level.INFO, "Startup time    :" + format.format(date));
	        LOG.log(Level.INFO, "Build version   :" + MessageUtils.lookupMessage("version"));
			LOG.log(Level.INFO, "Build type  \t :" + MessageUtils.lookupMessage("build.type"));
	        LOG.log(Level.INFO, "os.arch         :" + System.getProperty("os.arch"));
	        new PlatformManagement().fixOSNameAndVersionIfNecessary(); // Log the corrected value(s)
	        LOG.log(Level.INFO, "os.name         :" + System.getProperty("os.name"));
	        LOG.log(Level.INFO, "os.version      :" + System.getProperty("os.version"));
	        LOG.log(Level.INFO, "OS Locale       :" + System.getProperty("user.language")+"_"+System.getProperty("user.country")); // Java Locale
	        LOG.log(Level.INFO, "App Locale      :" + Locale.getDefault().getDisplayName()); // User choosen Locale
	        LOG.log(Level.INFO, "Install folder  :" + AppLaunchUtils.getAppHome());
	        LOG.log(Level.INFO, "AppData Roaming :" + System.getProperty("user.appdata.path"));
	        LOG.log(Level.INFO, "AppData Local   :" + System.getProperty("user.local.appdata.path"));
	        LOG.log(Level.INFO, "AppData folder  :" + UserPropertyManagement.getUserDataPath());
	        LOG.log(Level.INFO, "ShrData folder  :" + System.getProperty("app.slas.licDir"));
	        LOG.log(Level.INFO, "Home folder     :" + System.getProperty("user.home"));
			LOG.log(Level.INFO, "Temp folder     :" + FileUtilsGen.getNspireTempFolder().getAbsolutePath());        
	        LOG.log(Level.INFO, "App Log filename:" + logFilename);
	        LOG.log(Level.INFO, "App Log level   :" + System.getProperty("fileLogLevel"));
	        LOG.log(Level.INFO, "App JRE version :" + System.getProperty("java.version"));
	        LOG.log(Level.INFO, "noSplash        :" + System.getProperty("app.nspire.noSplash"));
	        LOG.log(Level.INFO, "silentActivation:" + System.getProperty("app.nspire.silentActivation"));
	
			LOG.log(Level.INFO, "Licensing       :" + System.getProperty("license.vendor", "N"));
			LOG.log(Level.INFO, "Synthetica log level: " + Logger.getLogger("de.javasoft").getLevel().toString());
			LOG.log(Level.INFO, "is this the first launch? " + isFirstLaunch());
	        
	        // The extra JVM details and VM arguments are only logged in automation mode.
	        if(isAutomationModeOn()){
		        LOG.log(Level.INFO, "Java home                    : " + System.getProperty("java.home"));
		        LOG.log(Level.INFO, "Java VM version              : " + System.getProperty("java.vm.version"));
		        LOG.log(Level.INFO, "Java specification version   : " + System.getProperty("java.specification.version"));
		        LOG.log(Level.INFO, "Java class version           : " + System.getProperty("java.class.version"));
		        LOG.log(Level.INFO, "Java class path              : " + System.getProperty("java.class.path"));
		        LOG.log(Level.INFO, "Java library path            : " + System.getProperty("java.library.path"));
		        LOG.log(Level.INFO, "Java io temp folder          : " + System.getProperty("java.io.tmpdir"));
		        LOG.log(Level.INFO, "Java compiler                : " + System.getProperty("java.compiler"));
		        LOG.log(Level.INFO, "Java ext dirs                : " + System.getProperty("java.ext.dirs"));
		        
		        List<String> lst = ManagementFactory.getRuntimeMXBean().getInputArguments();
		        for(int i = 0; i < lst.size(); i++ ){
		           LOG.log(Level.INFO, "VM Argument: " + lst.get(i));
		        }///////////////////////////////////// END FOR /////////////////////////////////////////

	        }/////////////////////////////////////// END IF /////////////////////////////////////////
	        
	        if ( Logger.getLogger("sun.rmi") != null ) {
	            String newLogLevelStr = System.getProperty("rmiLogLevel", Level.INFO + "");
	            Logger rmiLogger = Logger.getLogger("sun.rmi");
	            LOG.log(Level.INFO, "Logging sun.rmi :" + newLogLevelStr);
	            rmiLogger.setLevel(Level.parse(newLogLevelStr));
	        }
	        // The cast needs the com.sun.management form of the bean; on a JVM without it the
	        // exception is caught and only a note is logged.
	        try {
				// Let's record the total system memory size as well as the actual available system memory.
			    OperatingSystemMXBean osBean = 
			    		(OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
			    LOG.log(Level.INFO,"Total system memory: " + osBean.getTotalPhysicalMemorySize()/(1024*1024) + " MB");
			    LOG.log(Level.INFO,"Free system memory: " + osBean.getFreePhysicalMemorySize()/(1024*1024) + " MB");
			} catch (Exception e) {
			    LOG.log(Level.INFO,"Unable to get the system memory information." , e.getMessage());
			}////////////////////////////////// END CATCH ///////////////////////////////////////
	
			try{
				GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
				GraphicsDevice[] devices = ge.getScreenDevices();
				int i = 0;
				// One line per screen device, numbered from 0.
				for(GraphicsDevice device:devices){
					LOG.log(Level.INFO,"Screen resolution: monitor"+(i++)+": " + device.getDisplayMode().getWidth()
					+ " x " + device.getDisplayMode().getHeight());
				}/////////////////////////////// END FOR /////////////////////////////////
			}catch(Exception e){
			    LOG.log(Level.INFO,"Unable to get the display resolution." , e.getMessage());
			}/////////////////////////////////// END CATCH ///////////////////////////////////
	        
		}catch(RuntimeException re){    			
			LOG.log(Level.SEVERE, re.getMessage(), re);
		}catch(Exception e){    			
			LOG.log(Level.SEVERE, e.getMessage(), e);
		}        

    }
    
	/**
	 * The automatic check runs at most once per launch through the static autoCheckDone flag, and
	 * is skipped while an upgrade is already active; device upgrade checks are allowed on every
	 * call.
	 */
	private void initUpgrade()
	{
		// if an upgrade is already active, it must have been kicked off another way (manually), so don't start the auto check
		if (!DocFrameworkUpgradeHandler.autoCheckDone && !UpgradeAPI.isActive())
		{
			//Ensure that upgrades are scanned for only once per application launch
			//This is necessary because of multiple hooks into this method
			DocFrameworkUpgradeHandler docUpgradeHandler = new DocFrameworkUpgradeHandler(TIDocFrameworkSoftware.getInstance(), null, appFrame);
			LOG.log(Level.INFO, "Calling UpgradeAPI.autoUpgrade");
			UpgradeAPI.autoUpgradeSoftware(docUpgradeHandler);
			DocFrameworkUpgradeHandler.autoCheckDone = true;
		}//////////////////////////////////// END IF ////////////////////////////////////////
		
		PXConnectExternalAPI.getInstance().allowDeviceUpgradeChecks(); // This allows PXC to query the devices for upgrade availability
	}//////////////////////////////////// END INITUPGRADE ////////////////////////////////////////
	
	protected void loadCommonDialogStrings(){
    	//Utilites in the FW often display dialogs using strings. These string should be localized for the correct language.
    	//Calling this method will grab the correct locallized strings according to the users locale.
		UIManager.getDefaults().addResourceBundle( "SwingResources" );
	}

	
	private void unloadCommonDialogStrings(){
		//Now remove the strings added
		UIManager.getDefaults().removeResourceBundle( "SwingResources" );
	}
	/**
	 * Utility method to check to see if a modal dialog is currently up
	 * @param consumeAction - if exactly one modal dialog is found the result is true; otherwise
	 * true asks the NspireModalManager whether the action should be consumed, and false asks it
	 * whether a modal dialog is present
	 * @return true if found, false o/w
	 */
	public boolean modalDialogIsUp(boolean consumeAction)
	{		
		// Counts visible, showing modal JDialogs owned by the main frame; with zero or several
		// found, the answer falls to NspireModalManager.
		Window[] winds = getMainFrame().getOwnedWindows();
		boolean isON = false;
		int numModal = 0;
		
		for(int kk = 0; kk < winds.length; kk++) {
			if(winds[kk] != null) {
				if(winds[kk] instanceof JDialog) {
					if(((JDialog)winds[kk]).isModal()) {
						if(winds[kk].isVisible() && winds[kk].isShowing()) {
							//found a visible modal dialog
							numModal++;
						}//////////////////////////////////// END IF /////////////////////////////////////////
					}//////////////////////////////////// END IF /////////////////////////////////////////
				}//////////////////////////////////// END IF /////////////////////////////////////////
			}//////////////////////////////////// END IF /////////////////////////////////////////
		}//////////////////////////////////// END FOR /////////////////////////////////////////
		// Example: two visible modal dialogs give numModal 2, so with consumeAction true the
		// result is whatever NspireModalManager.consumeAction reports.
		if (consumeAction) {
			if (numModal == 1) {
				isON = true;
			//there could be multiple modal dialogs, so find out which one was open since the last
			//key event and return true to allow the action to be consumed only for the top one
			} else if (NspireModalManager.consumeAction() == true) {
				isON = true;
			}//////////////////////////////////// END ELSE IF /////////////////////////////////////////	
		} else {
			if (numModal == 1) {
				isON = true;
			} else if (NspireModalManager.modalDialogPresent() == true) {
				isON = true;
			}//////////////////////////////////// END ELSE IF /////////////////////////////////////////
		}///////////////////////////////////// END ELSE /////////////////////////////////////////
		
		return isON;
	}//////////////////////////////////// END MODALDIALOGISUP ////////////////////////////////////////

	/**
	 * returns any current modal dialog in the application
	 * 
	 * @return dialog if found, null otherwise
	 */
	public PhxDialog currentModalDialog() {
		// Returns the first visible modal JDialog owned by the main frame, cast to PhxDialog, so
		// such dialogs are expected to be PhxDialog instances.
		Window[] winds = getMainFrame().getOwnedWindows();
		
		for(int kk = 0; kk < winds.length; kk++) {
			if(winds[kk] != null) {
				if(winds[kk] instanceof JDialog) {
					if(((JDialog)winds[kk]).isModal()) {
						if(winds[kk].isVisible() && winds[kk].isShowing()) {
							//found modal, so return
							return ((PhxDialog) winds[kk]);
						}//////////////////////////////////// END IF /////////////////////////////////////////
					}//////////////////////////////////// END IF /////////////////////////////////////////
				}//////////////////////////////////// END IF /////////////////////////////////////////
			}//////////////////////////////////// END IF /////////////////////////////////////////
		}//////////////////////////////////// END FOR /////////////////////////////////////////
		return null;
	}//////////////////////////////////// END CURRENTMODALDIALOG ////////////////////////////////////////
	
	public void setWaitCursor(){
		appFrame.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
	}
	
	public void setDefaultCursor(){
		appFrame.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
	}
	
	public void resumeAllAppTimers() {
		HostApplication.resumeAllAppTimers();
	}//////////////////////////////////// END RESUMEALLAPPTIMERS ////////////////////////////////////////
	/**
	 * This method is called to pause all app timers (autosave and autobackup timers, etc)
	 */
	public void pauseAllAppTimers() {
		HostApplication.pauseAllAppTimers();
	}//////////////////////////////////// END PAUSEALLAPPTIMERS ////////////////////////////////////////
	
	/**
	 * This method is called so the application (HL) can toggle the heart beat timer
	 * on and off.
	 * 
	 * @param on is true if it needs to be turned on, o/w false
	 */
	public void toggleHeartBeatTimer(boolean on) {
		// Does nothing until run has created the host application.
		if (mHostApp != null) {
			mHostApp.toggleHeartBeatTimer(on);
		}		
	}

	/////////////////////////////////// END TOGGLEHEARTBEATTIMER //////////////////////////////////
		
	/**
	 * This method is used to return if the current build type is debug or not
	 * 
	 * @return true if debug, o/w false
	 */
	public static boolean isDebug() {
		boolean result = false;
		// Compared without regard to case against the build.type message.
		if ( "debug".equalsIgnoreCase(MessageUtils.lookupMessage("build.type"))) {
			result = true;
		}//////////////////////////////////// END IF /////////////////////////////////////////
		return result;
	}//////////////////////////////////// END ISDEBUG ////////////////////////////////////////

	protected boolean isNoSplash() 
	{
		// The system property wins; only when it is absent is the appNspireNoSplash environment
		// variable read, and the value must equal true ignoring case.
		String val = System.getProperty("app.nspire.noSplash", "NOT_DEFINED");
		if (val.equalsIgnoreCase("NOT_DEFINED")) {
			//fall back to the environment variable
			val = System.getenv("appNspireNoSplash");					
		}
				if ((val != null) && (val.equalsIgnoreCase("true"))) {
					return true;
				}
				else {
					return false;
				}		
	}
	
	public Image getAppImageIcon() {    	
		return mProductConfig.getAppImageIcon();
	}
	
	/**
	 * Method that Updates the Title in MainFrame  
	 */
	public void updateTitle()
	{
		appFrame.setTitle(getTitle());
		
	}
	 
	/**
	 * Joins the active workspace title, the product title and the license title with no
	 * separators, leaving out any part not yet available.
	 */
	public String getTitle() {
		String strDocName = "";
		 
		if(getApp() != null)
		{
			strDocName = strDocName + getApp().getTitle();
		}//////////////////////////////////// END IF /////////////////////////////////////////
		
		if (mProductConfig != null) {
			strDocName += ProductConfig.getAppTitle();
		}//////////////////////////////////// END IF /////////////////////////////////////////
		
		if (mLicense != null) {
			strDocName += mLicense.getAppTitle();
		}//////////////////////////////////// END IF /////////////////////////////////////////
		
		return strDocName;		
	}//////////////////////////////////// END GETTITLE ////////////////////////////////////////

	/**
	 * Only teacher and classroom editions get a documents subfolder, and other editions leave
	 * mApplicationDir null; mkdir creates just the last level, so the parent folder must already
	 * exist.
	 */
	public void setDocumentsFolder()
	{
		if ((ProductConfig.isTeacherEdition()) || (ProductConfig.isClassroomEdition())) {
			mApplicationDir = new File(PlatformManagement.getApplicationDocumentsFolder() + "documents");
			
			if (!mApplicationDir.exists()) {
				mApplicationDir.mkdir();
			}
		}//////////////////////////////////// END IF /////////////////////////////////////////
	}
	
    
	public File getApplicationDir() {
		return mApplicationDir;
	}
	
    /**
     * Empty hook called by initJNI with the temporary resource folder and the zip name; it is
     * public and not final, so a subclass can override it.
     */
    public void initPlayerResources(String resPath, String resName){    	
    }	

	/**
	 * Gathers paths for the native layer and calls ApplicationInit. The native log sits beside the
	 * Java log with suffix -C. The preference and documents folder paths lose their final
	 * character before being passed. res.zip is copied into the temporary resource folder, which
	 * becomes the resource path.
	 */
	public void initJNI()
	{		
		LOG.log(Level.FINEST, "Init JNI");
 
		final String resourceZip = "res.zip";

	        String logFileNameBase = PlatformManagement.getAppLogFolderPath() + ProductConfig.getAppPrefsFolder();
	        String logFileNameUniquePortion = "-C";
	        String logFile = logFileNameBase + logFileNameUniquePortion + ".log";
	        String productId = ProductConfig.getAppDefaultName();
	        
	        int jniLogLevelPropValue = 3;
	        try {
	            // Integer.parseInt throws NumberFormatException for null as well, so a missing
	            // property also falls back to level 3.
	            jniLogLevelPropValue = Integer.parseInt(System.getProperty("jniFileLogLevel"));
	        } catch(NumberFormatException nfe) {
		        LOG.log(Level.SEVERE, "getProperty(LoggerUtils.JNI_FILE_LOG_LEVEL_PROP:" + System.getProperty("jniFileLogLevel"));
	            jniLogLevelPropValue = 3; 
	        }
	        
	    	String prefPath = PlatformManagement.getApplicationPreferencesFolder();
	    	prefPath = prefPath.substring(0, prefPath.length()-1);
	    	String docPath = PlatformManagement.getApplicationDocumentsFolder();
	    	docPath = docPath.substring(0,docPath.length()-1);

	    	getResourceLoader().fileCopyResToTemp(resourceZip, resourceZip); // copy the zip file to temp
			tmpResourceFolder = getResourceLoader().getTempResourcePath();
	    	getResourceLoader().getResourceAsStream(resourceZip);
	    	initPlayerResources(tmpResourceFolder, resourceZip);
	    	
	    	String binPath = "";
	    	String resPath = tmpResourceFolder;
	    	
    		// Paths come from the parent of the res folder. On the Mac, res at
    		// /A/B.app/Contents/res gives parent /A/B.app/Contents/, exe /A/B.app and binPath
    		// /A/B.app/Contents/Java. On other platforms binPath is the parent plus lib and exe is
    		// the product default name plus .exe.
    		String parent = new File(getResourceDirPath()).getParentFile().getAbsolutePath();
    		parent += File.separator;
    		String exe = "";
    		
	    	if (PlatformManagement.isMac()) {
	    		int index = parent.toLowerCase().lastIndexOf(".app");
	    		exe = parent.substring(0, index + ".app".length());
	    		binPath = parent + "Java";
	    	} else {
	    		binPath = parent + "lib";
	    		exe = productId + ".exe";
	    	}
	    	

	         mApplWrapper.ApplicationInit(getSystemSettings(), resPath, 
	                	logFile, jniLogLevelPropValue, prefPath, docPath, binPath, exe);	

	}
	
    /**
     * Creates a new temporary folder on each call and returns its path with a trailing separator;
     * main hands it to the resource loader as its temporary path.
     */
    private static String getTempResourceDirPath() {
    	File resourceDir = null;

    	String tempBase = "nsp";
    	String topFolder = "tmp";
    	String resourcePath = null ;
    	resourceDir = FileUtilsGen.createTmpFolder(tempBase, topFolder, null);
    	resourcePath = resourceDir.getAbsolutePath() + File.separator;
    	LOG.log(Level.INFO, "Resource Path   :" + resourcePath);
    	return resourcePath;
    }
    
    /**
     * Copies a whole file through NIO channels; a short transfer or any IOException is logged
     * rather than thrown, and both channels are closed in finally.
     */
    public static void fileCopy( String in, String out ) {
        FileChannel inC = null;
        FileChannel outC = null;

        try { 
            inC = new FileInputStream(in).getChannel();
            outC = new FileOutputStream(out).getChannel();

            // transferFrom may move fewer bytes than asked for; only one call is made, so a
            // shortfall is just logged.
            if ( outC.transferFrom(inC, 0, inC.size()) != inC.size() ) {
                LOG.log(Level.SEVERE, "Could not copy resources to:" + out);
            }
        } catch (IOException ioe) {    
            LOG.log(Level.SEVERE, "filecopy exception...", ioe);
        } finally {
            try {            
                if (inC != null)  {
                    inC.close();
                }
                if (outC != null)  {
                    outC.close();
                }
            } catch (IOException ioe) {    
                LOG.log(Level.SEVERE, "filecopy exception...", ioe);
            }			
        }
	}
	    
    /**
     * Resolves res under the application home as an absolute path; the resource loaders use it
     * directly, and initJNI uses its parent for the native paths.
     */
    private static String getResourceDirPath() {
		String appHome = AppLaunchUtils.getAppHome();        
		String resPath = new File(appHome, "res").getAbsolutePath();
		LOG.info("resourceDirPath = " + resPath);
		return resPath;
    }
	

	
	private void showMessageDialog(String msg) {
		JOptionPane.showMessageDialog(appFrame, msg);
	}
	
	public ClipboardManager getClipboardManager()
	{		
		return mClipboardManager;
	}	
	
	public SplashScreen getSplashScreen()
	{
		return splashScreen;
	}
	
	// Reads the locale from the install or user properties and makes it the default locale.
	private void overrideLocale()
    {    	
        	String locale = "";
        	String country = "";
        try {
			// When loadUserProperties returns false the installed locale property is used; when it
			// returns true the user's own locale preference is used.
			if( !UserPropertyManagement.loadUserProperties() ){
	        	locale = UserPropertyManagement.getLocaleProperty("locale");
	        	LOG.log(Level.INFO, "Application installed locale " + locale);
			}else{ //load the users preference in any case.
	        	locale = UserPropertyManagement.getUserProperty("locale");
	        	LOG.log(Level.INFO, "User Preference App Locale:" + locale);
			}
	        
	        // Arabic is refused when it is not a supported locale
            if( (null != mLicense) && (Settings.isLocaleSupported(locale) == false) && (locale != null) && !locale.equals("")
            	&& locale.equals("ar") )
            {            
            	LOG.log(Level.INFO, "Defaulting Application locale to en_US from " + locale + " - unauthorized locale");
    	        locale = "en_US";                		
            	Locale.setDefault(new Locale("en", "US"));           	
            }////////////////////////////////////////////////END EXTRA UNAUTHORIZED LOCALE CHECK//////////////////////////////////////////////////
            
        	// Taken from the default locale as it stands before the branches below change it, and
        	// reused by the branches that keep only the language.
        	country = Locale.getDefault().getCountry();
        	UserPropertyManagement.setLocaleCountry(country);         
	        
	        if (locale != null && !"".equals(locale))
	       	{
	        	// Example traces: fr_CA becomes language fr with the current default country;
	        	// pt_PT becomes pt_BR; en_gb becomes en_GB; en becomes en with the current
	        	// country; en_US_POSIX is longer than 5 and falls back to en_US. An nl, en or zh
	        	// value of length 3 or 4 matches no branch and leaves the default locale
	        	// unchanged.
	        	if (	!(locale.toLowerCase().startsWith("nl")) && 
	        			!(locale.toLowerCase().startsWith("en")) && 
	        			!(locale.toLowerCase().startsWith("zh")) &&
	        			!(locale.toLowerCase().startsWith("pt"))
	        	)
	        	{
	        		locale = locale.toLowerCase().substring(0,2);
	        		Locale.setDefault(new Locale(locale.toLowerCase().substring(0,2), country));           	
	        		LOG.log(Level.INFO, "Application locale1 set to:" + Locale.getDefault());
	        	}
	        	else if (locale.toLowerCase().startsWith("pt"))
	        	{
	        		Locale.setDefault(new Locale(locale.toLowerCase().substring(0,2), "BR"));           	
	        		LOG.log(Level.INFO, "Application locale2 set to:" + Locale.getDefault());
	        	}
	        	else if(locale.length()==2)
	        	{ 				        		
	        		locale = locale.toLowerCase().substring(0,2);
	        		Locale.setDefault(new Locale(locale.toLowerCase().substring(0,2), country));           	
	        		LOG.log(Level.INFO, "Application locale2 set to:" +  Locale.getDefault());
	        	}        	
	        	else if(locale.length() == 5)
	        	{
	        		//normalize to the language_COUNTRY form
	        		locale = locale.toLowerCase().substring(0,2) + "_" + 
	        		locale.toUpperCase().substring(3);
	        		String countryCode = locale.toUpperCase().substring(3);
	        		Locale.setDefault(new Locale(locale.toLowerCase().substring(0,2), countryCode));           	
	        		LOG.log(Level.INFO, "Application locale5 set to:" + Locale.getDefault());        		
	        	}
	        	else if(locale.length() > 5)
	        	{
            		LOG.log(Level.INFO, "Defaulting Application locale to en_US...locale is corrupt/ >5 chars:" + locale);
	            	locale = "en_US";            		
    	        	Locale.setDefault(new Locale("en", "US"));           	
	        		LOG.log(Level.INFO, "Application locale6 set to:" + Locale.getDefault());
	        	}	        	
	       	}//////////////////////////////////// END ELSE IF /////////////////////////////////////////   	
	        
	        if (locale == null) {
	        	locale = "";
	        }
	        // On the Mac any zh locale is replaced by plain en, after the branches above have
	        // already set the default.
	        if ((locale.toLowerCase().startsWith("zh")) && (PlatformManagement.isMac())) {        	
	        	LOG.log(Level.INFO, "Defaulting Application locale to en from zh - unauthorized locale");
		        locale = "en";     		        	
		        Locale.setDefault(new Locale("en"));           	
	        }////////////////////////////////////////////////END ZH LOCALE CHECK//////////////////////////////////////////////////

			LOG.log(Level.INFO, "Application launched in user choosen locale:" + Locale.getDefault().getLanguage() + " Country:" + Locale.getDefault().getCountry());
	        
	        // The resulting string is stored, then the message bundle and resource manager are
	        // reloaded, so lookups from here on use the new locale.
	        UserPropertyManagement.setLocale(locale);
	        
	        //Base name is strings
	        MessageUtils.loadBundle("strings");    
	        resourceManagement = ResourceManagementFactory.reloadResourceManagement("strings", "/appicons/");        
	        
        }
        catch (Exception e)
        {
        	//fall back to English
        	locale = "en";
	        Locale.setDefault(new Locale("en", Locale.getDefault().getCountry()));           	
	        UserPropertyManagement.setLocale(locale);       
	        LOG.log(Level.SEVERE, e.getMessage() + " \nApplication locale set to:" + Locale.getDefault());
        }////////////////////////////////// END CATCH //////////////////////////////////////////
    }/////////////////////////////////////////////////////END OVERRIDELOCALE///////////////////////////////////////////////////////////////////
    
    
    /**
     * Post-increment: the first call returns 1 and the next 2, for the life of the instance.
     */
    public int getNextUntitledDocNumber() {
    	return nextUntitledDocNumber++;
    }
    
	/**
	 * Loaded from file on first call; a missing file, or one saved under a locale other than
	 * UserPropertyManagement.getLocale(), is replaced by factory defaults and cached. A
	 * NumberFormatException returns fresh defaults without caching them, so the next call reads
	 * the file again.
	 */
	public Settings getSystemSettings() {
		try {
			if (null == mSystemSettings) {
				// get Settings from file
				mSystemSettings = Settings.getSystemSettingsFromFile();
				String currentLocale =   UserPropertyManagement.getLocale();
				if (null == mSystemSettings || !currentLocale.equals(mSystemSettings.getStringLocale()) ) {
					// No settings created yet, so set default
					mSystemSettings = Settings.getFactoryDefaultSettings();
				}///////////////////////////////////// END IF /////////////////////////////////////////
			}///////////////////////////////////// END IF /////////////////////////////////////////
		} catch(NumberFormatException nfe) {
			return Settings.getFactoryDefaultSettings();
		}		
		return mSystemSettings;
	}///////////////////////////////////// END GETSYSTEMSETTINGS /////////////////////////////////////
	
	/**
	 * Stores and persists the new settings; a null argument clears the cache, so the next
	 * getSystemSettings reloads from file.
	 */
	public void setSystemSettings(Settings newSettings) {
		mSystemSettings = newSettings;
		if( null != mSystemSettings ) {
			mSystemSettings.persistSettingsToFile(newSettings);
		}///////////////////////////////////// END IF /////////////////////////////////////////
	}///////////////////////////////////// END SETSYSTEMSETTINGS /////////////////////////////////////
	
	 /**
     * Marks all open documents dirty which will 
     * ensure save when we shutdown the app
     */
    public synchronized void markAllDocsDirty()
    {    	
        // Only the nspire workspace's windows are marked; documents in other workspaces are left
        // as they are.
        ADocumentApplication app = (ADocumentApplication) getAppDelegateManager().
	    													getDelegate(Application.NSPIRE_APP);
    	List<DocController> wnds = null;
		wnds = app.mWindows;
        for (DocController wnd : wnds)
        {
            Document doc = wnd.getDocument();
            if (doc != null) {
                doc.setDirty(true);                    
            }
        }////////////////////////////////////// END FOR ///////////////////////////////////////
    }
	
    /**
     * closedFlag goes up before asking, so isClosed already reports true while delegates answer.
     * If the WILL_CLOSE notification or canCloseParentApp returns false, the flag drops back and
     * the app stays open; && skips the screenshot check once the delegates refuse.
     */
    public synchronized void closeApp() {     
        closedFlag = true;
        if (getAppDelegateManager().notifyDelegates(NotifyDelegates.WILL_CLOSE) &&
                canCloseParentApp()) {
            
        	finallyCloseApp();   
        } else {        	
        	closedFlag = false;
        }
    }
    
    /**
     * Exits at once without notifying delegates or saving anything.
     */
    public synchronized void forceCloseApp() {
		System.exit(0);
	}


    /**
     * Order: stop access point monitoring (classroom without laptop), start network shutdown in
     * the background, send DID_CLOSE to the workspaces, then shut down the frame, execution
     * context and native layer. The network thread is joined only after the native layer is down,
     * so the two overlap. Timing is recorded last, before exit.
     */
    public synchronized void finallyCloseApp() 
	{
		appCloseSpacerEvent = new SpacerEvent("App shutdown", LOG);
    	appCloseSpacerEvent.start();
    	
    	if(ProductConfig.isClassroomEdition() && (!ProductConfig.isLaptopEnabled())){
    		AccessPointAdapter.runMonitorThread(false);
    	}////////////////////////////////// END IF //////////////////////////////////////////
    	
		// Each progress window shows one message and is disposed right away; the second window's
		// location is reused for the last so both appear in the same place.
		ProgressBarWindow progress = new ProgressBarWindow(getMainFrame(), 0, false);
		progress.updateImmediately(0, getResourceManager().lookupMessage("action.close.network.progressMsg"));
		
		//Shutdown the network code explicitly
		SpacerBackgroundTask _networkShutdownThread = new SpacerBackgroundTask(new Runnable(){
			public void run() {
				network.shutdown();} }, "Shutting Down Network", LOG);
		_networkShutdownThread.start();
				
		progress.dispose();
        
		long startTime = System.currentTimeMillis();
		progress = new ProgressBarWindow(getMainFrame(), 0, false);
		progress.updateImmediately(0, getResourceManager().lookupMessage("action.close.workspaces.progressMsg"));
		Point location = progress.getLocation();
		// shutdown each app in succession
		getAppDelegateManager().notifyDelegates(NotifyDelegates.DID_CLOSE);
		progress.dispose();
		long endTime = System.currentTimeMillis();
		// Integer division: 2500 ms is logged as 2 seconds.
		LOG.log(Level.INFO, "Shutting down workspaces took:" + (endTime - startTime)/1000 + " seconds");
	
		// shutdown the framework and layoutFW
		appFrame.shutdown();
		
		ExecutionContext.deleteDefaultExecContext();
		// shutdown JNI layer    	
        ApplWrapper.ApplUninit();
        
        // Shutdown the license manager thread if Safenet licensing
        if (mLicense.isSafenet()) {
        	mLicense.shutdownSDALicenseManager();
        }
        
		ApplWrapper.appShutdown();
	
		progress = new ProgressBarWindow(getMainFrame(), 0, false);
		progress.setLocation(location);
		progress.updateImmediately(0, getResourceManager().lookupMessage("action.close.shutdown.progressMsg"));
		progress.dispose();
		
		getMainFrame().close();
		
		LOG.log(Level.INFO, "Waiting for network shutdown thread to join...");
		_networkShutdownThread.wait4it();
		LOG.log(Level.INFO, "Waiting for network shutdown thread to join...done");
		
		appCloseSpacerEvent.stop();
		UserPropertyManagement.setLong("totalShutdownTime", appCloseSpacerEvent.getEventLength());
		
    	// Run time spans from the launch timer's start in main to the end of shutdown.
    	long appRunTime = appCloseSpacerEvent.getEndTime() - javaLaunchSpacerEvent.getStartTime(); 
		UserPropertyManagement.setLong("totalRunTime", appRunTime);
		LOG.log(NspireLogLevel.INFO, "totalRunTime (ms) " + appRunTime);  
		LOG.log(Level.INFO, "Exiting App.");
	
		System.exit(0);
	}

	public static int selectFileToSave(String fileChooserTitle, String acceptedExtensions){
		// Hands the choice to an AutomationDocumentHandler rooted at the documents folder and
		// returns its int result unchanged.
		return new AutomationDocumentHandler(PlatformManagement.getApplicationDocumentsFolder())
							.fileToSaveHandler(fileChooserTitle, acceptedExtensions);

	}///////////////////////////////////// END SELECTFILETOSAVE /////////////////////////////////////
	
	public static int selectFileToOpen(String fileChooserTitle, String acceptedExtensions){
		return new AutomationDocumentHandler(PlatformManagement.getApplicationDocumentsFolder())
							.fileToOpenHandler(fileChooserTitle, acceptedExtensions);

	}///////////////////////////////////// END SELECTFILETOOPEN /////////////////////////////////////	
	
	
    /**
     * Manual upgrade, run as a queued event: it reuses one handler across calls and does nothing
     * while another upgrade is active.
     */
    public void updateApp() {
    	SwingUtilities.invokeLater(new Runnable(){
            @Override
        	public void run() {
    			if (!UpgradeAPI.isActive()) {
    				if (desktopUpgradeHandler == null) {
    					desktopUpgradeHandler = new DocFrameworkUpgradeHandler(TIDocFrameworkSoftware.getInstance(), null, getMainFrame());
    				}

    				LOG.log(Level.INFO, "Calling UpgradeAPI.autoUpgrade");
    				UpgradeAPI.upgradeSoftware(desktopUpgradeHandler, false);
    			}
    		}
		});

    }
    
    /**
     * Uses the modification time of locale.properties in the application home as the install date,
     * or 0 when the file is missing; the path is a plain join, so getAppHome must end with a
     * separator.
     */
    public long getInstallDate() {
    	long InstallDate = 0;
    	String prefPath = AppLaunchUtils.getAppHome() + "locale.properties";
    	File localePropFile = new File(prefPath);
    	if (localePropFile.exists()) {
    		InstallDate = localePropFile.lastModified();
    	}
    	return InstallDate;	
    }
    
    public OSXAppAdapter getOsxAppAdapter(){
    	return osxAppAdapter;
    }

    public CocoaUIEnhancer getCocoaUIAdapter(){
    	return cocoaUIEnhancer;
    }
    
    public ProductConfig productConfig() {
    	return mProductConfig;
    }
    
    public License license() {
    	return mLicense;
    }

	public WelcomeManager getWelcomeManager() {
		// Created on first use and kept for later calls.
		if (welcomeManager == null) {
			welcomeManager = new WelcomeManager(this);
		}
		
		return welcomeManager;
	}
	
	public StartupScreenManager getStartUpScreenManager() {
		if (startupScreenManager == null) {
			startupScreenManager = new StartupScreenManager(this);
		}
		
		return startupScreenManager;
	}

	/**
	 * Falls back to the shared strings bundle when overrideLocale has not yet replaced it.
	 */
	public IResourceManagement getResourceManager() {		
		if(resourceManagement == null){
			resourceManagement = ResourceManagementFactory.getResourceManagement("strings", "/appicons/");
		}
		return resourceManagement;		
	}
	
	/**
	 * this method will tell if the system is or not closed, alowing calls
	 * from RMI calls to determine if it must display dialogs to handle
	 * error messages
	 * @return false if not closed.
	 */
	public boolean isClosed()
	{
		return closedFlag;
	}	



	public void registerAppDelegate(IApplication appDelegate) {
		// Registered under the delegate's own getName; this class registers itself as Parent
		// Application.
		getAppDelegateManager().addDelegate(appDelegate.getName(), appDelegate);		
	}
	
	/**
	 * Resolves the active workspace from the current perspective key; returns null when no
	 * perspective is current or the perspective was never registered.
	 */
	public IApplication getApp() {
		
		IPerspectiveManager pManager = INSTANCE.getMainFrame().getPerspectiveManager();
		String key = pManager.getCurrentPerspectiveKey();
		if(key == null)
		{
			return null;
		}
		IPerspective currentPersp = pManager.getPerspective(key);
		// Application is chosen by the current Perspective
		return mapPerspectiveToApp.get(currentPersp);
	}

	public IApplication getAppForPerspective(IPerspective _p) {
		
		if(_p == null) {
			return null;
		}//////////////////////////////////// END IF /////////////////////////////////////////
		
		return mapPerspectiveToApp.get(_p);
	}//////////////////////////////////// END GETAPPFORPERSPECTIVE ////////////////////////////////////////
	
	public IDocumentApplication getDocumentApp() {
		IApplication app = getApp();
		
		// Only ADocumentApplication can return IDocumentApplications so return that
		// instance; otherwise just return the default which is the NspireApplication.
		return (app instanceof ADocumentApplication) ? (ADocumentApplication) app
				: (ADocumentApplication) getAppDelegateManager().getDelegate(
						NSPIRE_APP);
	}
	
	// This method is called before the main parent app is about to close.
	public boolean canCloseParentApp() {
		// Passes true to savePendingContent; a false result vetoes the close.
		if(ScreenShotWindow.savePendingContent(true) == false) {
			return false;
		}
		
		return true;
	}
	
	public String getName() {
		return "Parent Application";
	}
	
	public Application getParentApp() { 
		return this;
	}

	public AppDelegateManager getAppDelegateManager() {
		return appDelegateManager;
	}

	public void setPendingOpeningFiles(File[] pendingOpeningFiles) {
		this.pendingOpeningFiles = pendingOpeningFiles;
	}

	public File[] getPendingOpeningFiles() {
		return pendingOpeningFiles;
	}

	public String getOpenSaveDirLocation() {
		// Read lazily from the lastOpenSaveDir property and checked again on each call: an empty
		// value, ### or a folder that no longer exists falls back to the documents folder.
		if (openSaveDirLocation == null) {
			openSaveDirLocation = UserPropertyManagement.getUserProperty("lastOpenSaveDir");
			if (openSaveDirLocation == null || openSaveDirLocation.equals(""))
			        openSaveDirLocation = PlatformManagement.getApplicationDocumentsFolder();
		}
		File openSaveFile = new File(openSaveDirLocation);
		
		if (openSaveDirLocation.equalsIgnoreCase("") ||
			openSaveDirLocation.equalsIgnoreCase("###") ||
			!openSaveFile.exists())
		{
	        openSaveDirLocation = PlatformManagement.getApplicationDocumentsFolder();
		}			
		return openSaveDirLocation; 
	}

	public void setOpenSaveDirLocation(String openSaveDirLocation) {
		this.openSaveDirLocation = openSaveDirLocation;
	}
	
	public boolean willClose() {
		
		return true;
	}

	public boolean willOpen() {
		// Subscribes the parent to perspective changes, so perspectiveChanged rebuilds the window
		// title.
		appFrame.getPerspectiveManager().addPerspectiveChangeListener(this);
		
		return true;
	}

	@Override
	public IFocusManager getFocusManager() {
		return null;
	}

	@Override
	public DockingPerspective getPerspective() {
		
		// Returns null when the current perspective is not a DockingPerspective.
		String key = appFrame.getPerspectiveManager().getCurrentPerspectiveKey();
		IPerspective currentPersp = appFrame.getPerspectiveManager().getPerspective(key);
		
		if(currentPersp instanceof DockingPerspective)
		{
			return (DockingPerspective) currentPersp;
		}		
		return null;
	}		

	public void didClose() {
		// These are read back at the next start: lastOpenSaveDir by getOpenSaveDirLocation and
		// perspective by getPerspPreferenceFromFile.
		UserPropertyManagement.setUserProperty("lastOpenSaveDir", 
				getOpenSaveDirLocation());
		UserPropertyManagement.setUserProperty("layout_version", 
				Integer.toString(MainFrame.LAYOUT_VERSION));		  

		UserPropertyManagement.setUserProperty("perspective", 
				getMainFrame().getPerspectiveManager().getCurrentPerspectiveKey());
		// The file listener only exists off the Mac, hence this guard.
		if (!PlatformManagement.isMac() && openFileListener != null) {
			openFileListener.setKeepListening(false);				
		}//////////////////////////////////// end if////////////////////////////////////////
		if (ScreenShotWindow.isInstantiated() && ScreenShotWindow.getInstance() != null) {
			ScreenShotWindow ssw = ScreenShotWindow.getInstance();
			ssw.shutdownScreenCapture();
		}//////////////////////////////////// END IF //////////////////////////////////////////

	}	

	@Override
	public void didOpen() {
		// start with an empty temp folder
		FileUtilsGen.clearTempFolder();
	}

	@Override
	public IActionManager getActionManager() {
		
		return actionManager;
	}

	@Override
	public IUserPropertyManagement getUserPropertyManager() {		
		return null;
	}
	
	/*
	 * Returns the document controller that owns the given execution context id, or null.
	 */
	public DocController getNspireWndFromExecId(long execId) {
		DocController wnd = null;
		// Searches each document-capable delegate in the order the manager's set yields them and
		// stops at the first that owns the id.
		Set<String> delegateSet = getAppDelegateManager().getAppDelegates();
		for (String appDelegate : delegateSet) {
			IApplication classApp = getAppDelegateManager().getDelegate(appDelegate);
			if (classApp instanceof IDocumentApplication) {
				// we know this is safe given that we tested this already....
				wnd = ((IDocumentApplication) classApp).getNspireWndFromExecContextId(execId);
				if (wnd != null) {
					break;
				}
			}
		}
		return wnd;
	}


	public IPerspective getPerspective(String perspectiveKey) {
		
		// Always null; perspectives are found through the main frame's perspective manager
		// instead.
		return null;
	}

	public boolean isHandheldOnly() {
		// True only when the current perspective key equals nspire and the nspire workspace
		// reports handheld-only; NSPIRE_APP and NSPIRE_PERSPECTIVE hold the same string.
		NspireApplication nspireApp = (NspireApplication)getAppDelegateManager().getDelegate(Application.NSPIRE_APP);
		// Only allow this feature to start while in in student perspective and is enabled
		if (getMainFrame().getPerspectiveManager().getCurrentPerspectiveKey().equals(Application.NSPIRE_APP) &&
				nspireApp.isHandheldOnly()){
			return true;
		} else {
			return false;
		}
	}
	
	public IStatusBarConfigurator getStatusBarConfigurator(){
		
			return statusBarConfigurator;
	}

	public static void setResourceLoader(IResourceLoaderHelper resourceLoader) {
		Application.resourceLoader = resourceLoader;
	}

	public static IResourceLoaderHelper getResourceLoader() {
		// Lazily create the default loader when none was set
		if (resourceLoader == null){
			resourceLoader = new BaseResourceLoaderHelper(AppLaunchUtils.getAppHome(), getResourceDirPath());
		}
		
		return resourceLoader;
	}

	@Override
	public void perspectiveChanged(String key, String oldKey) {
		// The title is rebuilt on every switch because getTitle starts with the active workspace's
		// title.
		updateTitle();
		
	}

	public void setStatusBarConfigurator(
			IStatusBarConfigurator statusBarConfigurator) {
		this.statusBarConfigurator = statusBarConfigurator;
	}

	public ADocumentApplication[] getDocumentApps() {
		ADocumentApplication[] apps = null;
		
		// Classroom returns the nspire and review workspaces in that order; other editions return
		// only nspire.
		if (ProductConfig.isClassroomEdition()) {
			apps = new ADocumentApplication[] {
					(ADocumentApplication) getAppDelegateManager().getDelegate(NSPIRE_APP),
					(ADocumentApplication) getAppDelegateManager().getDelegate(REVIEW_APP) };
		} else {
			apps = new ADocumentApplication[] {
					(ADocumentApplication) getAppDelegateManager().getDelegate(NSPIRE_APP) };
		}

		return apps;		
	}
	
	@Override
    public boolean willForceClose() {
	    // If close is called, can it be avoided?
	    return true;
    }
	
	/**
	 * This method returns the version of the application, followed by '-' and the
	 * stream name when one is defined.
	 * 
	 * @return the application version
	 */
	public static String getApplicationVersion() {
		StringBuffer appVersion = new StringBuffer(
				MessageUtils.lookupMessage("version"));
		String streamName = MessageUtils
				.lookupMessage("version.streamName");
		// Example: version V and stream name S give V-S; a null or blank stream name leaves just
		// V.
		if (streamName != null && streamName.trim().length() > 0) {
			appVersion.append('-');
			appVersion.append(streamName);
		}//////////////////////////////////// END IF ///////////////////////////////////////
		return appVersion.toString();
	}///////////////////////////////////// END METHOD ///////////////////////////////////////
	

	/**
	 * Check the system property to see if we have automation mode enable
	 * This method can be used in any point of the application to ask if this mode is active 
	 * 
	 * @return true if automation is active else false
	 */
	public static boolean isAutomationModeOn(){
		boolean automationModeOn = false;
		
		String mode = System.getProperty("setAutomationMode");
		automationModeOn = (mode != null && mode.equalsIgnoreCase("true"))? true : false;
		
		return automationModeOn;
	}///////////////////////////////////// END ISAUTOMATIONMODEON ///////////////////////////////////

	public static boolean isFirstLaunch() {
		return firstLaunchActive;		
	}
	
	public static void setFristLaunch() {
		boolean retVal = false;
		String firstTimeString = UserPropertyManagement.getUserProperty("firstTime");
		// A missing firstTime user property, or one equal to true ignoring case, counts as a first
		// launch; any other value does not.
		if(firstTimeString == null || firstTimeString.equalsIgnoreCase("true")) { 
			retVal = true;
		}
		firstLaunchActive = retVal; 
	}
}
