/*
 * Holds the fixed product ids and app id strings as static getters that return literals.
 * ProductConfig calls every getter with CX in its name, picking one according to the edition, CAS
 * and laptop mode.
 */
package com.ti.et.phoenix.app;

/** Wrappers exposing the SDA product and app id constants.
 *
 */
public class SDAConstantsWrapper {

    public static int getProdIDCXNONCAS () {
        return 53;
    };
    public static int getProdIDCXCAS () {
        return 54;
    };
    public static int getProdIDCXTE () {
        return 55;
    };
    public static int getProdIDCXCASTE () {
        return 56;
    };
    public static int getProdIDCXNAVTS () {
        return 57;
    };
    /**
     * Returns the same value as getProdIDNavigatorL, so the numeric id alone does not tell these
     * two apart.
     */
    public static int getProdIDCXNNCNavigator () {
        return 48;
    };

    /**
     * This group repeats the edition split with its own values. Only its laptop navigator id is
     * the same as one in the CX group above.
     */
    public static int getProdIDNavigatorL () {
        return 48;
    };
    public static int getProdIDNavigatorHH () {
        return 37;
    };
    public static int getProdIDTECAS () {
        return 36;
    };
    public static int getProdIDTE () {
        return 35;
    };
    public static int getProdIDCAS () {
        return 34;
    };
    public static int getProdIDNONCAS () {
        return 33;
    };


    /**
     * getAppID returns these strings directly, so any change here changes what ProductConfig
     * reports.
     */
    public static String getAppIDCXNONCAS () {
        return "cxnonCAS";
    };
    public static String getAppIDCXCAS () {
        return "cxCAS";
    };
    public static String getAppIDCXTE () {
        return "cxTE";
    };
    public static String getAppIDCXTECAS () {
        return "cxTECAS";
    };
    public static String getAppIDCXNavigator () {
        return "cxNavigator";
    };
    public static String getAppIDCXCASNavigator () {
        return "cxcasNavigator";
    };
    public static String getAppIDCXNNCNavigator () {
        return "cxnncNavigator";
    };
    public static String getAppIDCXCASNNCNavigator () {
        return "cxcasnncNavigator";
    };

    public static String getAppIDNavigatorL () {
        return "NavigatorL";
    };
    public static String getAppIDNavigatorHH () {
        // Returns "Navigator", which does not include the HH of the method name.
        return "Navigator";
    };
    public static String getAppIDTECAS () {
        return "TECAS";
    };
    public static String getAppIDTE () {
        return "TE";
    };
    public static String getAppIDCAS () {
        return "CAS";
    };
    public static String getAppIDNONCAS () {
        return "nonCAS";
    };

}
