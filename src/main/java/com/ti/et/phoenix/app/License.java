package com.ti.et.phoenix.app;

import com.ti.eps.activation.ActivationUI;
import com.ti.eps.activation.client.ClientActivationUI;
import com.ti.eps.activation.wizard.ActivationWizardFactory;
import com.ti.eps.activation.wizard.CustomWizard;
import com.ti.eps.sda.SDAClientIdentifier;
import com.ti.eps.sda.SDALMAccess;
import com.ti.eps.sda.SDAManager;
import com.ti.eps.sda.SDAMessages;
import com.ti.eps.sda.SDAUtil;
import com.ti.eps.sda.SDAValidationEvent;
import com.ti.eps.sda.SDAValidationListener;
import com.ti.eps.sda.exception.SDAException;
import com.ti.eps.sda.exception.SDAExceptionHandler;
import com.ti.eps.sda.flow.messages.SDAResults;
import com.ti.eps.sda.gui.SDAReminderDialog;
import com.ti.et.host.sda.security.SDAVerifier;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.settings.Settings;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;

import java.awt.Image;
import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * This class handles the license barrier/show and entourage of messages for
 * the Phoenix platform. This class acts as a facade to the operational details
 * of any particular license manager.
 *
 */
public class License implements SDAValidationListener {

    private ProductConfig productConfig = new ProductConfig();


    /**
     * Internal Phoenix logger.
     */
    private static final Logger LOG =
            Logger.getLogger(License.class.getName());

    /**
     * Handle to Phoenix application.
     */
    private Application mApp;

    /**
	 * Version of the licensed feature.
	 */
	private static final String FEATURE_VERSION = "1.0";

    /**
     * Constructor.
     * @param appli app handle
     */
    protected License(Application appli) {
        mApp = appli;
        initActivation();
    }

    /**
     * Implementation of SDA listener class method. Closes the application
     * with a prompt if the license is no longer valid.
     * @param valEvent event parameter
     */

    public void validationPerformed(SDAValidationEvent valEvent) {

        // An invalid license closes the app through closeWithPrompt(). A valid one is only logged.
        if (!valEvent.isValid()) {
        	LOG.log(Level.SEVERE, "License expired...shutting down!");
        	closeWithPrompt();
        } else {
            LOG.log(Level.INFO, "Rx:License is valid event...");
        }

    }

    /**
     * Close with prompt dialog notification.
     */
    public void closeWithPrompt() {
        // Runs on the Swing event thread because the dialog and the window closing touch the UI,
        // and validationPerformed may be called from another thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    String msg = SDAMessages.getMessage("c03") + "\n\n"
                        + MessageUtils.lookupMessage("app.license.expired");

                    CustomWizard.displayStandardErrorWithContactTI(
                            mApp.getMainFrame(),
                            MessageUtils.wordWrap(msg),
                            ProductConfig.getAppTitle() + " - "
                            + MessageUtils.lookupMessage("app.error"),
                            null,
                            "c03");
                } catch (Exception e) {
                    LOG.log(Level.SEVERE, "", e);
                }

                // Repeats closeApp() until the "nspire" delegate reports no windows. This assumes
                // that delegate is an ADocumentApplication; any other type throws
                // ClassCastException inside this Runnable.
                while (((ADocumentApplication) mApp.getAppDelegateManager()
                            .getDelegate("nspire")).getWindowCount() > 0) {
                    mApp.closeApp();
                }
            }
        });
    }

    /**
     * This method returns the determination of Chinese version from the license
     * migration manager.
     * @return true if Chinese version is determined, false otherwise
     */
    public boolean isChineseLicense() {
        boolean isChineseVers = false;
        // Returns false unless license checks are enabled and the license manager is open. A
        // different last feature name counts as Chinese.
        if (ApplWrapper.isLicenseCheckEnabled() && SDALMAccess.isAppOpened()) {
            if (SDALMAccess.getLastFeatureName().equalsIgnoreCase(
                        this.productConfig.getFeatureName())) {
                //TI_ROW country
                isChineseVers = false;
            } else {
                LOG.log(Level.INFO, "Last fn does not match passed in fn..ZH");
                //Some other country scanning TI_ROW license installed earlier from TI_ZH
                isChineseVers = true;
            }
        } else {
            isChineseVers = false;
        }
        return isChineseVers;
    }


    /**
     * Method encapsulates the processing of valid subscription license,
     * perpetual licenses, and special Chinese version scanning from TI_ROW
     * license handling.
     * @return -- boolean true if even one valid SDA license was found
     */
     protected boolean isLicenced() {
        boolean isMatch = false;
        String defMsg = "";
        try {
            String featureName = this.productConfig.getFeatureName();
            LOG.log(Level.INFO, "Acquiring license for: " + featureName
                + " ver:" + FEATURE_VERSION);
            /*Load the License Manager*/
            SDALMAccess.loadLicense();
            if (SDALMAccess.hasTrialLicense()) {
            	/* Trial license not allowed.*/
                LOG.log(Level.INFO, "Found trial license...");
                isMatch = false;
            } else {
                if (SDALMAccess.hasCompanionLicense()) {
                    LOG.log(Level.INFO, "Found companion license...");
                    isMatch = true;
                } else if (SDALMAccess.hasSingleLicense()) {
                    LOG.log(Level.INFO, "Found single seat license...");
                    isMatch = true;
                } else if (SDALMAccess.hasVolumeLicense()) {
                    LOG.log(Level.INFO,
                        "Found node locked volume/single seat license...");
                    isMatch = true;
                } else if (SDALMAccess.hasConcurrentLicense()
                            && !SDALMAccess.hasBorrowedLicense()) {
                    LOG.log(Level.INFO, "Found concurrent license...");
                    isMatch = true;
                }
                // The subscription check only applies on top of a license that already matched, so
                // a subscription alone never sets isMatch.
                if (isMatch && SDALMAccess.hasSubscriptionLicense()) {
                    /*
                     * Subscription license variations overatop concurrent,
                     * single, node locked volume seat
                     */
                    LOG.log(Level.INFO, "Found subscription license...");
                    if (SDALMAccess.isExpirationPending()) {
                    	/*
                         * Used by subscription licenses to determine
                         * expiration thresholds
                         */
                        SDAReminderDialog.showDialog();
                        // Recording that the reminder was issued happens right after the dialog.
                        // The dialog's own return value is not checked.
                        SDALMAccess.setExpirationReminderIssued();
                    }
                }
                if (SDALMAccess.hasBorrowedLicense()) {
                    /*
                     * Return the borrowed license: silently when it has
                     * expired, otherwise with the return dialog.
                     */
                    LOG.log(Level.INFO, "Found Borrowed license...");
                    LOG.log(Level.INFO, "Doing Returning Routine...");
                    SDAResults reportedResults = null;
                    // An expired borrowed license (0 or fewer days left) is returned with no
                    // dialog. If that return fails, the license manager is shut down and the
                    // process exits with -1.
                    if (SDALMAccess.getLicenseExpirationDays() <= 0) {
                        reportedResults = SDAManager.executeReturnCommand();
                        if (reportedResults != SDAResults.SUCCESS) {
                            shutdownSDALicenseManager();
                            System.exit(-1);
                        }
                    } else {
                        reportedResults =
                        	SDAManager.executeReturnCommandShowingGUI();
                    }
                    // After a successful return, reloadLicense() calls loadSDALicenseManager() and
                    // isLicenced() again, so this method can re-enter itself once.
                    if (reportedResults == SDAResults.SUCCESS) {
                        reloadLicense();
                    }
                    // A borrowed license counts as a match even when the return fails or is
                    // cancelled.
                    isMatch = true;
                }

                // Once a match has been found, check if app should close...
                if (isMatch) {
                    int count = 0;
                    boolean isChangedLocale = false;
                    // A matching last feature name selects language set 2 and any other name
                    // selects set 3; the same name comparison decides isChineseLicense(), so the
                    // two must stay in step.
                    if (SDALMAccess.getLastFeatureName().equalsIgnoreCase(
                            featureName)) {
                        //TI_ROW special case handling
                        LOG.log(Level.INFO,
                            "Last fn matches passed in fn...ROW");
                        Settings.configLanguages(2);
                        isChangedLocale = Settings.configValidLocale();
                    } else {
                        //TI_ZH special case handling
                        LOG.log(Level.INFO,
                            "Last fn does not match passed in fn..ZH");
                        Settings.configLanguages(3);
                        isChangedLocale = Settings.configValidLocale();
                    }
                    // This loop ends only when the action manager is null. In the branch that
                    // closes the app, isChangedLocale is never reset, so the loop repeats
                    // closeApp() until the action manager is gone.
                    while (isChangedLocale) {
                        LOG.log(Level.INFO,
                            "Locale changed...checking if closing app necessary"
                            + " to apply locale changes...");

                        if (mApp.getActionManager() != null) {
                            LOG.log(Level.INFO,
                                "Prompting to save and close to apply locale"
                                + " changes...");
                            JOptionPane.showMessageDialog(mApp.getMainFrame(),
                             MessageUtils.lookupMessage("app.license.restart"),
                             ProductConfig.getAppTitle(),
                             JOptionPane.INFORMATION_MESSAGE);
                            mApp.closeApp();
                        } else {
                            LOG.log(Level.INFO,
                                "Continuing to launch after locale change"
                                + " since app is not up yet...");
                            isChangedLocale = false;
                        }
                    }
                }
            }
        } catch (SDAException se) {
            // Matched without regard to case. Codes c02 and c18 are only logged, and the method
            // then returns false. Codes c22 and c23 show an error but do not exit.
            if ("c24".equalsIgnoreCase(se.getMsgCode())) {
                /*Fatal scenario when the time is manipulated - Gotta close the app*/
                 LOG.log(Level.SEVERE, "Unexpected Date/Time change detected...");
                 String msg = SDAMessages.getMessage(se.getMsgCode());
                 CustomWizard.displayStandardErrorWithContactTI(mApp.getMainFrame(),
                         MessageUtils.wordWrap(msg),
                         ProductConfig.getAppTitle() + " - "
                         + MessageUtils.lookupMessage("app.error"),
                         null,
                         se.getMsgCode());
                 // Calls closeApp() repeatedly while the action manager is still present, so users
                 // get a chance to save before the app goes away. If the app is not up yet (action
                 // manager null), nothing is closed here and the method goes on to return isMatch.
                 while (mApp.getActionManager() != null) {
                    LOG.log(Level.INFO, "Prompting to save and close:c24...");
                    mApp.closeApp(); //So that users can get a chance to save data
                 } //Gotta close the app...
            } else if ("c02".equalsIgnoreCase(se.getMsgCode()) 
            		|| "c18".equalsIgnoreCase(se.getMsgCode())) {            	
                LOG.log(Level.SEVERE, "Found expired license:" + se.getMsgCode());
            } else if ("c22".equalsIgnoreCase(se.getMsgCode()) 
            		|| "c23".equalsIgnoreCase(se.getMsgCode())) {
                 /*Scenario when the License Migration fails, this then is a fatal SDA hit*/
    			LOG.log(Level.SEVERE, "License Migration failed:" + se.getMsgCode());            	
                String msg = SDAMessages.getMessage(se.getMsgCode());
                CustomWizard.displayStandardErrorWithContactTI(mApp.getMainFrame(),
                        MessageUtils.wordWrap(msg),
                        ProductConfig.getAppTitle() + " - "
                        + MessageUtils.lookupMessage("app.error"),
                        null,
                        se.getMsgCode());
            } else {
                //SDA Errors
                String returnMsg = null;
                if ((se.getCause() instanceof FileNotFoundException)) {
                    returnMsg =
                    MessageUtils.lookupMessage("app.run.error.missingFiles")
                    + "[E:ini]";
                } else {
                    try {
                        returnMsg = SDAExceptionHandler.getMessage(se);
                        LOG.log(Level.SEVERE, returnMsg);
                        if (!isSilentActivation()
                            && !ProductConfig.isClassroomEdition()) {
                            CustomWizard.displayStandardErrorWithContactTI(
                                mApp.getMainFrame(),
                                MessageUtils.wordWrap(returnMsg),
                                ProductConfig.getAppTitle() + " - "
                                + MessageUtils.lookupMessage("app.error"),
                                null,
                                se.getMsgCode());
                        }
                        // Returns early with isMatch still false. The shutdown and exit below are
                        // reached only for a missing file or when the message lookup throws.
                        return isMatch;
                    } catch (Exception exc) {
                        LOG.log(Level.SEVERE, returnMsg, exc);
                        if (returnMsg == null
                               || "".equalsIgnoreCase(returnMsg)) {
                            returnMsg =
                                MessageUtils.lookupMessage("app.run.error.missing"
                                                           + "Files")
                                + "E:msg";
                        }
                    }
                }
                LOG.log(Level.SEVERE, returnMsg, se);
                mApp.getSplashScreen().setVisible(false);
                if (!isSilentActivation()) {
                    CustomWizard.displayStandardErrorWithContactTI(
                         mApp.getMainFrame(),
                         MessageUtils.wordWrap(returnMsg),
                         ProductConfig.getAppTitle() + " - "
                         + MessageUtils.lookupMessage("app.error"),
                         null, se.getMsgCode());
                }
                shutdownSDALicenseManager();
                System.exit(-1);
            }
        }
       return isMatch;
    }

    /**
     * Get various property elements used to acquire licenses.
     * @return client information
     */
    public SDAClientIdentifier getClientInfo() {
        String clientID = this.productConfig.getAppID();
        // Keeps the part of the exe name before the first dot, for example "app.exe" gives "app".
        // A name with no dot is used whole.
        String[] process = this.productConfig.getProductExe().split("\\.");
        String version = ProductConfig.getVersionString();
        int featureID = this.productConfig.getProductID();
        Icon splashScreenIcon =
            this.productConfig.getSplashScreenIcon();
        Image appImageIcon =
            this.productConfig.getAppImageIcon();
        return new SDAClientIdentifier(clientID, process[0], version, featureID,
            splashScreenIcon, appImageIcon);
    }

    /**
     * Load SDA license manager.
     * @return true if the license manager was loaded
     */
    protected boolean loadSDALicenseManager() {

        boolean isSuccessful = false;
        String defaultMessage = "";
        String featureName = this.productConfig.getFeatureName();
        LOG.log(Level.INFO, "Loading license manager for: " + featureName
           + " ver:" + FEATURE_VERSION);
        try {
            String licenseFileName = "";
            if (PlatformManagement.isMac()) {
                SDALMAccess.loadLicenseMgr(featureName,
                        FEATURE_VERSION, this, getClientInfo());
            } else {
                // Windows and other non-Mac systems use a library path relative to the working
                // directory. The Mac overload takes no library path.
                String sdaLib = "lib" + File.separator + "phoenix.dll";
                SDALMAccess.loadLicenseMgr(featureName,
                    FEATURE_VERSION, this, getClientInfo(), sdaLib, true);
            }
            isSuccessful = true;
        } catch (SDAException se) {
            String returnMsg = null;
                if ((se.getCause() instanceof FileNotFoundException)) {
                    returnMsg =
                        MessageUtils.lookupMessage("app.run.error.missingFiles")
                        + "[E:ini]";
                } else {
                     try {
                         returnMsg = SDAExceptionHandler.getMessage(se);
                     } catch (Exception exc) {
                          LOG.log(Level.SEVERE, returnMsg, exc);
                          if (returnMsg == null
                             || "".equalsIgnoreCase(returnMsg)) {
                             returnMsg =
                                 MessageUtils.lookupMessage(
                                     "app.run.error.missingFiles")
                                  + "E:msg";
                          }
                      }
                 }
                 LOG.log(Level.SEVERE, returnMsg, se);
                 mApp.getSplashScreen().setVisible(false);
                 if (!isSilentActivation()) {
                       CustomWizard.displayStandardErrorWithContactTI(
                               mApp.getMainFrame(),
                               MessageUtils.wordWrap(returnMsg),
                               ProductConfig.getAppTitle() + " - "
                               + MessageUtils.lookupMessage("app.error"),
                               null,
                               se.getMsgCode());
                 }
                 shutdownSDALicenseManager();
                 System.exit(-1);
             }
            // Always true when it returns, because the failure path exits the process.
            return isSuccessful;
         }


    /**
     * Shutdown of the SDA License Manager Source Access.
     */
    protected void shutdownSDALicenseManager() {

        try {
            /*Test related to whether the license check is enabled */
            if (ApplWrapper.isLicenseCheckEnabled()) {
                if (SDALMAccess.isValidLicense()) {
                    LOG.log(Level.INFO, "Releasing license...");
                    SDALMAccess.releaseLicense();
                }
            }
        } catch (Throwable t) {
            LOG.log(Level.SEVERE, "LM shutdown", t);
        } finally {
            // Shutdown runs in finally, so it happens even when the release above fails. Its own
            // errors are only logged, so callers can go on to System.exit.
            try {
                /*Test related to whether the license check is enabled */
                if (ApplWrapper.isLicenseCheckEnabled()) {
                    SDALMAccess.shutdown();
                }
             } catch (SDAException se) {
                 LOG.log(Level.SEVERE, "LM shutdown", se);
             } catch (Throwable t) {
                 LOG.log(Level.SEVERE, "LM shutdown", t);
             }
        }
    }

    /**
     * Launch client update wizard activator.
     * @return int value describing result
     */

    public int launchClientUpdateWizard() {
        Integer activationResult = ClientActivationUI.ACTIVATION_FAILED;
        try {
            ActivationUI activationUI =
                    ActivationWizardFactory.createUpdateWizard(
                            getClientInfo(),
                            Locale.getDefault(),
                            this.productConfig.getFeatureName(),
                            PlatformManagement.getAppLogFolderPath());
            LOG.log(Level.INFO, "Create Update activation wizard...");
            activationResult = activationUI.createActivationWizard(
                    mApp.getMainFrame(), true);
            LOG.log(Level.INFO, "Update Activation wizard returned:"
                + activationResult);
        } catch (Throwable t) {
            LOG.log(Level.SEVERE, "Update createActivationWizard", t);
        } finally {
            // Runs in finally, so the result is validated even when the wizard throws. In that
            // case it still holds ACTIVATION_FAILED.
            validateActivationResults(activationResult);
        }
        return activationResult;
    }
    /**
     * Launch the Activation Wizard.
     * @return int activator return code
     */
    public int launchClientActivator() {
        int result = ClientActivationUI.ACTIVATION_FAILED;
        try {
            //Launch the activation wizard
            ActivationUI activationUI =
                    ActivationWizardFactory.createWizard(
                            getClientInfo(),
                            Locale.getDefault(),
                            this.productConfig.getFeatureName(),
                            PlatformManagement.getAppLogFolderPath(),
                            isSilentActivation());
            LOG.log(Level.INFO, "Create activation wizard...");
            result = activationUI.createActivationWizard(
                    mApp.getMainFrame(), true);
            LOG.log(Level.INFO, "Activation wizard returned:" + result);
        } catch (Throwable se) {
            LOG.log(Level.SEVERE, "createActivationWizard", se);
            return result;
        } finally {
            // Runs after the catch block's return, so ACTIVATION_FAILED is validated even when the
            // wizard throws.
            validateActivationResults(result);
        }
        return result;
    }

    /**
     * Validate the results.
     * @param results activation result
     */

    private void validateActivationResults(int results) {
        // 110: the user chose to continue with the trial license
        if (results == 110
               && SDALMAccess.getTrialRemainingDays() != 0) {
            LOG.log(Level.INFO,
                "User chose to continue in trial license from wizard...");
            // The splash screen is shown again only during launch (no action manager yet) and only
            // when splash is not turned off.
            if ((mApp.getActionManager() == null && !mApp.isNoSplash())) {
                LOG.log(Level.INFO,
                    "Setting splash screen visible while launching...");
                mApp.getSplashScreen().setVisible(true);
            }
        } else if (results == ClientActivationUI.ACTIVATION_SUCCESSFUL) {
            LOG.log(Level.INFO, "Activation successful, Releasing license...");
            try {
                SDALMAccess.releaseLicense();
            } catch (SDAException se) {
                LOG.log(Level.SEVERE, "releaseLicense error... exiting", se);
                System.exit(-5);
            }
            // Acquires the license again after it was released. A failure here exits with -4, and
            // a failed release above exits with -5.
            if (isLicenced()) {//redo this call...
                LOG.log(Level.INFO, "Acquired license after Activation...");
                if (mApp.getActionManager() != null) {
                    LOG.log(Level.INFO, "Setting title after activation...");
                    setTitleAfterActivation();
                } else if (!mApp.isNoSplash()) {
                    LOG.log(Level.INFO,
                            "Setting splash screen visible while launching...");
                    mApp.getSplashScreen().setVisible(true);
                }
            } else {
                LOG.log(Level.SEVERE, "Could not acquire license after"
                    + " successful activation, exiting");
                System.exit(-4);
            }
        } else {
            LOG.log(Level.SEVERE, "Exiting Activation unsuccessful,"
                + " returning to the application...");
        }
    }

    /**
     * If silent activation, exit gracefully.
     * @return true if silent activation was set, false otherwise
     * If silent install mode, just exit here since no need to begin the GUI
     * since it was launched simply to establish a valid SDA lease...
     */
    protected boolean isSilentActivation() {
    	boolean isSilentMode = false;
        String silentMode =
            System.getProperty("app.nspire.silentActivation", "NOT_DEFINED");
        // The system property takes precedence. The environment variable is read only when the
        // property is missing, and a missing variable counts as not silent.
        if (silentMode.equalsIgnoreCase("NOT_DEFINED")) {
        	silentMode = System.getenv("appNspireSilentActivation");
        }
        // Only "true", in any case, turns silent mode on. Any other value means interactive mode.
        if (silentMode != null && silentMode.equalsIgnoreCase("true")) {
        	isSilentMode = true;
        }
        return isSilentMode;
    }

    /**
     * Checks if the SDA library being used is Aladdin Safenet.
     * @return true if Safenet is used; false otherwise
     */
    public boolean isSafenet() {

    	// Any value other than "SAFENET" (case ignored), including a missing property, means
    	// false. All the isPaid... queries depend on this.
    	if ("SAFENET".equalsIgnoreCase(System.getProperty(
                    "license.vendor", "NOT_DEFINED"))) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns true if the user has admin privileges.
     * @return true if the user has admin privileges; false otherwise.
     */
    public boolean hasAdminPrivileges() {
    	boolean hasAdminPrivileges = false;
    	try {
            // A failed check counts as no admin privileges.
            hasAdminPrivileges = SDAUtil.hasWriteAccess(null);
        } catch (SDAException e) {
            LOG.log(Level.SEVERE, "check for admin privilege", e);
        }
    	LOG.log(Level.INFO, "User has write SDF privileges:"
                    + hasAdminPrivileges);
        return hasAdminPrivileges;
    }


    /**
     * Checks and determines if the version is of paid type. Does this by
     * looking at license type and thereby eliminates trial version as a valid
     * one.
     * @return true if paid version is detected; false otherwise
     */
    public boolean isPaidVersion() {
        boolean isValid = false;

        if (isSafenet()) {
            // A trial license makes the result false even if a paid license is also present.
            if (SDALMAccess.hasTrialLicense()) {
                isValid = false;
            } else if (SDALMAccess.hasSingleLicense()
                    || SDALMAccess.hasVolumeLicense()
                    || SDALMAccess.hasCompanionLicense()
                    || SDALMAccess.hasSubscriptionLicense()
                    || SDALMAccess.hasConcurrentLicense()) {
                isValid = true;
            }
        }
        return isValid;

    }

    /**
     * Checks and determines if the subscription license is used
     * return true
     * @return true if paid version use subscription license.
     */
    public boolean isPaidSubsriptionLicense() {
        boolean isValid = false;
        // A subscription in its grace state does not count as paid here.
        if (isSafenet() && SDALMAccess.hasSubscriptionLicense()
                       && !SDALMAccess.hasGraceLicense()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Checks and determines if the companion license is used
     * return true.
     * @return true if paid version use companion license.
     */
    public boolean isPaidCompanionLicense() {
        boolean isValid = false;
        if (isSafenet() && SDALMAccess.hasCompanionLicense()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Checks and determines if the borrowed license is used
     * return true.
     * @return true if paid version use borrowed license.
     */
    public boolean isPaidBorrowedLicense() {
        boolean isValid = false;
        if (isSafenet() && SDALMAccess.hasBorrowedLicense()) {
            isValid = true;
        }
        return isValid;
    }
    
    /**
     * Checks and determines if the concurrent license is used
     * return true.
     * @return true if paid version use concurrent license.
     */
    public boolean isPaidConcurrentLicense() {
        boolean isValid = false;
        if (isSafenet() && SDALMAccess.hasConcurrentLicense()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Checks and determines if borrowing the license is allowed
     * return true.
     * @return true if the license may be borrowed.
     */
    public boolean isAllowBorrowLicense() {
        boolean isValid = false;
        if (isSafenet() && SDALMAccess.isAllowBorrowLicense()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Check if connected to the server.
     * @return true if the connection is established
     */
    public boolean isConnectedToServer() {
        boolean isvalid = false;
        if (isSafenet() && SDALMAccess.isConnectedToServer()) {
            isvalid = true;
        }
        return isvalid;
    }

    /**
     * Returns a string to be appended to TI-Nspire title if the version.
     * is a trial version
     * @return string to be appended of an empty string if the version is not
     * a trial version
     */
    protected String getAppTitle() {
        String titleString = "";
        // With license checks disabled, the title always carries the developer-build marker.
        if (ApplWrapper.isLicenseCheckEnabled()) {
            if (isSafenet() && SDALMAccess.hasTrialLicense()) {
                titleString = " [" + MessageUtils
                        .lookupMessage("app.versionType.trial") + "]";
            }
        } else {
            titleString = " [DEV BUILD - DO NOT DISTRIBUTE]";
        }
        return titleString;
    }

    /**
     * This method returns a string containing all the license info needed to
     * be shown in the about dialog
     * @return license info.
     */
    public String getLicenseInfo() {
        String licenseInfo = null;

        // With license checks disabled, a fixed developer banner is returned before any
        // SDALMAccess call.
        if (!ApplWrapper.isLicenseCheckEnabled()) { // Dev mode handling
            return "<html><center><font color=black>Developer Build"
                    + " [DISABLE_LICENSE_CHECK]</font></center></html>";
        }
        if (!isPaidVersion() && isSafenet()) {
            Calendar cal = Calendar.getInstance();
            // The expiry date shown is today plus the remaining trial days.
            cal.add(Calendar.DAY_OF_MONTH, SDALMAccess.getTrialRemainingDays());

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String lang = MessageUtils.formatMessage("app.trial.expires", SDALMAccess.getTrialPeriod() + "");
                String expiresStr = lang + " " + sdf.format(cal.getTime());
                // licenseInfo is always null at this point, so the text always starts with
                // "<html>". The catch value below has no "<html>" prefix.
                if (licenseInfo == null) {
                    licenseInfo = "<html>";
                }
                licenseInfo += "<center><font color=red>" + expiresStr + "</font></center>";
            } catch (Exception e) {
                licenseInfo = "<center>Problem retrieving Date</center>";
            }
        }

        // A subscription or companion result replaces any trial text built above; the companion
        // text wins when both apply.
        if (isPaidSubsriptionLicense()) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(SDALMAccess.getLicenseExpirationDate());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String htmlStart = null;
            String lang = MessageUtils.lookupMessage("about.subscription.expires");
            String expiresStr = lang + " " + sdf.format(cal.getTime());
            if (htmlStart == null) {
                htmlStart = "<html>";
            }
            licenseInfo = htmlStart + "<center><font "
                    + "color=red>" + expiresStr + "</font></center>";
        }
        if (isPaidCompanionLicense()) {
            String htmlStart = null;
            String lang = MessageUtils.lookupMessage("about.companionId");
            String expiresStr = lang + SDALMAccess.getDeviceNumber();
            if (htmlStart == null) {
                htmlStart = "<html>";
            }
            licenseInfo = htmlStart + "<center><div style=font-family:arial>"
                + "<font color=black>" + expiresStr + "</div></center>";
        }
        // Returns null when no branch set a value, for example for a paid perpetual license.
        if (licenseInfo != null) {
            licenseInfo += "</html>";
        }
        return licenseInfo;
    }

    /**
     * This method returns a string containing the license number
     * needed to be shown in the about dialog
     * @return license info or empty string
     */

      public String getLicenseNumber() {
    	  if (!ApplWrapper.isLicenseCheckEnabled()) { //Dev mode handling
              return "<html><center><font color=black>DEV Build"
                     + " [NO_LICENSE_NUM_AVAILABLE]</font></center>"
                     + "</html>";
          }
          String licenseNumber = "";
          // Concurrent and borrowed licenses show no number. The result stays empty when the
          // lookup fails or returns "".
          if (isPaidVersion() && !isPaidConcurrentLicense() && !isPaidBorrowedLicense()) {
              try {
                  licenseNumber = SDALMAccess.getSingleMigrationLicense();
              } catch (IllegalStateException ise) {
                  LOG.log(Level.SEVERE, "Get License number failed");
              }
              if (!licenseNumber.equals("")) {
                  licenseNumber = "<html><center><font color=black>"
                       + "License Number: " + licenseNumber
                       + "</font></center></html>";
              }

          }
          return licenseNumber;

      }

    /**
     * Error function called if anything goes wrong during the interactions
     * with the license management environment.
     * @param cause of the error
     */
    public void closeAbruptly(final int cause) {
        // Always ends the process with status 1, whatever the cause value.
        LOG.log(Level.SEVERE, "Application closed abruptly " + cause);
        System.exit(1);
    }

    /**
     * Method to verify the signature of the classes.
     * @exception SecurityException if verification failed
     */
    protected void verifyClasses() throws SecurityException {
        // With verification off, this only logs, and no SecurityException can be thrown.
        if (ApplWrapper.isVerificationEnabled()) {
            SDAVerifier.verifyClasses();
        } else {
            LOG.log(Level.SEVERE, "Verification disabled in build. No Jar "
                   + "Signatures were verified.");
        }
    }

    /**
     * Reloads the license from license management environment.
     */
    public void reloadLicense() {
        // Does nothing unless license checks are enabled and the vendor is Safenet.
        if (ApplWrapper.isLicenseCheckEnabled()) {
            if (isSafenet()) {
                loadSDALicenseManager();
                isLicenced(); //refresh licensable data...
            }
        }
    }

    /**
     * Shows the splash screen, verifies the classes and acquires a license,
     * launching the activation wizard if none is found.
     */
    private void initActivation() {
        // The whole licensing sequence is skipped unless license checks are enabled and the vendor
        // is Safenet.
        if (ApplWrapper.isLicenseCheckEnabled()) {
            if (isSafenet()) {
                if (!mApp.isNoSplash()) {
                    // Keeps the splash visible for at least 3000 ms during the license check.
                    mApp.getSplashScreen().setMinVisibleTime(3000);
                    mApp.getSplashScreen().setVisible(true);
                    mApp.getSplashScreen().setProgressBarValue(5,
                            MessageUtils.lookupMessage(
                            "app.splashScreen.progressTxt8"));
                }
                try {
                    verifyClasses();
                    // The laptop flag has to be set before the license manager is loaded below.
                    if (ProductConfig.isLaptopEnabled()) {
                        SDALMAccess.setLaptopEnabled(true);
                    } else {
                        SDALMAccess.setLaptopEnabled(false);
                    }
                    loadSDALicenseManager();
                    LOG.log(Level.INFO, "Loaded license manager...");
                    if (!isLicenced()) {
                        //Launch the activation wizard
                        mApp.getSplashScreen().setVisible(false);
                        launchClientActivatorApplicationStart();
                        // A trial obtained through the wizard gets language set 2, the same as a
                        // matching feature name in isLicenced().
                        if (SDALMAccess.hasTrialLicense()) {
                            Settings.configLanguages(2);
                            Settings.configValidLocale();
                        }
                    }
                    // In silent mode the process exits with status 0 once the license step is
                    // done, before any main GUI is built.
                    if (isSilentActivation()) {
                        LOG.log(Level.INFO, "Exiting app since silent"
                       + " flag is present...");
                        System.exit(0);
                    }
                } catch (java.lang.SecurityException se) {
                    LOG.log(Level.SEVERE, "Error verifying SDA classes.", se);
                    if (!isSilentActivation()) {
                         String returnMsg =
                         MessageUtils.lookupMessage("app.run.error.missing"
                                 + "Files");
                         CustomWizard.displayStandardErrorWithContactTI(mApp
                                 .getMainFrame(),
                                 MessageUtils.wordWrap(returnMsg),
                                 ProductConfig
                                 .getAppTitle()
                                 + " - "
                                 + MessageUtils.lookupMessage("app.error"),
                                 null, ""); //no SDA code available for this.
                    }
                    System.exit(-1);
                }
            }
        }

    }

    /**
     * Launches the activation wizard at application start and exits when
     * activation failed or was cancelled.
     */
    public void launchClientActivatorApplicationStart() {
        int activationResult = launchClientActivator();
        // A result of 1 or ACTIVATION_FAILED exits with -5, and 100 exits with 0. Every other
        // result lets startup go on.
        if (activationResult == 1
                || activationResult == ClientActivationUI
                .ACTIVATION_FAILED) {
            System.exit(-5);
         } else if (activationResult == 100) {
            System.exit(0);
         }
    }



    /**
     * After successful activation, need to update c menu and title after
     * getting any license valid license.
     * */
    public void setTitleAfterActivation() {
         LOG.log(Level.FINER, "setTitleAfterActivation...");
    	 boolean[] states = { false };
         String[] action = { "action.activate" };
         try {
	         if (mApp.getActionManager() != null) {
	        	 mApp.updateTitle();
	        	 // do not disable if it is a subscription license,
	        	 if (!isPaidSubsriptionLicense()) {
	        		 mApp.getActionManager().updateActions(action, states);
	        	 }
	         }
         } catch (Exception e) {
        	 LOG.log(Level.SEVERE, "Could not disable the action...");
         }
    }

    /**
     * Is trial license?.
     * @return boolean value
     */
    public boolean isTrialLicense() {
        if (SDALMAccess.hasTrialLicense()) {
            return true;
        }
        return false;

    }

    /**
     * Is perpetual license (ie. non-subscription).
     * @return boolean value
     */
    public boolean isPerpetualLicense() {
    	boolean hasPerpetual = false;
    	// A paid license with no subscription counts as perpetual.
    	if (isPaidVersion() && !SDALMAccess.hasSubscriptionLicense()) {
    		hasPerpetual = true;
    	}
    	return hasPerpetual;
    }
}
