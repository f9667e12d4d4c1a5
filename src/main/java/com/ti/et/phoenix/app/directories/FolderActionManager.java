/*
 * Decides at startup whether the bundled Nspire folder content must be laid down again and whether
 * a startup screen is shown. It does this by comparing stored user properties (folder path,
 * first-time flag, version, install timestamp) against the running version and the last-modified
 * time of res/res.zip. It also builds paths under the application home and fills a folder in the
 * application documents folder from an internal resource folder. On Mac the source is a locale
 * subfolder, falling back to the folder itself; elsewhere filtered files are copied or a
 * locale-filtered zip is extracted. Folder names and allowed extensions come from message lookups
 * keyed by a folder key, and verifyFolderFactory fills the shared filesAllowed list before the
 * platform steps read it.
 */
package com.ti.et.phoenix.app.directories;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.files.FilesActionManager;
import com.ti.et.phoenix.utils.AppLaunchUtils;
import com.ti.et.phoenix.utils.FilePathValidator;
import com.ti.et.phoenix.utils.Filename;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.UserPropertyManagement;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FolderActionManager {

    private static final Logger LOG = Logger.getLogger(FolderActionManager.class.getName());

    /**
     * Result of the last isFolderUpdated call, held in a static field so every instance shares it.
     */
    private static boolean replace;

    /**
     * Extension whitelist for copy mode; null until getSpecifyFiles runs, after which it keeps the
     * list of the last folder key across calls.
     */
    private static List<String> filesAllowed = null;

    /**
     * Verify if the current version is newer than the stored version, and verify too if the
     * installation date is newer than the stored installation date.
     * 
     * @return True if the folder should be replaced.
     */
    public boolean isFolderUpdated() {

        // An empty stored path, or a "firstTime" value other than exactly "false", forces
        // replacement in the check below.
        String nspireStoredPath = getUserProperty("nspireFolderPath");
        logConstructorFolder("Stored Nspire Folder Location: ", nspireStoredPath);
        String isFirstTimeLaunched = getUserProperty("firstTime");
        logConstructorFolder("Language changed: ", isFirstTimeLaunched);

        String storedVersion = getUserProperty("version");
        logConstructorFolder("Stored App version: ", storedVersion);
        String currentVersion = Application.getApplicationVersion();
        logConstructorFolder("Current App Version: ", currentVersion);

        logConstructorFolder("Stored installation date: ", getUserProperty("installed"));
        String installationDate;
        // A failure reading the zip timestamp is logged as "0"; this string is only logged, and
        // the decision below uses isDateNewer instead.
        try {
            installationDate = Long.toString(getInstallationDate());
        } catch (Exception e) {
            installationDate = "0";
        }
        logConstructorFolder("Current installation date: ", installationDate);

        replace = true;
        if (nspireStoredPath != null && !nspireStoredPath.equals("")
            && isFirstTimeLaunched != null
            && isFirstTimeLaunched.equals("false")
            && !isVersionGreater(currentVersion, storedVersion)
            && !isDateNewer()) {
            replace = false;
        }

        logConstructorFolder("Replace folder: " + replace, null);
        return replace;
    }

    /**
     * Only the classroom edition without laptop mode can show the screen. There, the version from
     * the message bundle (not Application.getApplicationVersion) is compared with the stored one,
     * and a newer res.zip timestamp also triggers it.
     */
    public boolean shouldDisplayStartup() {
      boolean displayStartup = false;
        if (ProductConfig.isClassroomEdition() && !ProductConfig.isLaptopEnabled()) {
            String currentVersion = MessageUtils.lookupMessage("version");
            LOG.info("Version running for StartupScreen: " + currentVersion);
            String storedVersion = getUserProperty("version");
            LOG.info("Version stored for StartupScreen: " + storedVersion);
            displayStartup = isVersionGreater(currentVersion, storedVersion) || isDateNewer();
            LOG.info("Is version greater to display StartupScreen: " + displayStartup);
            LOG.info("Is release mode to display StartupScreen: " + !Application.isDebug());
        }
        LOG.info("Should display StartupScreen: " + displayStartup);
        return displayStartup;
    }

    /**
     * Joins the two parts with a space, so a null second part is logged as the text "null".
     */
    public static void logConstructorFolder(String msg1, String msg2) {
        LOG.info(msg1 + " " + msg2);
    }

    /**
     * Gets the property value from userProperties by testKey
     * 
     * @param testKey
     *            The key to retrieve the correct value
     * @return String representing the value of testKey
     */
    private String getUserProperty(String testKey) {
        return UserPropertyManagement.getUserProperty(testKey);
    }

    /**
     * @return Either File.lastModifiedDate if the file exists or 0
     */
    public static long getInstallationDate() {
        // Stays 0 when res.zip is missing, which makes isDateNewer false unless the stored value
        // is negative.
        long date = 0;
        File resZip = new File(new File(AppLaunchUtils.getAppHome(), "res"), "res.zip");
        if (resZip.exists()) {
            date = resZip.lastModified();
        }
        return date;
    }

    /**
     * Method to determine if the currentVersion is greater than the storedVersion
     * 
     * @param currentVersion
     *            The running version
     * @param storedVersion
     *            The version stored in userproperties
     * @return True if currentVersion is greater than storedVersion
     */
    public boolean isVersionGreater(String currentVersion, String storedVersion) {
        boolean isGreater = false;
        try {
            if (currentVersion == null || storedVersion == null || !currentVersion.equals(storedVersion)) {
                if (currentVersion != null) {
                    if (!Application.isDebug()) {
                        String[] versionNumbers = currentVersion.split("\\.");
                        String[] storedVersionNumbers = null;
                        // A current version with any other part count skips the comparison and
                        // stays false.
                        if (versionNumbers.length == 4) {
                            if (storedVersion != null) {
                                storedVersionNumbers = storedVersion.split("\\.");
                                if (storedVersionNumbers.length == 4) {
                                    if (Integer.parseInt(versionNumbers[0]) == Integer
                                            .parseInt(storedVersionNumbers[0])) {
                                        if (Integer.parseInt(versionNumbers[1]) == Integer
                                                .parseInt(storedVersionNumbers[1])) {
                                            if (Integer.parseInt(versionNumbers[2]) == Integer
                                                    .parseInt(storedVersionNumbers[2])) {
                                                if (Integer.parseInt(versionNumbers[3]) > Integer
                                                        .parseInt(storedVersionNumbers[3])) {
                                                    isGreater = true;
                                                }
                                            } else if (Integer.parseInt(versionNumbers[2]) > Integer
                                                    .parseInt(storedVersionNumbers[2])) {
                                                isGreater = true;
                                            }
                                        } else if (Integer.parseInt(versionNumbers[1]) > Integer
                                                .parseInt(storedVersionNumbers[1])) {
                                            isGreater = true;
                                        }
                                    } else {
                                        if (Integer.parseInt(versionNumbers[0]) > Integer
                                                .parseInt(storedVersionNumbers[0])) {
                                            isGreater = true;
                                        }
                                    }
                                } else {
                                    // A stored version in another format counts as older.
                                    isGreater = true;
                                }
                            } else {
                                // A missing stored version counts as older, so a four-part current
                                // version wins.
                                isGreater = true;
                            }
                        }

                    }
                }
            } else {
                logConstructorFolder("Greater version: " + isGreater, null);
            }
        } catch (Exception e) {
            isGreater = false;
            logConstructorFolder("Unable to compare versions.", "Setting greater version to false");
        }
        logConstructorFolder("Greater version: " + isGreater, null);

        return isGreater;
    }

    /**
     * @return True if the installation date is newer than the stored installation date.
     */
    public boolean isDateNewer() {
        // If "installed" is missing or not a number, the stored value stays 0, so any existing
        // res.zip counts as newer; for example, stored 1000 and zip time 2000 gives true.
        long installationDate = 0;
        long installedDate = 0;

        try {
            installedDate = Long.parseLong(UserPropertyManagement.getUserProperty("installed"));
        } catch (Exception e) {
            logConstructorFolder("Unable get installedDate property", null);
        }
        try {
            // In debug mode both values are equal, so the result is always false.
            if (Application.isDebug()) {
                installationDate = installedDate;
            } else {
                installationDate = getInstallationDate();
            }
        } catch (Exception e) {
            logConstructorFolder("Unable to get if app is on debug", null);
        }

        return installationDate > installedDate;
    }

    /**
     * A method to check if the folder exist if true then nspire folder has already existed on the machine.
     * 
     * @param userDocumentsfolder
     *            The documents folder
     * @param nspireName
     *            The name of Nspire
     * @return True if the folder exist false otherwise
     */
    public static boolean isFolderPresent(String userDocumentsfolder, String nspireName) {
        // Concatenates the relocate folder name directly onto the documents path, so that path
        // must end with a separator.
        return new File(userDocumentsfolder + FolderActionManager.getFolderName(nspireName, true)).exists();
    }

    /**
     * Only "en_US" and "en-US" are shortened to "en". Other values are returned unchanged and used
     * as the Mac locale subfolder name and the top-level zip entry name in unzipExamplesFile.
     */
    public static String getLocale() {
        String language = UserPropertyManagement.getLocale();

        if ("en_US".equals(language) || "en-US".equals(language)) {
            language = "en";
        }

        return language;
    }

    /**
     * The target folder is created only when the internal source folder exists; otherwise a
     * warning is logged and nothing is copied. pathInner is prefixed directly, so it must end with
     * a separator.
     */
    public static void verifyFolderFactory(String folderKey, boolean copy, String pathInner) {
        String folderName = getFolderName(folderKey);
        String internalName = FolderActionManager.getInternalName(folderKey);
        File internalFolder = new File(pathInner + internalName);
        File finalFolder = null;
        if (internalFolder.exists()) {
            finalFolder = FolderActionManager.temporalFolder(folderName);
            FolderActionManager.createFolder(finalFolder);
        }
        // Must run before the platform steps, because they read filesAllowed in copy mode.
        if (copy) {
            getSpecifyFiles(folderKey);
        }
        if (finalFolder == null) {
            LOG.log(Level.WARNING, "The folder \"" + folderKey + "\" couldn't be created in the \"" + internalFolder
                    + "\" path.");
        } else {
            verifyMac(finalFolder, copy, internalFolder);
            verifyWindows(copy, internalFolder, finalFolder, internalName);
        }
    }

    /**
     * Uses res/documents under the application home as the source root.
     */
    public static void verifyFolderFactory(String folderKey, boolean copy) {

        verifyFolderFactory(folderKey, copy, getDocumentsFolderPath());
    }

    /**
     * Gets the name of some folders created to save some files.
     * 
     * @param name
     *            The nspireName.
     * @param newFolder
     *            true If it's for retrieves the new folder name
     * @return The name.
     */
    public static String getFolderName(String name, boolean newFolder) {
        // Reads message key "app.<name>.relocate.folder" for the new folder and
        // "app.<name>.folder" for the internal one.
        String folderName;
        if (newFolder) {
            folderName = MessageUtils.lookupMessage("app." + name + ".relocate.folder");
        } else {
            folderName = MessageUtils.lookupMessage("app." + name + ".folder");
        }
        return folderName;
    }

    public static String getDocumentsFolderPath() {
        // "res" is appended to the application home string with no separator added before it.
        return AppLaunchUtils.getAppHome() + "res" + File.separatorChar + "documents" + File.separatorChar;
    }

    public static String getResFolderPath() {
        return AppLaunchUtils.getAppHome() + "res" + File.separatorChar;
    }

    /**
     * Mac resolves to the res folder; other platforms use the application home itself.
     */
    public static String getTINspireUpdatesFolderPath() {
        String updatesPath = null;
        if (PlatformManagement.isMac()) {
            updatesPath = FolderActionManager.getResFolderPath();
        } else {
            updatesPath = AppLaunchUtils.getAppHome();
        }
        return updatesPath;
    }

    /**
     * Returns false in every case, since exit is never changed. In copy mode only files matching
     * filesAllowed are copied; otherwise every entry is copied. A missing source copies nothing.
     */
    public static boolean checkLocation(File currentLocale, File finalFolder, boolean copy) throws IOException {
        boolean exit = false;
        if (currentLocale.exists()) {
            if (copy) {
                FilesActionManager.copyFilesWithExtension(currentLocale, finalFolder, filesAllowed);
            } else {
                FilesActionManager.copyFilesWithExtension(currentLocale, finalFolder, null);
            }

        }
        return exit;
    }

    public static List<String> getFilesWithExtension(String folderName) {
        // Splits on commas without trimming, so "tns,tnsp" gives ["tns","tnsp"]; the dot is added
        // by the filter in FilesActionManager.
        return Arrays.asList(MessageUtils.lookupMessage("app." + folderName + ".extensions").split(","));
    }

    /**
     * mkdir creates only the last path level and its result is ignored, so callers check exists
     * afterwards.
     */
    public static void createFolder(File file) {
        if (!file.exists()) {
            file.mkdir();
        }
    }

    /**
     * Valid only when the path length check passes and the folder exists, is writable and is
     * readable.
     */
    public static boolean isFolderValid(String path) {
        File file = new File(path);

        boolean valid = true;
        FilePathValidator validator = new FilePathValidator(file);
        if (file == null || !validator.isPathLengthValid() || !file.exists()
            || !Filename.isFolderWritable(file) || !file.canRead()) valid = false;
        return valid;
    }

    /**
     * True only when the platform returns a path and that folder exists after the creation
     * attempt.
     */
    public static boolean validateApplicationsFolder() {
        boolean result = false;
        String path = PlatformManagement.getApplicationDocumentsFolder();
        File folder = null;
        if (path != null) {
            folder = new File(path);
            createFolder(folder);
        }
        if (folder != null && folder.exists()) {
            result = true;
        }
        return result;
    }

    public static String getFolderName(String name) {
        String folderName = FolderActionManager.getFolderName(name, true);
        // A lookup result of "###" becomes "", so temporalFolder then points at the application
        // documents folder itself.
        if ("###".equals(folderName)) {
            folderName = "";
        }
        return folderName;
    }

    /**
     * Uses the non-relocate message key, naming the folder inside the resources.
     */
    public static String getInternalName(String folderName) {
        return FolderActionManager.getFolderName(folderName, false);
    }

    public static File temporalFolder(String folderName) {
        return new File(PlatformManagement.getApplicationDocumentsFolder() + File.separator + folderName);
    }

    /**
     * Overwrites the shared list that later copy calls read.
     */
    private static void getSpecifyFiles(String folderName) {
        filesAllowed = FolderActionManager.getFilesWithExtension(folderName);
        LOG.log(Level.FINEST, "Extension files to be copied: " + filesAllowed.toString());
    }

    /**
     * First tries <internal>/<locale>. Only when that subfolder is absent does it copy from the
     * internal folder itself; IOExceptions are logged at FINE and not rethrown.
     */
    private static void verifyMac(File finalFolder, boolean copy, File internalFolder) {
        if (PlatformManagement.isMac()) {
            File currentLocale = new File(internalFolder.getAbsolutePath() + File.separator
                                          + FolderActionManager.getLocale());
            try {
                FolderActionManager.checkLocation(currentLocale, finalFolder, copy);
            } catch (IOException e2) {
                LOG.log(Level.FINE, e2.getMessage(), e2);
            }
            if (!currentLocale.exists()) {
                File english = new File(internalFolder.getAbsolutePath() + File.separator);
                try {
                    FolderActionManager.checkLocation(english, finalFolder, copy);
                } catch (IOException e1) {
                    LOG.log(Level.FINE, e1.getMessage(), e1);
                }
            }
        }
    }

    /**
     * Copy mode copies filtered files directly. Otherwise, if <internal>/<internalName>.zip
     * exists, the locale entries are extracted and marked read-only; if not, every entry is
     * copied.
     */
    private static void verifyWindows(boolean copy, File internalFolder, File finalFolder, String internalFolderName) {
        if (!PlatformManagement.isMac()) {
            if (copy) {
                try {
                    FilesActionManager.copyFilesWithExtension(internalFolder, finalFolder, filesAllowed);
                } catch (IOException e) {

                    LOG.log(Level.FINE, e.getMessage(), e);
                }

            } else {

                String zipFile = internalFolder.getAbsolutePath() + File.separator + internalFolderName + ".zip";
                if (new File(zipFile).exists()) {

                    FilesActionManager.unzipExamplesFile(zipFile, finalFolder.getAbsolutePath());
                    FilesActionManager.setReadOnlyFiles(finalFolder);
                } else {
                    try {
                        // writeFile rejects directories, so the first subdirectory listed ends
                        // this copy with an IOException that is logged here.
                        FilesActionManager.copyFilesWithExtension(internalFolder, finalFolder, null);
                    } catch (IOException e) {

                        LOG.log(Level.FINE, e.getMessage(), e);
                    }
                }
            }
        }
    }

}
