/*
 * Holds the user's calculator, graphing (gg) and ds display settings plus a locale string, and
 * keeps static tables of the languages the app offers. When the class loads, it picks a language
 * set from the license-check flag and fills parallel locale and language-name lists, a
 * locale-to-name map and a sorted name array, which the lookup methods then read. Factory defaults
 * are built from message-bundle values, and user settings start from those defaults and then
 * overlay stored user properties. Persisting pushes a Settings object into the other open
 * documents' execution contexts and writes the same property keys back. configLanguages must run
 * before any lookup, and configValidLocale acts on the set it last chose.
 */
package com.ti.et.phoenix.settings;

import com.ti.education.utils.settings.DocumentSettings;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.UserPropertyManagement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Object representation of user settings, contains language/locale configuration
 * 
 */
public class Settings extends DocumentSettings implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Value that the factory defaults store in colorSwitch; the getter and setter themselves
     * accept any int.
     */
    private static final int COLOR_ON = 1;

    private int colorSwitch;

    // GG Settings
    private int ggDisplayDigits;

    private int ggGraphingAngle;

    private int ggGeometryAngle;

    private int ggAxisEndValues;

    private int ggHidePlotLabels;

    private int ggToolTipFuncManip;

    private int ggAutofindPOI;

    private int ggIntegerAngles;

    private int ggAutoLabeling;

    // DS Settings
    private int dsDisplayDigits;
    private int dsDiagnostics;

    /**
     * Locale code such as "en" or "en_GB"; it starts empty, which getLocale treats as no match and
     * reports as 1.
     */
    private String stringlocale = "";

    private boolean initColorSwitch = true;

    /**
     * Maps locale to its language ie "fr_CA", "french canadian"
     */
    private static final HashMap<String, String> LOCALE_MAP = new HashMap<>();

    /**
     * Parallel lists filled in the same order by configLanguages, so index i of LANGUAGES is the
     * display name for index i of LOCALES.
     */
    private static final ArrayList<String> LANGUAGES = new ArrayList<>();
    private static final ArrayList<String> LOCALES = new ArrayList<>();

    public static final int LANGS_ALL = 1;

    public static final int LANGS_ROW = 2;

    public static final int LANGS_ZH = 3;

    /**
     * Last set passed to configLanguages; the static block always overwrites this initial value,
     * and configValidLocale switches on it.
     */
    private static int currentLangSet = 2;

    /**
     * Language names, sorted alphabetically at the end of configLanguages, so their positions no
     * longer line up with phoenixLocales.
     */
    private static String[] phoenixLenguages;
    /**
     * Locale codes in insertion order; getLocale and setLocale treat their positions, counted from
     * 1, as integer locale ids.
     */
    private static String[] phoenixLocales;

    private static final Logger LOG = Logger.getLogger(Settings.class.getName());

    // just to keep factory settings on hand.
    private static Settings settings;

    static {
        // Runs at class load. With license checking on, only the 13 non-Chinese locales are
        // offered; otherwise the ALL set is used. The cached factory instance is created only
        // after the tables exist.
        if (ApplWrapper.isLicenseCheckEnabled()) {
            configLanguages(LANGS_ROW);
        } else {
            configLanguages(LANGS_ALL);
        }

        // cached instance holding the factory defaults
        settings = new Settings();
    } // end-static

    /**
     * Configures a Language Set
     * 
     * @param langSet one of LANGS_ALL, LANGS_ROW or LANGS_ZH
     */
    public static void configLanguages(int langSet) {

        // Reset lists
        LANGUAGES.clear();
        // All three tables are cleared, so a second call replaces the previous set instead of
        // appending to it.
        LOCALES.clear();
        LOCALE_MAP.clear();

        switch (langSet) {
        // LANGS_ALL and LANGS_ROW share the 13 common entries; ROW stops at the break below, and
        // ALL falls through to add the Chinese entries.
        case LANGS_ALL:
        case LANGS_ROW:
            LANGUAGES.add(MessageUtils.lookupMessage("locale.da"));
            LANGUAGES.add(MessageUtils.lookupMessage("locale.de"));
            LANGUAGES.add(MessageUtils.lookupMessage("locale.en"));
            LANGUAGES.add(MessageUtils.lookupMessage("locale.en_GB"));
            LANGUAGES.add(MessageUtils.lookupMessage("locale.fr"));
            LANGUAGES.add(MessageUtils.lookupMessage("locale.it"));
            LANGUAGES.add(MessageUtils.lookupMessage("locale.no"));
            LANGUAGES.add(MessageUtils.lookupMessage("locale.es"));
            LANGUAGES.add(MessageUtils.lookupMessage("locale.fi"));
            LANGUAGES.add(MessageUtils.lookupMessage("locale.nl"));
            LANGUAGES.add(MessageUtils.lookupMessage("locale.nl_BE"));
            LANGUAGES.add(MessageUtils.lookupMessage("locale.pt"));
            LANGUAGES.add(MessageUtils.lookupMessage("locale.sv"));

            // Added in the same order as the names above, because LOCALE_MAP is built by pairing
            // the two lists index by index.
            LOCALES.add("da");
            LOCALES.add("de");
            LOCALES.add("en");
            LOCALES.add("en_GB");
            LOCALES.add("fr");
            LOCALES.add("it");
            LOCALES.add("no");
            LOCALES.add("es");
            LOCALES.add("fi");
            LOCALES.add("nl");
            LOCALES.add("nl_BE");
            LOCALES.add("pt");
            LOCALES.add("sv");

            if (langSet != LANGS_ALL) {
                break;
            }

            // Fall-thru
        case LANGS_ZH:

            // We won't support Chinese on Mac
            if (!PlatformManagement.isMac()) {
                // Only the ZH set needs English added here, since ALL already added it above. Off
                // Mac, ZH ends with 4 entries (en, en_GB, zh_CN, zh_TW) and ALL with 15. On Mac,
                // ZH adds nothing and both lists stay empty.
                if (langSet == LANGS_ZH) {
                    LANGUAGES.add(MessageUtils.lookupMessage("locale.en"));
                    LANGUAGES.add(MessageUtils.lookupMessage("locale.en_GB"));

                    LOCALES.add("en");
                    LOCALES.add("en_GB");
                }

                LANGUAGES.add(MessageUtils.lookupMessage("locale.zh_CN"));
                LANGUAGES.add(MessageUtils.lookupMessage("locale.zh_TW"));

                LOCALES.add("zh_CN");
                LOCALES.add("zh_TW");
            }

            break;
        }

        currentLangSet = langSet;
        // Array snapshots of the lists; the lists are not read again except by isLocaleSupported.
        phoenixLenguages = LANGUAGES.toArray(new String[LANGUAGES.size()]);
        phoenixLocales = LOCALES.toArray(new String[LOCALES.size()]);

        // The map is filled while both arrays still share one order; sorting the names before this
        // loop would pair locales with the wrong names.
        for (int i = 0; i < phoenixLenguages.length; i++) {
            LOCALE_MAP.put(phoenixLocales[i], phoenixLenguages[i]);
        }

        // Only the names are sorted, for display; phoenixLocales keeps insertion order, so "da"
        // stays first for ROW and ALL.
        Arrays.sort(phoenixLenguages);
    } // end-configLanguages()

    /**
     * Forces the JVM default locale, and the stored locale property, into the active language set,
     * and returns true only when it changed something. Under ZH, a default language such as "fr"
     * becomes zh_CN, while "zh" or "en" are kept. Under ROW, a "zh" default becomes English with
     * the country kept, so zh_TW turns into en_TW. Under ALL no case matches and the result is
     * false.
     */
    public static boolean configValidLocale() {
        // Make sure we have a valid supported locale
        boolean configured = false;
        String currentLocale;

        currentLocale = Locale.getDefault().getLanguage();
        String newLocale = null;

        // Logs the numeric set, for example 2 for LANGS_ROW.
        LOG.log(Level.INFO, "Language set configure:" + currentLangSet);
        switch (currentLangSet) {
        case LANGS_ZH:

            // If neither Chinese nor English fall back to Chinese
            if (!currentLocale.toLowerCase().startsWith("zh") && !currentLocale.toLowerCase().startsWith("en")) {
                LOG.log(Level.INFO, "current locale:" + currentLocale + " new locale:zh_CN");
                Locale.setDefault(new Locale("zh", "CN"));
                UserPropertyManagement.setLocale("zh_CN");
                configured = true;
            }
            break;
        case LANGS_ROW:

            // If current language is Chinese fall back to English
            if (currentLocale.toLowerCase().startsWith("zh")) {
                newLocale = "en";
                LOG.log(Level.INFO, "current locale:" + currentLocale + " new locale:" + newLocale);
                Locale.setDefault(new Locale(newLocale, Locale.getDefault().getCountry()));
                UserPropertyManagement.setLocale(newLocale);
                configured = true;
            }
            break;
        } // end-switch

        return configured;
    } // end-configValidLocale()

    /**
     * True only for a code present in LOCALES, compared exactly, so "EN" or "en_US" count as
     * unsupported under every set.
     */
    public static boolean isLocaleSupported(String locale) {
        int index = 0;
        boolean supported = LOCALES.contains(locale);

        return supported;
    } // end-isLocaleSupported()

    /**
     * Private, so instances come only from the static block and the static factory methods.
     */
    private Settings() {
        // default constructor to prevent instantiation.
    }

    /**
     * Builds a fresh defaults object on each call, and that call also replaces the cached static
     * instance.
     */
    public static Settings getFactoryDefaultSettings() {
        return getDefaultSettingsFromFile();
    }

    /**
     * Can return null when a stored user property fails to parse as a number.
     */
    public static Settings getSystemSettings() {
        return getSystemSettingsFromFile();
    }

    /**
     * Returns Array of language names supported in this Configuration
     * 
     * @return sorted array of language names
     */
    public static String[] getSupportedLanguages() {
        // Returns a copy so callers can't reorder the shared sorted array; the order here does not
        // match getSupportedLocales.
        String[] clone = null;
        // safe copy in case client modified.
        if (phoenixLenguages != null) {
            clone = phoenixLenguages.clone();
        }
        return clone;
    }

    /**
     * Returns Array of ISO Locales supported in this Configuration
     * 
     * @return array of ISO Locale strings
     */
    public static String[] getSupportedLocales() {
        String[] clone = null;
        // safe copy in case client modified.
        if (phoenixLocales != null) {
            clone = phoenixLocales.clone();
        }
        return clone;
    }

    /**
     * Method to get the language name for the given locale
     */
    public static String getLocaleName(String locale) {

        // Returns null for any code outside the active set, for example "zh_CN" under LANGS_ROW.
        return LOCALE_MAP.get(locale);
    }

    /**
     * Method to get the ISO Locale for the language used by preferences panel
     * 
     * @return the matching ISO Locale, or the first supported locale if none matches
     */
    public static String getISOLocale(String languageName) {

        // Falls back to the first locale in insertion order, "da" for ROW or ALL, when no name
        // matches; this read throws ArrayIndexOutOfBoundsException when the set is empty, as with
        // LANGS_ZH on Mac.
        String s = phoenixLocales[0];

        // Walks the locale codes rather than the sorted names, because LOCALE_MAP is keyed by
        // code. Each code is added once, so the map size equals the locale count. Names are
        // matched ignoring case.
        for (int i = 0; i < LOCALE_MAP.size(); i++) {

            if (LOCALE_MAP.get(phoenixLocales[i]).equalsIgnoreCase(languageName)) {
                s = phoenixLocales[i];
                break;
            }
        }
        return s;
    }

    public String getStringLocale() {
        return stringlocale;
    }

    public void setLocaleString(String stringlocale) {

        // The strings "0" through "6" are taken as 1-based indices and passed to setLocale: "3"
        // under ROW stores "en", while "0" fails inside setLocale and leaves the old value. Any
        // other string, including an unsupported code, is stored as given. A null argument throws
        // NullPointerException at the first equals.
        if (stringlocale.equals("0") || stringlocale.equals("1") || stringlocale.equals("2")
                || stringlocale.equals("3") || stringlocale.equals("4") || stringlocale.equals("5")
                || stringlocale.equals("6")) {
            setLocale(Integer.parseInt(stringlocale));
        } else {
            this.stringlocale = stringlocale;
        }
    }

    @Deprecated
    public int getLocale() {

        // Returns the 1-based position of stringlocale among the insertion-ordered locales, so
        // "en" under ROW gives 3; an unmatched or empty value yields 1.
        int intLocale = 1;

        String[] localeList = getSupportedLocales();

        for (int i = 0; i < localeList.length; i++) {

            if (localeList[i].equals(stringlocale)) {
                intLocale = i + 1;
                break;
            }

        }

        return intLocale;

    }

    @Deprecated
    public void setLocale(int i) {

        try {
            // Inverse of getLocale: i is 1-based, so setLocale(3) stores "en" under ROW. An
            // out-of-range i throws inside the try, is logged, and leaves stringlocale unchanged.
            stringlocale = getSupportedLocales()[i - 1];
        } catch (Exception exc) {

            LOG.log(Level.SEVERE, "setLocale caught exception", exc);
        }

    }

    public int getColorSwitch() {
        return colorSwitch;
    }

    public void setColorSwitch(int colorSwitch) {
        this.colorSwitch = colorSwitch;
    }
    /**
     * Replaces the static cache with a new instance and fills every field from message-bundle
     * defaults. Numeric entries go through Integer.parseInt, so a non-numeric value throws
     * NumberFormatException to the caller. Each gg on/off entry is compared to "1" and becomes 1;
     * any other text becomes 0.
     */
    public static Settings getDefaultSettingsFromFile() {
        settings = new Settings();
        settings.setDisplayDigits(Integer.parseInt(MessageUtils.lookupMessage("general.displayDigits.default")));
        settings.setAngle(Integer.parseInt(MessageUtils.lookupMessage("general.angleFormat.default")));
        settings.setExponentialFormat(Integer.parseInt(MessageUtils.lookupMessage("general.expFormat.default")));
        settings.setComplexFormat(Integer.parseInt(MessageUtils.lookupMessage("general.complexFormat.default")));
        settings.setExactOrApproximate(Integer.parseInt(MessageUtils.lookupMessage("general.exactOrApprox.default")));
        settings.setUnitSystem(Integer.parseInt(MessageUtils.lookupMessage("general.unitSystem.default")));
        settings.setVectorFormat(Integer.parseInt(MessageUtils.lookupMessage("general.vectorFormat.default")));
        settings.setBase(Integer.parseInt(MessageUtils.lookupMessage("general.base.default")));

        // Goes through setLocaleString, so a bundle default of "1" through "6" is read as an index
        // into the active set rather than as a code.
        String stringlocale = MessageUtils.lookupMessage("locale.default");
        settings.setLocaleString(stringlocale);

        // color mode is defaulted to color on
        settings.setColorSwitch(COLOR_ON);

        settings.setGGDisplayDigits(Integer.parseInt(MessageUtils.lookupMessage("general.ggDisplayDigits.default")));
        settings.setGGGraphingAngle(Integer.parseInt(MessageUtils.lookupMessage("general.ggGraphingAngle.default")));
        settings.setGGGeometryAngle(Integer.parseInt(MessageUtils.lookupMessage("general.ggGeometryAngle.default")));
        settings.setGGAxisEndValues(
                (MessageUtils.lookupMessage("general.ggAxisEndValues.default").equalsIgnoreCase("1")) ? 1 : 0);
        settings.setGGHidePlotLabels(
                (MessageUtils.lookupMessage("general.ggHidePlotLabels.default").equalsIgnoreCase("1")) ? 1 : 0);
        settings.setGGToolTipFuncManip(
                (MessageUtils.lookupMessage("general.ggToolTipFuncManip.default").equalsIgnoreCase("1")) ? 1 : 0);
        settings.setGGAutoFindPOI(
                (MessageUtils.lookupMessage("general.ggAutoFindPOI.default").equalsIgnoreCase("1")) ? 1 : 0);
        settings.setGGIntegerAngles(
                (MessageUtils.lookupMessage("general.ggIntegerAngles.default").equalsIgnoreCase("1")) ? 1
                        : 0);
        settings.setGGAutoLabeling(
                (MessageUtils.lookupMessage("general.ggAutoLAbeling.default").equalsIgnoreCase("1")) ? 1 : 0);

        settings.setDSDisplayDigits(Integer.parseInt(MessageUtils.lookupMessage("general.dsDisplayDigits.default")));
        settings.setDSDiagnostics(Integer.parseInt(MessageUtils.lookupMessage("general.dsDiagnostics.default")));

        return settings;
    }

    /**
     * Persist settings
     * 
     * @param settings
     *            the settings to apply to open documents and store as user properties
     */
    public void persistSettingsToFile(Settings settings) {

        // Applies the argument, not this instance, to the open documents and to storage.
        IDocumentApplication app = Application.getINSTANCE().getDocumentApp();
        // The focused controller is fetched first so the loop can skip it, and so its execution
        // context can be made current again once the other documents are updated.
        DocController currentController = app.focusManager().getCurrentDocController();

        // set Document Settings on each bound document
        for (DocController documentController : app.getWindows()) {

            // Skips the focused document, any null controller and any controller whose document is
            // null.
            if (documentController != null && documentController != currentController) {

                if (documentController.getDocument() != null) {
                    // update each bound document execution context that is not current.
                    ApplWrapper.SetDocumentSettings(documentController.getExecContext().getId(), settings, true);
                }
            }
        }

        // reset current executionContext
        ApplWrapper.setCurrentExecutionContextN(currentController.getExecContext().getId());

        // Each value is stored as a string under the key that getSystemSettingsFromFile reads
        // back, so renaming a key here needs the same change there.
        UserPropertyManagement.setUserProperty("displayDigits", String.valueOf(settings.getDisplayDigits()));
        UserPropertyManagement.setUserProperty("angle", String.valueOf(settings.getAngle()));
        UserPropertyManagement.setUserProperty("exponentialFormat", String.valueOf(settings.getExponentialFormat()));
        UserPropertyManagement.setUserProperty("complexFormat", String.valueOf(settings.getComplexFormat()));
        UserPropertyManagement.setUserProperty("exactOrApproximate", String.valueOf(settings.getExactOrApproximate()));
        UserPropertyManagement.setUserProperty("unitSystem", String.valueOf(settings.getUnitSystem()));
        UserPropertyManagement.setUserProperty("vectorFormat", String.valueOf(settings.getVectorFormat()));
        UserPropertyManagement.setUserProperty("base", String.valueOf(settings.getBase()));
        UserPropertyManagement.setUserProperty("locale", String.valueOf(settings.getStringLocale()));

        // GG Settings
        UserPropertyManagement.setUserProperty("ggDisplayDigits", String.valueOf(settings.getGGDisplayDigits()));
        UserPropertyManagement.setUserProperty("ggGraphingAngle", String.valueOf(settings.getGGGraphingAngle()));
        UserPropertyManagement.setUserProperty("ggGeometryAngle", String.valueOf(settings.getGGGeometryAngle()));
        UserPropertyManagement.setUserProperty("ggAxisEndValues", String.valueOf(settings.getGGAxisEndValues()));
        UserPropertyManagement.setUserProperty("ggHidePlotLabels", String.valueOf(settings.getGGHidePlotLabels()));
        UserPropertyManagement.setUserProperty("ggToolTipFuncManip", String.valueOf(settings.getGGToolTipFuncManip()));
        UserPropertyManagement.setUserProperty("ggAutoFindPOI", String.valueOf(settings.getGGAutoFindPOI()));
        UserPropertyManagement.setUserProperty("ggIntegerAngles", String.valueOf(settings.getGGIntegerAngles()));
        UserPropertyManagement.setUserProperty("ggAutoLabeling", String.valueOf(settings.getGGAutoLabeling()));

        // DS Settings
        UserPropertyManagement.setUserProperty("dsDisplayDigits", String.valueOf(settings.getDSDisplayDigits()));
        UserPropertyManagement.setUserProperty("dsDiagnostics", String.valueOf(settings.getDSDiagnostics()));

    }

    /**
     * Loads the factory defaults overridden by the stored user properties.
     * 
     * @return Settings, or null if a stored value is malformed
     */
    public static Settings getSystemSettingsFromFile() {
        // Called outside the try, so a malformed bundle default still throws instead of producing
        // null.
        Settings userSettings = getDefaultSettingsFromFile();
        Settings returnSettingsValue;

        try {
            // Each stored property overrides its default, and the default is passed as the
            // fallback for an absent key. The locale goes through setLocaleString, so a stored "2"
            // is read as an index.
            userSettings.setDisplayDigits(
                    UserPropertyManagement.getInteger("displayDigits", userSettings.getDisplayDigits()));
            userSettings.setAngle(UserPropertyManagement.getInteger("angle", userSettings.getAngle()));
            userSettings.setExponentialFormat(
                    UserPropertyManagement.getInteger("exponentialFormat", userSettings.getExponentialFormat()));
            userSettings.setComplexFormat(
                    UserPropertyManagement.getInteger("complexFormat", userSettings.getComplexFormat()));
            userSettings.setExactOrApproximate(
                    UserPropertyManagement.getInteger("exactOrApproximate", userSettings.getExactOrApproximate()));
            userSettings.setUnitSystem(UserPropertyManagement.getInteger("unitSystem", userSettings.getUnitSystem()));
            userSettings.setVectorFormat(
                    UserPropertyManagement.getInteger("vectorFormat", userSettings.getVectorFormat()));
            userSettings.setBase(UserPropertyManagement.getInteger("base", userSettings.getBase()));
            userSettings.setLocaleString(UserPropertyManagement.getString("locale", userSettings.getStringLocale()));

            // GG Settings
            userSettings.setGGDisplayDigits(
                    UserPropertyManagement.getInteger("ggDisplayDigits", userSettings.getGGDisplayDigits()));
            userSettings.setGGGraphingAngle(
                    UserPropertyManagement.getInteger("ggGraphingAngle", userSettings.getGGGraphingAngle()));
            userSettings.setGGGeometryAngle(
                    UserPropertyManagement.getInteger("ggGeometryAngle", userSettings.getGGGeometryAngle()));
            userSettings.setGGAxisEndValues(
                    UserPropertyManagement.getInteger("ggAxisEndValues", userSettings.getGGAxisEndValues()));
            userSettings.setGGHidePlotLabels(
                    UserPropertyManagement.getInteger("ggHidePlotLabels", userSettings.getGGHidePlotLabels()));
            userSettings.setGGToolTipFuncManip(
                    UserPropertyManagement.getInteger("ggToolTipFuncManip", userSettings.getGGToolTipFuncManip()));
            userSettings
                    .setGGAutoFindPOI(UserPropertyManagement.getInteger("ggAutoFindPOI", userSettings.getGGAutoFindPOI()));
            userSettings.setGGIntegerAngles(
                    UserPropertyManagement.getInteger("ggIntegerAngles", userSettings.getGGIntegerAngles()));
            userSettings
                    .setGGAutoLabeling(UserPropertyManagement.getInteger("ggAutoLabeling", userSettings.getGGAutoLabeling()));

            // DS Settings
            userSettings.setDSDisplayDigits(
                    UserPropertyManagement.getInteger("dsDisplayDigits", userSettings.getDSDisplayDigits()));
            userSettings.setDSDiagnostics(
                    UserPropertyManagement.getInteger("dsDiagnostics", userSettings.getDSDiagnostics()));

            // The result is a new object from getDefaultSettingsFromFile, so loading the user
            // settings does not change what a later call to getFactoryDefaultSettings returns.
            returnSettingsValue = userSettings;
        } catch (NumberFormatException exc) {
            // A NumberFormatException from any property read discards everything read so far and
            // yields null rather than partial settings.
            returnSettingsValue = null;
        }

        return returnSettingsValue;
    }

    public int getDSDisplayDigits() {
        return dsDisplayDigits;
    }

    public void setDSDisplayDigits(int dsDisplayDigits) {
        this.dsDisplayDigits = dsDisplayDigits;
    }

    /**
     * dsDiagnostics is parsed from the bundle as a plain int, not reduced to 0 or 1 like the gg
     * flags.
     */
    public int getDSDiagnostics() {
        return dsDiagnostics;
    }

    public void setDSDiagnostics(int dsDiagnostics) {
        this.dsDiagnostics = dsDiagnostics;
    }

    public int getGGDisplayDigits() {
        return ggDisplayDigits;
    }

    public void setGGDisplayDigits(int ggDisplayDigits) {
        this.ggDisplayDigits = ggDisplayDigits;
    }

    public int getGGGraphingAngle() {
        return ggGraphingAngle;
    }

    public void setGGGraphingAngle(int ggGraphingAngle) {
        this.ggGraphingAngle = ggGraphingAngle;
    }

    public int getGGGeometryAngle() {
        return ggGeometryAngle;
    }

    public void setGGGeometryAngle(int ggGeometryAngle) {
        this.ggGeometryAngle = ggGeometryAngle;
    }

    /**
     * The gg on/off values are 0 or 1 when they come from bundle defaults, but these setters and
     * stored properties accept any int.
     */
    public int getGGAxisEndValues() {
        return ggAxisEndValues;
    }

    public void setGGAxisEndValues(int ggAxisEndValues) {
        this.ggAxisEndValues = ggAxisEndValues;
    }

    public int getGGHidePlotLabels() {
        return ggHidePlotLabels;
    }

    public void setGGHidePlotLabels(int ggHidePlotLabels) {
        this.ggHidePlotLabels = ggHidePlotLabels;
    }

    public int getGGToolTipFuncManip() {
        return ggToolTipFuncManip;
    }

    public void setGGToolTipFuncManip(int ggToolTipFuncManip) {
        this.ggToolTipFuncManip = ggToolTipFuncManip;
    }

    /**
     * Backed by the field ggAutofindPOI, whose spelling differs from the accessor names; the
     * stored property key is "ggAutoFindPOI".
     */
    public int getGGAutoFindPOI() {
        return ggAutofindPOI;
    }

    public void setGGAutoFindPOI(int ggAutofindPOI) {
        this.ggAutofindPOI = ggAutofindPOI;
    }

    public int getGGIntegerAngles() {
        return ggIntegerAngles;
    }

    public void setGGIntegerAngles(int ggIntegerAngles) {
        this.ggIntegerAngles = ggIntegerAngles;
    }

    public int getGGAutoLabeling() {
        return ggAutoLabeling;
    }

    public void setGGAutoLabeling(int ggAutoLabeling) {
        this.ggAutoLabeling = ggAutoLabeling;
    }
}
