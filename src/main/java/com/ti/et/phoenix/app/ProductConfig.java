/*
 * Derives the values that change with the product edition: executable name, resource-key suffixes,
 * numeric product id, app id string, feature name, help URLs and version numbers. They come from
 * three native flags read through ApplWrapper (CAS, teacher, classroom) plus the
 * app.slas.LaptopEnabled system property. The flags are re-read on every call and nothing is
 * cached. Classroom edition takes precedence: isTeacherEdition is false whenever classroom is set,
 * student edition means neither, and laptop mode only counts within classroom. Most getters follow
 * the same branching and feed either resource keys into MessageUtils.lookupMessage or id getters
 * in SDAConstantsWrapper.
 */
package com.ti.et.phoenix.app;

import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.utils.AppLaunchUtils;
import com.ti.et.phoenix.utils.GuiUtils;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.UserPropertyManagement;

import java.awt.Image;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;

/**
 * Contains the product config information
 */
public class ProductConfig {

    private static final Logger LOG = Logger.getLogger(ProductConfig.class.getName());

    /**
     * Get the EXE information
     */
    public String getProductExe() {

        int productId = 0;
        int appVersion = 0;
        int buildVersion = 0;
        int patchVersion = 0;

        boolean cas = isCASEnabled();
        boolean te = isTeacherEdition();
        boolean classEd = isClassroomEdition();

        String exeVal = null;

        StringBuffer sb = null;

        if (te) {
            if (cas) {
                sb = new StringBuffer("TI-Nspire CX CAS Teacher Software");
            } else {
                sb = new StringBuffer("TI-Nspire CX Teacher Software");
            }

        } else if (classEd) {
            if (isLaptopEnabled()) {
                if (cas) {
                    sb = new StringBuffer("TI-Nspire CAS Navigator NC Teacher Software");
                } else {
                    sb = new StringBuffer("TI-Nspire Navigator NC Teacher Software");
                }
            } else {
                if (cas) {
                    sb = new StringBuffer("TI-Nspire CX CAS Navigator Teacher Software");
                } else {
                    sb = new StringBuffer("TI-Nspire CX Navigator Teacher Software");
                }
            }

        } else {
            if (cas) {
                sb = new StringBuffer("TI-Nspire CX CAS Student Software");
            } else {
                sb = new StringBuffer("TI-Nspire CX Student Software");
            }
        }
        // Every branch above assigns sb, so it is never null at this point.
        if (PlatformManagement.isMac()) {
            sb.append(".App");
        } else {
            sb.append(".exe");
        }
        exeVal = sb.toString();
        return exeVal;
    }

    /**
     * Get the splash screen icon
     */
    protected Icon getSplashScreenIcon() {
        // The key becomes "app" plus the edition suffix, for example "app.te.splashScreen" for a
        // CAS teacher edition. The message found under it is the image name passed to GuiUtils.
        String name = MessageUtils.lookupMessage("app" + getConfigResourceSuffix(".splashScreen"));
        return GuiUtils.createImageIcon(name);
    }

    /**
     * Get the appImageIcon
     */
    public Image getAppImageIcon() {
        String key = MessageUtils.lookupMessage("app" + getConfigResourceSuffix(".icon"));
        return GuiUtils.createImageIcon(key).getImage();
    }

    /**
     * Get the app title
     */
    public static String getAppTitle() {

        return MessageUtils.lookupMessage("app" + getConfigResourceSuffix(".title"));
    }

    /**
     * Get the app prefs folder
     */
    public static String getAppPrefsFolder() {

        return MessageUtils.lookupMessage("app" + getConfigResourceSuffix(".preferences.folder"));
    }

    /**
     * Get the app default name
     */
    public static String getAppDefaultName() {
        // In laptop mode the name has its own resource key; otherwise the preferences folder name
        // is reused as the default name.
        String localAppDefaultName;
        if (isLaptopEnabled()) {
            localAppDefaultName = MessageUtils.lookupMessage("app" + getConfigResourceSuffix(".app.default.name"));
        } else {
            localAppDefaultName = getAppPrefsFolder();
        }
        return localAppDefaultName;
    }

    /**
     * Get the suffix to inject into rsrc tags
     */
    public static String getConfigResourceSuffix(String resourceSuffix) {

        StringBuffer sb = new StringBuffer(resourceSuffix);

        if (isClassroomEdition()) {
            StringBuffer s = new StringBuffer(".ce");
            if (isLaptopEnabled()) {
                s.append(".nc");
            }
            if (isCASEnabled()) {
                sb.insert(0, s);
            } else {
                // Concatenation calls s.toString(), so the buffered ".ce" or ".ce.nc" tag is
                // followed by ".nonCAS".
                sb.insert(0, s + ".nonCAS");
            }
        } else if (isTeacherEdition()) {
            if (isCASEnabled()) {
                sb.insert(0, ".te");
            } else {
                sb.insert(0, ".te.nonCAS");
            }
        } else {
            if (isCASEnabled()) {
                sb.insert(0, ".se");
            } else {
                sb.insert(0, ".se.nonCAS");
            }
        }

        return sb.toString();
    }

    /**
     * Get the product id
     */
    public int getProductID() {

        int prodID = 0;
        int appVersion = 0;
        int buildVersion = 0;
        int patchVersion = 0;

        if (isClassroomEdition()) {
            if (isLaptopEnabled()) {
                prodID = SDAConstantsWrapper.getProdIDCXNNCNavigator();
            } else {
                prodID = SDAConstantsWrapper.getProdIDCXNAVTS();
            }
        } else {
            boolean cas = isCASEnabled();

            if (isTeacherEdition()) {
                if (cas) {
                    prodID = SDAConstantsWrapper.getProdIDCXCASTE();
                } else {
                    prodID = SDAConstantsWrapper.getProdIDCXTE();
                }
            } else {
                if (cas) {
                    prodID = SDAConstantsWrapper.getProdIDCXCAS();
                } else {
                    prodID = SDAConstantsWrapper.getProdIDCXNONCAS();
                }
            }
        }
        return prodID;
    }

    /**
     * Get the app id
     */
    public String getAppID() {

        String appID = null;
        int appVersion = 0;
        int buildVersion = 0;
        int patchVersion = 0;

        boolean cas = isCASEnabled();

        if (isClassroomEdition()) {
            if (isLaptopEnabled()) {
                if (cas) {
                    appID = SDAConstantsWrapper.getAppIDCXCASNNCNavigator();
                } else {
                    appID = SDAConstantsWrapper.getAppIDCXNNCNavigator();
                }
            } else {
                if (cas) {
                    appID = SDAConstantsWrapper.getAppIDCXCASNavigator();
                } else {
                    appID = SDAConstantsWrapper.getAppIDCXNavigator();
                }
            }
        } else if (isTeacherEdition()) {
            if (cas) {
                appID = SDAConstantsWrapper.getAppIDCXTECAS();
            } else {
                appID = SDAConstantsWrapper.getAppIDCXTE();
            }
        } else if (cas) {
            appID = SDAConstantsWrapper.getAppIDCXCAS();
        } else {
            appID = SDAConstantsWrapper.getAppIDCXNONCAS();
        }
        return appID;
    }

    /**
     * Get the feature name
     */
    public String getFeatureName() {

        // In the classroom edition the whole base is replaced by one of two fixed names chosen by
        // laptop mode. Otherwise "CAS" may be appended and then "TE" or "SE"; for example, a CAS
        // teacher edition gives the base followed by "CASTE". Because isStudentEdition holds
        // whenever the edition is neither teacher nor classroom, that branch always appends one of
        // the two.
        StringBuffer sb = new StringBuffer("TI-Nspire");

        if (isClassroomEdition()) {

            if (isLaptopEnabled()) {
                sb = new StringBuffer("TI-NspNavLT");
            } else {
                sb = new StringBuffer("TI-NspNavHH");
            }
        } else {

            if (isCASEnabled()) {
                sb.append("CAS");
            }
            if (isTeacherEdition()) {
                sb.append("TE");
            }
            else if (isStudentEdition()){
                sb.append("SE");

            }
        }
        return sb.toString();
    }

    /**
     * Get the online help URL
     */
    public String getOnlineHelpURL() {
        String shortDef = null;

        StringBuffer sb = new StringBuffer(MessageUtils.lookupMessage("app.onlineHelp.url"));
        
        if (sb.toString() == "###") {
            sb = new StringBuffer(shortDef);
        } else {
            String ed = null;

            // Edition codes: NAVNC for classroom laptop, NAVHH for classroom handheld, TS for
            // teacher and SS for student.
            if (isClassroomEdition()) {
                if (isLaptopEnabled()) {
                    ed = "NAVNC";
                } else {
                    ed = "NAVHH";
                }
            } else {
                // student or teacher
                if (isTeacherEdition()) {
                    ed = "TS";
                } else if (isStudentEdition()) {
                    ed = "SS";
                    
                }
            }
            sb.append (ed);
            sb.append('/');
            // Only major and minor are used; both are 0 when getVersionIntArray could not parse
            // them.
            int[] version = getVersionIntArray();
            sb.append (version[0] + "." + version[1]);
            sb.append('/');
            // Example: base "B", teacher edition, version 6.2 and locale "en" give "BTS/6.2/EN".
            sb.append(UserPropertyManagement.getLocale().toUpperCase());
        }

        return sb.toString();
    }
    
    /**
     * Get the context sensitive online help URL
     */
    public String getOnlineHelpURL(String contextSensitiveKey) {
        StringBuffer cshOnlineHelpUrl = new StringBuffer(getOnlineHelpURL()+ '#');
        
        String cshId = null;
        // The app home string is joined to "CSH" with no separator, so it has to end in one for
        // the path to resolve.
        String cshPropFilePath = AppLaunchUtils.getAppHome()+ "CSH" + File.separator + "Luna_Help_CSH_IDs.properties";
        FileInputStream fis = null; 
        try {
             fis = new FileInputStream(cshPropFilePath);
             Properties prop = new Properties();
             prop.load(fis);
             // Properties.get returns null for an absent key, which the fallback below handles.
             cshId = (String)prop.get(contextSensitiveKey);
             
        } catch (Exception ex) {
            LOG.log(Level.WARNING,"Not able to load CSH file");
        }finally{
            try {
                if( fis != null ) fis.close();
            } catch (IOException ex) {
                LOG.log(Level.WARNING,"Exception while Closing FileInputStream");
            }
        }

        // A missing file, a missing key or an empty value all fall back to id "1000"; for example,
        // an unknown key gives the base URL followed by "#1000".
        if(cshId == null || cshId.isEmpty()){
            cshId = "1000";
        }

        cshOnlineHelpUrl.append(cshId);
        
         return cshOnlineHelpUrl.toString();
    }

    /**
     * Get the int[] of the version
     */
    public int[] getVersionIntArray() {
        int appVersion = 0;
        int buildVersion = 0;
        int patchVersion = 0;
        int minorVersion = 0;

        try {
            String ver = MessageUtils.lookupMessage("version");
            String app = MessageUtils.lookupMessage("version.major");
            String minor = MessageUtils.lookupMessage("version.minor");
            String patch = MessageUtils.lookupMessage("version.patch");
            String build = MessageUtils.lookupMessage("version.build");

            // The log line shows major, minor and patch but not build.
            LOG.log(Level.INFO, "Version:: " + app + "-" + minor + "-" + patch);

            if (ver.equalsIgnoreCase("@VERSION@")) {
                // Don't try to parse then, accept default vals of 0

            } else { // formal build
                appVersion = Integer.parseInt(app);
                minorVersion = Integer.parseInt(minor);
                patchVersion = Integer.parseInt(patch);
                buildVersion = Integer.parseInt(build);
            }

        } catch (Exception e) {
            LOG.log(Level.SEVERE, "Exception while Retrieving build info, using default to 0: " + e.getMessage());
        }

        int[] ia = { appVersion, minorVersion, patchVersion, buildVersion };
        return ia;
    }

    /**
     * Get the version string
     */
    public static String getVersionString() {
        return MessageUtils.lookupMessage("version");
    }

    /**
     * Get if CAS is enabled or not
     */
    public static boolean isCASEnabled() {
        // Only a native value of exactly 1 counts as enabled; any other value means disabled.
        return (ApplWrapper.isCasEnabledN() == 1);
    }

    /**
     * Get whether this is TE or not
     */
    public static boolean isTeacherEdition() {
        // The classroom flag overrides the teacher flag, so the two editions are never both
        // reported.
        return ((ApplWrapper.isTeacherEditionN() == 1) && (!isClassroomEdition()));
    }

    /**
     * Find out if we allow updating the copyright from libs... maplets
     */
    public static boolean isCopyrightEditable() {
        // Holds for the same editions as isQuestionAppAuthoringEnabled: teacher or classroom.
        return (isTeacherEdition() || isClassroomEdition());
    }

    /**
     * Are QuestionApps enabled?
     */
    public static boolean isQuestionAppAuthoringEnabled() {
        // TE or Classroom Edition
        return isTeacherEdition() || isClassroomEdition();
    }

    /**
     * Get whether this is CE or not
     */
    public static boolean isClassroomEdition() {
        return (ApplWrapper.isClassroomEditionN() == 1);
    }
    /**
     * Check if student edition is enabled.
     */
    public static boolean isStudentEdition(){
      // Student means neither teacher nor classroom, so exactly one of the three edition
      // predicates is true.
      return (!isTeacherEdition() && !isClassroomEdition());
    }
    
    /**
     * Get whether this is NC edition or not
     */
    public static boolean isLaptopEnabled() {
        // Outside the classroom edition this is always false. Inside it the property must equal
        // "true" ignoring case: "TRUE" enables laptop mode, while "yes" or an absent property does
        // not.
        boolean enabled = false;

        if (isClassroomEdition() ) {
            String laptopStr = System.getProperty("app.slas.LaptopEnabled");
            enabled = (laptopStr != null && laptopStr.equalsIgnoreCase("true"));
        } 
        
        return enabled;
    }
}
