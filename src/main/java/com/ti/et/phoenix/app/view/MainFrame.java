package com.ti.et.phoenix.app.view;

import com.ti.et.framework.IPerspective;
import com.ti.et.framework.IPerspectiveManager;
import com.ti.et.framework.PerspectiveChangeListener;
import com.ti.et.framework.TabbedPanePerspectiveManager;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.view.NspirePerspective;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.controller.ADocumentActionManager;
import com.ti.et.phoenix.panel.GenericPanel;
import com.ti.et.phoenix.smartview.view.GenericKeypad;
import com.ti.et.phoenix.smartview.view.NspireEmulatorDevice;
import com.ti.et.phoenix.utils.Filename;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.ToolkitTools;
import com.ti.et.phoenix.utils.UserPropertyManagement;

import de.javasoft.plaf.synthetica.SyntheticaRootPaneUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Main application window. Holds the perspective tabs, the global toolbar panel and the handheld
 * only layout.
 */
public class MainFrame extends JFrame {

    private static final long serialVersionUID = -6122496156763648810L;

	private static final Logger LOG = Logger.getLogger(MainFrame.class.getName());

    /**
     * Application
     */
    protected Application       mApp;

    /**
     * WindowListener
     */
    private MainFrameWindowListener mWindowListener;

    /**
     * Workspace mananger
     */
    protected IPerspectiveManager _manager;

    /**
     * The global ToolBar panel
     */
    private JPanel globalToolBarPanel;
    
    /**
     * Application toolbar 
     */
    private ApplicationToolBar applicationToolBar;

    /**
     * Minimum value for width of the main Phoenix window in HandHelds Only View.
     */
    private static final int MIN_WND_WIDTH_HANDHELDONLY_VIEW = 420;

    /**
     * Minimum value for height of the main Phoenix window in HandHelds Only View.
     */
    private static final int MIN_WND_HEIGHT_HANDHELDONLY_VIEW = 400;
    
    /**
     * Minimum value for width of the main Phoenix window.
     */
    private static final int MIN_WND_WIDTH = 660;
    
    /**
     * Minimum value for height of the main Phoenix window.
     */
    private static final int MIN_WND_HEIGHT = 400;
    
    /**
     * Defalut value for width of the main Phoenix window.
     */
    public static final int DEFAULT_WND_WIDTH = 1014;
    
    /**
     * Defalut value for height of the main Phoenix window.
     */
    public static final int DEFAULT_WND_HEIGHT = 738;
    
    /**
     * The new Phoenix layout version based on .layout files.
     */
    public static final int LAYOUT_VERSION = 2;
    
    /**
     * Primary content area
     */
    JComponent tabbedPane = null;

    /**
     * handheldOnly flag.
     */
    private boolean                      isHHOnlyMode = false;
    
    /**
     * Stores window size prior change handheld only mode.
     */
    private Dimension                    wndSize;
    
    /**
     * Constructor
     * 
     * @param app
     *            Application
     */
    public MainFrame(Application app) {
        super();
        initialize(app);
    }
    
    /**
     * Initializes the main frame's attributes.
     */
    protected void initialize(Application app) {
        // init application
        //
        mApp = app;
    
        // init globalToolBarPanel
        globalToolBarPanel = new JPanel();
    
        // init applicationToolBar
        applicationToolBar = new ApplicationToolBar(mApp);
        
        // set icon
        //
        setIconImage(mApp.getAppImageIcon());
    
        // init window listener
        //
        mWindowListener = new MainFrameWindowListener(mApp);
        // The same listener object handles window events and component events; close removes only
        // the window listener.
        addWindowListener(mWindowListener);
        // Create an componentListener to handle the location of the splitButton pop-up
        addComponentListener(mWindowListener);
    
        // close operation
        //
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    
        // name
        //
        setName(MessageUtils.lookupMessage("app.jFrame.name"));
    
        // Initialize a default minimum size (x,y)
        setMinimumSize(new Dimension(MIN_WND_WIDTH, MIN_WND_HEIGHT));
        
        
        // init workspace manager
        _manager = new TabbedPanePerspectiveManager()
        {

            /**
             * create global toolbar
             */
            protected TabbedPanePerspectiveManager.UIResourcePanel createGlobalToolBar()
            {
                // Only Classroom puts the global toolbar panel into this area; other editions get
                // an empty, transparent panel.
                TabbedPanePerspectiveManager.UIResourcePanel toolBarArea = new TabbedPanePerspectiveManager.UIResourcePanel();
                toolBarArea.setOpaque(false);

                // TEACHER TOOLBAR
                if (ProductConfig.isClassroomEdition())
                {
                    toolBarArea.add(globalToolBarPanel);
                }

                return toolBarArea;
            }
        };

        // New operation if nspire workspace is ON
        ActionListener newDocumentAction = new ActionListener() {	    
            public void actionPerformed(ActionEvent e) {	     	
            		  
                // Ctrl+N, or Cmd+N on Mac, makes a new document only while the "nspire"
                // perspective is current, and does nothing elsewhere.
                if(mApp.getMainFrame().getPerspectiveManager().getCurrentPerspectiveKey().equals("nspire"))
                {
                    ADocumentActionManager documentActionManager = (ADocumentActionManager)mApp.getApp().getActionManager();			
                    documentActionManager.getAction("action.newDocument").actionPerformed(e);
                }   
            }
        };	
        
        // Registered on the root pane with WHEN_IN_FOCUSED_WINDOW, so the shortcut works whichever
        // component in the frame has focus.
        if(PlatformManagement.isMac()){ 
        	getRootPane().registerKeyboardAction(newDocumentAction, KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.META_DOWN_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
        } else {
        	getRootPane().registerKeyboardAction(newDocumentAction, KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_DOWN_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
        }    
        
    }

    /**
     * gets global toolbar panel
     * 
     * @return JPanel globalToolBarPanel
     */
    public JPanel getGlobalToolBarPanel()
    {
        return globalToolBarPanel;
    }

    /**
     * gets the workspace manager instance
     * 
     * @return IPerspectiveManager
     */
    public IPerspectiveManager getPerspectiveManager() {
        return _manager;
    }

    protected void updateTitle(String title) {
        setTitle(title);
    }

    public void addPerspectivesToMainFrame() {
        Component comp = createWorkspaceSwitcher();

        add(comp);
        
    }
    
    /**
     * Initialize perspective component
     * 
     * @param pPerspective perspective identifier
     */
    public void initializePerspectiveManager(String pPerspective) {
        // Checks the layout version before the manager initializes, so stale .layout files are
        // deleted before they can be read.
        checkLayoutVersion();
        getPerspectiveManager().initialize(pPerspective);
        setFrameSizeWithinBounds();
        String emulatorLayout = UserPropertyManagement.getUserProperty("EmulatorView");
        // Goes straight into handheld only mode at startup only when the saved emulator view is
        // "handheldOnly" and the starting perspective is "nspire".
        if (emulatorLayout != null && emulatorLayout.equals("handheldOnly") 
                && pPerspective.equals("nspire")) {
            setHandheldOnlyMode(true);
        }
    }

    /**
     * Creates the workspace panes
     * 
     * @return Component
     */
    private Component createWorkspaceSwitcher() {

        Application parentApp = mApp.getParentApp();
        SplashScreen splashScreen = parentApp.getSplashScreen();
        
        long currentTime = System.currentTimeMillis();
        boolean isTeacheredition = ProductConfig.isTeacherEdition();
        // content workspace
        //
        if (isTeacheredition || ProductConfig.isClassroomEdition()) {

            // Every workspace advances the splash bar by 3 times the progress multiplier. Load
            // times are logged in whole seconds, so anything under one second shows as 0.
            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() +
                    (3 * parentApp.getSplashScreenProgressMultiplier()),
                    parentApp.getResourceManager().lookupMessage("app.splashScreen.progressTxt9"));
            
            _manager.addPerspective(mApp.getAppDelegateManager().getDelegate("myfiles")
                    .getPerspective());
            LOG.log(Level.INFO, "Time taken to load Content workspace:" + ((System.currentTimeMillis() - currentTime) / 1000)
                    + " seconds");
            currentTime = System.currentTimeMillis();
        }

        // if Classroom, create the classroom workspace
        //
        if (ProductConfig.isClassroomEdition()) {

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() +
                    (3 * parentApp.getSplashScreenProgressMultiplier()),
                    parentApp.getResourceManager().lookupMessage("app.splashScreen.progressTxt10"));
            
            _manager.addPerspective(mApp
                    .getAppDelegateManager().getDelegate("classroom").getPerspective());
            LOG.log(Level.INFO, "Time taken to load Class workspace:" + ((System.currentTimeMillis() - currentTime) / 1000)
                    + " seconds");
            currentTime = System.currentTimeMillis();
        }

        // Create the document workspace
        //
        splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() +
                (3 * parentApp.getSplashScreenProgressMultiplier()),
                parentApp.getResourceManager().lookupMessage("app.splashScreen.progressTxt11"));
        
        // The document workspace is added in every edition; tab order is content, class, document,
        // review, portfolio, as far as the edition includes them.
        _manager.addPerspective(mApp
                .getAppDelegateManager().getDelegate("nspire").getPerspective());
        LOG.log(Level.INFO, "Time taken to load Document workspace:" + ((System.currentTimeMillis() - currentTime) / 1000)
                + " seconds");
        currentTime = System.currentTimeMillis();

        // if Classroom, create the review workspace
        //
        if (ProductConfig.isClassroomEdition()) {

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() +
                    (3 * parentApp.getSplashScreenProgressMultiplier()),
                    parentApp.getResourceManager().lookupMessage("app.splashScreen.progressTxt12"));
            
            _manager.addPerspective(mApp.getAppDelegateManager().
                    getDelegate("review").getPerspective());
            LOG.log(Level.INFO, "Time taken to load Review workspace:" + ((System.currentTimeMillis() - currentTime) / 1000)
                    + " seconds");
            currentTime = System.currentTimeMillis();

            // if Classroom, create the portfolio workspace
            //

            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() +
                    (3 * parentApp.getSplashScreenProgressMultiplier()),
                    parentApp.getResourceManager().lookupMessage("app.splashScreen.progressTxt13"));
            _manager.addPerspective(mApp.getAppDelegateManager().getDelegate("portfolio")
                    .getPerspective());
            LOG.log(Level.INFO, "Time taken to load Portfolio workspace:"
                    + ((System.currentTimeMillis() - currentTime) / 1000) + " seconds");
            currentTime = System.currentTimeMillis();

            // A final progress step with no workspace behind it, reusing the portfolio message.
            splashScreen.setProgressBarValue(splashScreen.getProgressBarValue() +
                    (3 * parentApp.getSplashScreenProgressMultiplier()),
                    parentApp.getResourceManager().lookupMessage("app.splashScreen.progressTxt13"));

        }

        _manager.addPerspectiveChangeListener(new PerspectiveChangeListener() {
            // The menu bar follows the chosen perspective; unknown keys leave the current menu bar
            // unchanged.
            public void perspectiveChanged(String perspectiveNameFrom, String perspectiveNameTo) {
                IPerspective perspective = _manager.getPerspective(perspectiveNameTo);
                if (perspective != null) {
                    JMenuBar menuBar = perspective.getMenuBar();
                    setJMenuBar(menuBar);
                }
            }
        });
        tabbedPane = _manager.getPerspectiveComponent();

        return tabbedPane;
    }

    

    /**
     * Removes the window listener and disposes the frame.
     */
    public void close() {
        removeWindowListener(mWindowListener);

        dispose();
    }
    

    /**
     * Compute width and height of usable screen.
     * If MainFrame width or height is greater than usable screen dimensions,
     * those parameters will be set to MIN_WND_WIDTH or MIN_WND_HEIGHT (both ensure the maximisation feature works as expected.)
     * 
     *         
     */
	public void setFrameSizeWithinBounds() {
        
        Dimension mainFrameDim = this.getSize();
        Rectangle screenBounds = ToolkitTools.getUsableScreenBounds(this);
	    
        // Maximized state is the notable exception
        if( getExtendedState() == JFrame.MAXIMIZED_BOTH ){
            return;
        } else {
            // If current width or height exceeds minimum boundary
    		if (mainFrameDim.width > screenBounds.width || mainFrameDim.height > screenBounds.height)
    	    {
                // Resize to minimum boundary size
                this.setSize(MIN_WND_WIDTH, MIN_WND_HEIGHT);
    	        
    	    }
        }        
    }    
	
	public void setDefaultFrameSize() {
		
        this.setSize(DEFAULT_WND_WIDTH, DEFAULT_WND_HEIGHT);
        
	}
    
    public void setMinimumFrameSize() {

        this.setMinimumSize(new Dimension(MIN_WND_WIDTH, MIN_WND_HEIGHT));

    }
    
    public Dimension getMinimumFrameSize() {
        
        return new Dimension(MIN_WND_WIDTH, MIN_WND_HEIGHT);
    }
    
    /**
     * initialize toolbars ..
     */
    public void initToolBars() {

        applicationToolBar.init();
    }
        
    /**
     * gets application toolbar.
     * 
     * @return Application toolbar instance.
     */
    public ApplicationToolBar getAppToolBar() {
        return applicationToolBar;
    }
    
    /**
     * Delete all stored layout files
     */
    public void deleteStoredLayoutFiles() {
        // listFiles returns null when the folder is missing or unreadable, so nothing is deleted.
        File[] listOfFiles = (new File(UserPropertyManagement.getUserDataPath())).listFiles();

        if (listOfFiles == null) {
            return;
        }
        
        for (File lofFile : listOfFiles) {
            if (lofFile != null && !lofFile.isDirectory() && !lofFile.isHidden()) {
                String extension = Filename.getExtension(lofFile);
                // Compares with ".layout", leading dot included, so it relies on the dot being
                // part of what Filename.getExtension returns.
                if (extension.equals(".layout")) {
                    lofFile.delete();
                }
            }
        }
    }
    
    /**
     * Check layout version to ensure users are using the most up-to-date layout.
     */
    public void checkLayoutVersion() {
        boolean isMostUptoDateLayout = false;
        String stringIsMostUptoDateLayout = UserPropertyManagement.getUserProperty("layout_version");
        if (stringIsMostUptoDateLayout != null) {
            // A saved version other than LAYOUT_VERSION (2), or none at all, clears the stored
            // layouts; text that is not a number throws NumberFormatException.
            int numberIsMostUptoDateLayout = Integer.parseInt(stringIsMostUptoDateLayout);
            if (numberIsMostUptoDateLayout == MainFrame.LAYOUT_VERSION) {
                isMostUptoDateLayout = true;
            }
        }
        
        if (!isMostUptoDateLayout) {
            deleteStoredLayoutFiles();
        }
    }
    
    /**
     * Changes the current layout.
     * 
     * @param handheldOnly Flag to indicate whether emulators should appear in
     *        handheld only view.
     */
    public void setHandheldOnlyMode(boolean handheldOnly) {
        
        // Return if no change.
        if (isHHOnlyMode == handheldOnly) {
            // Asking for the current mode again only resizes and repaints the emulator and changes
            // no layout.
            repaintEmulatorsScreen();
            return;
        }

        NspireApplication nspireApp = (NspireApplication) mApp.getAppDelegateManager().getDelegate(
                "nspire");
        
        NspirePerspective perspective = (NspirePerspective) nspireApp.getPerspective();
        
        String handheld = nspireApp.getResourceManager().lookupMessage("app.panel.smartview.name");
        GenericPanel handheldPanel = (GenericPanel) nspireApp.getPerspective().getPanel(handheld);
        if (handheldOnly) {
            // The perspective is saved and the window size kept before the tab pane is taken away,
            // so leaving this mode can restore both.
            perspective.save();
            isHHOnlyMode = true;

            this.remove(tabbedPane);

            wndSize = this.getSize();
            setHandheldOnlySize(handheldPanel);
            repaintEmulatorsScreen();
            this.add(handheldPanel);
            handheldPanel.requestFocusInWindow();
            
        } else {
            isHHOnlyMode = false;
            this.remove(handheldPanel);
            
            this.add(tabbedPane);
            // Puts the handheld panel back as tab index 2 of the document toolbox and selects it.
            perspective.getDocToolboxPanel().insertPanelAsTab(handheldPanel, 2);
            perspective.getDocToolboxPanel().getTabbedPane().setSelectedComponent(handheldPanel);

            // Restores the normal minimums both before and after resizing, so the saved size is
            // not clamped by handheld only limits.
            setMinimumFrameSize();
            this.setSize(wndSize);
            // If window was maximized and user exits full screen, set again the last minimum
            // possible window size
            setMinimumFrameSize();
        }
        
        
        this.validate();
    }
    
    /**
     * Resize emulator devices and repaint the screen.
     */
    private void repaintEmulatorsScreen() {
        NspireApplication nspireApp = (NspireApplication) mApp.getAppDelegateManager().getDelegate(
                "nspire");
        
        NspireEmulatorDevice currentEmulator = nspireApp.getEmulatorDevice();
        
        // Keypad height is the frame height minus the options panel height; for example, a frame
        // 700 high with a 100 high options panel gives 600.
        Dimension optionsDim = currentEmulator.getSwitchingPanel().getSmartViewOptionsPanelSize(
                (int) currentEmulator.getSize().getWidth());
        int optionsPanelHeight = (int) optionsDim.getHeight();
        int keypadHeight = (int) getSize().getHeight() - optionsPanelHeight;
        int keypadWidth = (int) getSize().getWidth();
        GenericKeypad keypad = nspireApp.getEmulatorDevice().getCurrentKeypad();
        
        // Resize the emulator.
        resizeEmulatorLayout(nspireApp);
        // Resize the keypad to adjust the display size.
        if (keypad != null) {
            keypad.restoreSize(new Dimension(keypadWidth, keypadHeight));
        }
    }

    /**
     * Resizes the x,y device within the emulator port
     * 
     * @param nspireApp application holding the emulator device
     */
    public void resizeEmulatorLayout(NspireApplication nspireApp) {
       
        NspireEmulatorDevice currentEmulator = nspireApp.getEmulatorDevice();

        currentEmulator.getSwitchingPanel().resizeComponentsLayout(currentEmulator.getSize());
    }

    /**
     * Set default handheld size.
     * 
     * @param comp Panel where handhelds are contained. Use it to get panel size.
     */
    private void setHandheldOnlySize(JComponent comp) {
        if (comp != null) {
            // Width is 300 plus the frame and panel left and right insets; for example, insets of
            // 8+8 and 2+2 give 320, below the 420 minimum, which then holds. Height is kept.
            int w = 300;
            Insets windowInsects = mApp.getMainFrame().getInsets();
            Insets panelInsects = comp.getInsets();
            w = w + windowInsects.left + windowInsects.right + panelInsects.left + panelInsects.right;
            this.setMinimumSize(new Dimension(MIN_WND_WIDTH_HANDHELDONLY_VIEW,
                    MIN_WND_HEIGHT_HANDHELDONLY_VIEW));
            this.setSize(new Dimension(w, getHeight()));
        }
    }
    
    /**
     * Shutdown of document workspaces ..
     */
    public void shutdown() {
        
        // get workspace manager
        IPerspectiveManager manager = getPerspectiveManager();
        
        // shutdown the perspective manager
        manager.shutdown();
    }

    /**
     * Applies the Synthetica maximized bounds and handles maximizing on Mac.
     */
    @Override
    public void setExtendedState(int extendedState) {

        // synthetica bug work around
        if (extendedState == JFrame.MAXIMIZED_BOTH &&
                getRootPane().getUI() instanceof SyntheticaRootPaneUI) {
            ((SyntheticaRootPaneUI) getRootPane().getUI()).setMaximizedBounds(this);
        }

        // On Mac, maximizing sets bounds to the full screen size from (0,0) rather than calling
        // the superclass; other states go to the superclass as usual.
        if (PlatformManagement.isMac()) {
            
            if (extendedState == JFrame.MAXIMIZED_BOTH) {
                
                // on MacOS, maximizing is done by setting the bounds to the screen size
                
                Dimension screenDim = getToolkit().getScreenSize();
                
                setBounds(0,0,screenDim.width, screenDim.height);
            } else {
                
                super.setExtendedState(extendedState);
            }
        } else {
            super.setExtendedState(extendedState);
        }
        
        
    }

}
