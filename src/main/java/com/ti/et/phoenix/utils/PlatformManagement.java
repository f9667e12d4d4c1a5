package com.ti.et.phoenix.utils;

import com.ti.et.phoenix.app.ProductConfig;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;

/**
 * PlatformManagement class symbolizes everything platform-related
 */
public class PlatformManagement {
	private static final Logger LOG = Logger.getLogger(PlatformManagement.class
			.getName());

	// Mac folder type codes
	private static final int KSMACFOLDERCODEUSERPREFERENCES = getIntFromMacOsType("pref");
	private static final int KSMACFOLDERCODEDOCUMENTS = getIntFromMacOsType("docs");
	private static final int KSMACFOLDERCODEAPPLICATIONSUPPORT = getIntFromMacOsType("asup");
	private static final int KSMACFOLDERCODEAPPLICATION = getIntFromMacOsType("apps");

	/**
	 * Holds the reflective handle to findFolder; it stays null off Mac or when the lookup fails,
	 * and macFindFolder then refuses to run.
	 */
	private static final Method MACFINDFOLDER;
	private static final int KSMACFOLDERCODEDESKTOP = getIntFromMacOsType("desk");
	private static final short KSMACDOMAINUSER;
	private static final short KSMACDOMAINLOCAL;

	/**
	 * KSHOMEFOLDERPATH contains the user's home folder path
	 */
	private static final String KSHOMEFOLDERPATH = System
			.getProperty("user.home");

	/**
	 * KSMACPLATFORM contains the platform to be used at "Macintosh" or not
	 */
	public static final boolean KSMACPLATFORM = isMac();

	/**
	 * SPREFSFOLDER contains the path of the preferences folder IN FILE FORMAT
	 */
	public static final String SPREFSFOLDER;

	private static String mApplicationParentFolder;
	private static String mApplicationDocumentsFolder;

	private static String tiPlayerUrlEnvVar;
	private static String tiCreateIframeJavaScriptUrl;
	private static String tiPlayerUrl;
	private static String tiPlayerAppUrl;

	private static final String COMMON_FILES_DIR_PROPERTY = "commonFilesDir";
	private static final String COMMON_FILES_DEFAULT = "\\Program Files\\Common Files";

	// Mac OS folder domains
	public static final short KSYSTEMDOMAIN = -32766;
	public static final short KLOCALDOMAIN = -32765;
	public static final short KNETWORKDOMAIN = -32764;
	public static final short KUSERDOMAIN = -32763;
	public static final short KCLASSICDOMAIN = -32762;

	/**
	 * Loads the Mac specific stuff only if we're on a mac
	 */
	static {

		// Locals collect the reflective results so that each static final field is assigned
		// exactly once, even when the lookup throws part way through.
		Method macFindFolder = null;
		short macDomainUser = 0;
		short macDomainLocal = 0;
		if (isMac()) {

			Class<?> macFileManager;

			try {

				// Loaded reflectively so the class still loads on platforms where this class is
				// absent; any failure is logged and the fields keep their defaults of null and 0.
				macFileManager = Class.forName("com.apple.eio.FileManager");

				macDomainUser = macFileManager.getField("kUserDomain")
						.getShort(null);
				macDomainLocal = macFileManager.getField("kLocalDomain")
						.getShort(null);

				macFindFolder = macFileManager.getMethod("findFolder",
						new Class[] { Short.TYPE, Integer.TYPE, Boolean.TYPE });

			} catch (Exception e) {
				LOG.log(Level.SEVERE, e.getMessage(), e);
			}
		}
		MACFINDFOLDER = macFindFolder;
		KSMACDOMAINUSER = macDomainUser;
		KSMACDOMAINLOCAL = macDomainLocal;
		// Static field initializers and this block run in source order, so MACFINDFOLDER and
		// KSMACDOMAINUSER must be assigned before the preferences folder is resolved;
		// getPreferencesFolderOnce calls macFindFolder, which throws if MACFINDFOLDER is still
		// null.
		SPREFSFOLDER = getPreferencesFolderOnce();
		mApplicationParentFolder = getDocumentsFolder();
	}

	/**
	 * Resolves a folder through the Mac file manager. Throws IllegalStateException off Mac or when
	 * the reflective lookup failed, and FileNotFoundException when the folder cannot be found;
	 * other failures yield null.
	 */
	private static String macFindFolder(short whichdomain, int whichfolder,
			boolean createfolder) throws FileNotFoundException {

		String output = null;

		if (!isMac()) {
			throw new IllegalStateException(
					"Cannot call mac function except on mac!");
		}

		if (MACFINDFOLDER == null) {

			throw new IllegalStateException(
					"macFileManager not initialized properly");
		}

		try {
			// A static method is invoked, so the target is null; arguments are boxed to match the
			// (short, int, boolean) signature looked up in the static block.
			output = (String) MACFINDFOLDER.invoke(null, new Object[] {
					Short.valueOf(whichdomain), Integer.valueOf(whichfolder),
					Boolean.valueOf(createfolder) });
		} catch (IllegalArgumentException e) {
			LOG.log(Level.SEVERE, e.getMessage(), e);

		} catch (IllegalAccessException e) {
			LOG.log(Level.SEVERE, e.getMessage(), e);
		} catch (InvocationTargetException e) {
			// The reflective wrapper is unwrapped only for FileNotFoundException so callers can
			// fall back to a home-relative path; every other failure is logged and null is
			// returned.
			if (e.getCause() instanceof FileNotFoundException)
				throw ((FileNotFoundException) e.getCause());
			LOG.log(Level.SEVERE, e.getMessage(), e);
		}

		return output;

	}

	/**
	 * Returns true if the operating system is Macintosh;
	 * 
	 * @return boolean true if macintosh false else
	 */
	public static boolean isMac() {
		String osName = null;
		boolean result = false;
		try {
			osName = System.getProperty("os.name");
			if (osName.startsWith("Mac OS")) {
				result = true;
			}
		} catch (Exception e) {
			LOG.log(Level.SEVERE, "Error determining OS", e);
		}
		return result;
	}

	/**
	 * @return True if running on 32bit architecture false if 64 bit
	 */
	public static boolean isRunningOn32bit() {
		String arch = System.getProperty("sun.arch.data.model",
				System.getProperty("os.arch", "32"));

		// sun.arch.data.model reports "32" or "64"; when it is absent, os.arch such as "amd64" or
		// "x86_64" is checked for "64" instead, and anything else counts as 32-bit.
		if (arch != null && !"".equals(arch) && arch.contains("64")) {
			return false;
		}

		return true;
	}

	/**
	 * get the tiPlayer URL.
	 * 
	 * @return the tiPlayer URL
	 */
	public static String getTiPlayerUrl() {
		String playerEnvVar = getTiPlayerUrlEnvVar();
		// The URL is resolved once and cached; an empty result is looked up again on the next
		// call. A changed environment value has no effect after the first success because the
		// variable itself is cached.
		if (tiPlayerUrl == null || "".equals(tiPlayerUrl)) {
			// Only "localhost", "dev" and "preprod", case-insensitive, select a variant key; any
			// other value, including empty, uses the default key.
			if ("localhost".equalsIgnoreCase(playerEnvVar)) {
				tiPlayerUrl = MessageUtils
						.lookupMessage("player.URL.localhost");
			} else if ("dev".equalsIgnoreCase(playerEnvVar)) {
				tiPlayerUrl = MessageUtils.lookupMessage("player.URL.dev");
			} else if ("preprod".equalsIgnoreCase(playerEnvVar)) {
				tiPlayerUrl = MessageUtils.lookupMessage("player.URL.preprod");
			} else {
				tiPlayerUrl = MessageUtils.lookupMessage("player.URL");
			}
		}
		return tiPlayerUrl;
	}

	/**
	 * get the tiPlayer APP URL.
	 * 
	 * @return the tiPlayer App URL Front end
	 */
	public static String getTiPlayerAppUrl() {
		String playerEnvVar = getTiPlayerUrlEnvVar();
		if (tiPlayerAppUrl == null || "".equals(tiPlayerAppUrl)) {
			if ("localhost".equalsIgnoreCase(playerEnvVar)) {
				tiPlayerAppUrl = MessageUtils
						.lookupMessage("player.app.URL.localhost");
			} else if ("dev".equalsIgnoreCase(playerEnvVar)) {
				tiPlayerAppUrl = MessageUtils.lookupMessage("player.app.URL.dev");
			} else if ("preprod".equalsIgnoreCase(playerEnvVar)) {
				tiPlayerAppUrl = MessageUtils
						.lookupMessage("player.app.URL.preprod");
			} else {
				tiPlayerAppUrl = MessageUtils.lookupMessage("player.app.URL");
			}
		}
		return tiPlayerAppUrl;
	}

	/**
	 * get the tiCreateIframeJavaScriptUrl.
	 * 
	 * @return the tiCreateIFrameJavaScriptURL
	 */
	public static String getTiCreateIframeJavaScriptUrl() {
		String playerEnvVar = getTiPlayerUrlEnvVar();
		if (tiCreateIframeJavaScriptUrl == null
				|| "".equals(tiCreateIframeJavaScriptUrl)) {
			if ("localhost".equalsIgnoreCase(playerEnvVar)) {
				tiCreateIframeJavaScriptUrl = MessageUtils
						.lookupMessage("player.js.URL.localhost");
			} else if ("dev".equalsIgnoreCase(playerEnvVar)) {
				tiCreateIframeJavaScriptUrl = MessageUtils
						.lookupMessage("player.js.URL.dev");
			} else if ("preprod".equalsIgnoreCase(playerEnvVar)) {
				tiCreateIframeJavaScriptUrl = MessageUtils
						.lookupMessage("player.js.URL.preprod");
			} else {
				tiCreateIframeJavaScriptUrl = MessageUtils
						.lookupMessage("player.js.URL");
			}
		}
		return tiCreateIframeJavaScriptUrl;
	}

	/**
	 * @return Tries to read environment variable of TI_Player_Url
	 */
	public static String getTiPlayerUrlEnvVar() {
		// Read once and cached; a missing variable is stored as the empty string so the lookup is
		// not repeated and callers never see null.
		if (tiPlayerUrlEnvVar == null) {
			tiPlayerUrlEnvVar = System.getenv("TI_Player_Url");
			if (tiPlayerUrlEnvVar == null) {
				tiPlayerUrlEnvVar = "";
			}
		}
		return tiPlayerUrlEnvVar;
	}

	/**
	 * @return Returns true if the current operating system is Mac OS X Snow
	 *         Leopard or newer
	 */
	public static boolean isMacOSXSnowLeopardOrBetter() {

		if (!System.getProperty("os.name").startsWith("Mac OS X")) {
			return false;
		}

		// For "10.6.8" the parts are "10", "6", "8"; only the second part is compared, so 10.5
		// gives false and 10.6 or later gives true.
		String[] splitVersion = System.getProperty("os.version").split("\\.");
		// A major version other than 10 returns false here.
		if (!splitVersion[0].equals("10")) {
			return false;
		}

		if (splitVersion.length < 2) {
			return false;
		}

		// version "10" ignored in next couple lines
		try {
			if (Integer.parseInt(splitVersion[1]) < 6) {
				return false;
			}
		} catch (NumberFormatException nfe) {
			if (LOG.isLoggable(Level.WARNING)) {
				LOG.warning("isMacOSXSnowLeopardOrBetter threw a NumberFormatException when parsing "
						+ splitVersion[1]);
			}
			return false;
		}

		return true;
	}

	/**
	 * Returns true if the operating system is Windows
	 * 
	 * @return boolean true if Windows false else
	 */
	public static boolean isWindows() {
		String osName = null;
		boolean result = false;
		try {
			osName = System.getProperty("os.name");
			if (osName.startsWith("Windows")) {
				result = true;
			}
		} catch (Exception e) {
			LOG.log(Level.SEVERE, "Error determining OS", e);
		}
		return result;
	}

	/**
	 * Returns true if the operating system is Windows Vista
	 * 
	 * @return boolean true if Vista false else
	 */
	public static boolean isVista() {
		String osName = null;
		boolean result = false;
		try {
			osName = System.getProperty("os.name");
			if (osName.startsWith("Windows Vista")) {
				result = true;
			}
		} catch (Exception e) {
			LOG.log(Level.WARNING, "isVista threw an exception", e);
		}
		return result;
	}

	/**
	 * Returns true if the operating system is Windows XP
	 * 
	 * @return boolean true if XP false else
	 */
	public static boolean isXP() {
		String osName = System.getProperty("os.name");
		return osName != null && osName.startsWith("Windows XP");
	}

	/**
	 * Corrects the os.name and os.version system properties when Windows 10
	 * reports itself as Windows 8. It only changes them if running Windows 10.
	 */
	public void fixOSNameAndVersionIfNecessary() {

		if (isWindows()) {

			// Fix glitch that shows 8 if you are on Windows 10
			String osNm = System.getProperty("os.name");
			String osVer = System.getProperty("os.version");

			// The signatures for Windows 8
			if (osNm.startsWith("Windows 8") || osVer.startsWith("6.2")
					|| osVer.startsWith("6.3")) {
				try {
					Process proc = Runtime.getRuntime().exec("cmd ver");
					InputStream inputStream = proc.getInputStream();
					String verString = new BufferedReader(
							new InputStreamReader(inputStream)).readLine();

					if (verString != null) {
						// Only the first output line is read. The version is taken between the
						// first space after "[" and the following "]"; for a line such as "...
						// [Version 10.0.10240]" this yields "10.0.10240".
						int openBracketIdx = verString.indexOf("[");
						if (openBracketIdx != -1) {
							int spaceIdx = verString
									.indexOf(" ", openBracketIdx);

							if (spaceIdx != -1) {
								int closeBracketIdx = verString.indexOf("]",
										spaceIdx);

								if (closeBracketIdx != -1) {
									String version = verString.substring(
											spaceIdx + 1, closeBracketIdx);

									// The signature is a version that starts
									// with 10
									if (version.startsWith("10")) {
										// Changes the JVM-wide system properties, so every later
										// os.name or os.version read in this process sees Windows
										// 10.
										System.setProperty("os.version",
												version);
										System.setProperty("os.name",
												"Windows 10");
									}
								}
							}
						}
					}
				} catch (IOException e) {
					LOG.log(Level.INFO,
							"CONFIG",
							"Unable to determine Windows 8 vs. Windows 10 due to problem executing cmd ver");
				}

			}
		}
	}

	public static void main(String[] args) {
	}

	/**
	 * returns the preferences folder determined at class load
	 * 
	 * @return String return the preferences folder
	 */
	public static String getPreferencesFolder() {
		return SPREFSFOLDER;
	}

	/**
	 * Retrieves the preferences folder once, for all.
	 * 
	 * @return return the preferences String folder
	 */
	private static String getPreferencesFolderOnce() {

		String pref = null;

		if (KSMACPLATFORM) {
			try {
				pref = macFindFolder(KSMACDOMAINUSER,
						KSMACFOLDERCODEUSERPREFERENCES, true);
			} catch (FileNotFoundException e) {
				LOG.log(Level.SEVERE, e.getMessage(), e);

				// Fallback when the Mac lookup reports the folder as not found.
				pref = (KSHOMEFOLDERPATH + "/Library/Preferences");
			}

		} else {

			// On non-Mac the user.appdata.path property takes precedence over the home-relative
			// default.
			pref = System.getProperty("user.appdata.path");
			if (null == pref) {
				pref = KSHOMEFOLDERPATH + File.separator + "Application Data";
			}
		}
		return pref;
	}

	/**
	 * Gets our app preferences folder
	 * 
	 * @return the pref folder
	 */
	private static String getAppPrefsFolder() {
		return ProductConfig.getAppPrefsFolder();
	}

	/**
	 * Gets preferences folder for this application
	 * 
	 * @return the preferences folder with a slash at the end
	 */
	public static String getApplicationPreferencesFolder() {
		// Example: with a preferences folder "C:\Users\x\AppData" and app folder "App", this gives
		// "C:\Users\x\AppData\Texas Instruments\App\" on Windows.
		return getPreferencesFolder() + File.separatorChar
				+ "Texas Instruments" + File.separatorChar
				+ getAppPrefsFolder() + File.separatorChar;
	}

	/**
	 * get documents folder
	 * 
	 * @return return the documents folder
	 */
	public static String getDocumentsFolder() {
		String docs = "";

		if (KSMACPLATFORM) {
			try {
				docs = macFindFolder(KSMACDOMAINUSER,
						KSMACFOLDERCODEDOCUMENTS, true);
			} catch (FileNotFoundException e) {
				LOG.log(Level.SEVERE, e.getMessage(), e);

				docs = (KSHOMEFOLDERPATH + "/Documents");
			}
		} else {
			docs = FileSystemView
					.getFileSystemView().getDefaultDirectory()
					.getAbsolutePath();
		}
		return docs;
	}

	/**
	 * get program files folder
	 * 
	 * @return return the program files folder
	 */
	public static String getProgramFilesFolder() {
		String pro = "";

		if (KSMACPLATFORM) {

			try {
				pro = macFindFolder(KLOCALDOMAIN,
						KSMACFOLDERCODEAPPLICATION, true);
			} catch (FileNotFoundException e) {
				LOG.log(Level.SEVERE, e.getMessage(), e);

				pro = (KSHOMEFOLDERPATH + "/Applications");
			}
		} else {

			pro = System.getenv("ProgramFiles");
			if (null == pro) {
				pro = "C:\\Program Files";
			}
		}
		return pro;
	}

	/**
	 * get desktop Folder
	 * 
	 * @return return the desktop Folder
	 */
	public static String getDesktopFolder() {
		String openingFolder = "";
		if (KSMACPLATFORM) {

			try {
				openingFolder = macFindFolder(KUSERDOMAIN,
						KSMACFOLDERCODEDESKTOP, true);
			} catch (FileNotFoundException e) {
				LOG.log(Level.SEVERE, e.getMessage(), e);
				openingFolder = (KSHOMEFOLDERPATH + "/Desktop");
			}
		} else {
			try {
				// The first file-system root is used on non-Mac; if that throws or yields an empty
				// path, the home folder plus "/Desktop" is used.
				openingFolder = FileSystemView
						.getFileSystemView().getRoots()[0].getAbsolutePath();
			} catch (Exception e) {
				LOG.log(Level.WARNING, "getDesktopFolder threw an exception", e);
			}

			if (openingFolder.length() < 1 || "".equals(openingFolder)) {
				openingFolder = System.getProperty("user.home") + "/Desktop";
			}
		}

		return openingFolder;

	}

	/**
	 * query Path from registry
	 * 
	 * @param key
	 *            value name under the Explorer shell folders key
	 */
	private static String queryPathFromRegistry(String key) {
		String folder = null;

		try {
			String keyPath = "HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders";
			String command = "reg query "
					+ '"'
					+ keyPath
					+ '"'
					+ " /v "
					+ '"'
					+ key
					+ '"';

			Runtime r = Runtime.getRuntime();
			Process p = r.exec(command);

			InputStream inputStream = p.getInputStream();

			StringWriter stringWriter = new StringWriter();

			// Output is read one byte at a time until end of stream and each byte becomes one
			// character, so only single-byte text survives intact.
			int input = inputStream.read();

			while (input != -1) {
				stringWriter.write(input);
				input = inputStream.read();
			}

			folder = stringWriter.toString();

			// trim
			String regSz = "REG_SZ";
			// The value follows the "REG_SZ" type marker in the reg output; without the marker
			// null is returned, which callers treat as "use the documents folder".
			int index = folder.indexOf(regSz);
			if (index == -1) {
				return null;
			} else {
				folder = folder.substring(index + regSz.length()).trim();
			}
		} catch (Exception e) {
			LOG.log(Level.SEVERE, "queryPathFromRegistry threw an exception", e);
			folder = null;
		}

		return folder;
	}

	/**
	 * get image folder
	 * 
	 * @return return the image folder
	 */
	public static String getImagesFolder() {

		String imageDirectory = null;

		if (isMac()) {
			imageDirectory = (KSHOMEFOLDERPATH + "/Pictures");

		} else { // windows

			imageDirectory = queryPathFromRegistry("My Pictures");

			// if no luck, defer to this location
			if (imageDirectory == null) {
				imageDirectory = getDocumentsFolder();
			}
		}
		return imageDirectory;
	}

	/**
	 * get the folder path containing all pre-loaded images
	 * 
	 * @return The default pre-loaded images folder path
	 */
	public static String getPreLoadedImagesFolder() {
		return getApplicationDocumentsFolder()
				+ MessageUtils.lookupMessage("app.images.relocate.folder");
	}

	/**
	 * get videos folder
	 * 
	 * @return return the videos folder
	 */
	public static String getVideosFolder() {
		String videoDirectory = null;

		if (isMac()) {
			videoDirectory = KSHOMEFOLDERPATH + "/Movies";

		} else { // windows

			videoDirectory = queryPathFromRegistry("My Video");

			// if no luck, defer to this location
			if (videoDirectory == null) {
				videoDirectory = getDocumentsFolder();
			}
		}
		return videoDirectory;
	}

	/**
	 * gets the base folder path where the application documents are stored.
	 * 
	 * @return the application documents folder with a separator at the end
	 */
	public static String getApplicationDocumentsFolder() {
		// Null until setApplicationsDocumentsFolder is called, in which case the result starts
		// with "null".
		return mApplicationDocumentsFolder + File.separatorChar;
	}

	/**
	 * Returns the stacks folder within the Application's Document folder,
	 * creating it if needed.
	 * 
	 * @return The given Application's stacks folder path.
	 */
	public static String getApplicationDocumentsStacksFolder() {

		final String path = getApplicationDocumentsFolder()
				+ MessageUtils.lookupMessage("Prompt.StacksDir")
				+ File.separatorChar;

		final File stacksFolder = new File(path);
		// mkdirs failure is not checked; the path is returned whether or not the folder exists.
		if (!stacksFolder.exists()) {
			stacksFolder.mkdirs();
		}

		return path;
	}

	public static void setApplicationsDocumentsFolder(final String appDocsFolder) {
		PlatformManagement.mApplicationDocumentsFolder = appDocsFolder;
	}

	/**
	 * get the custom application widgets folder
	 * 
	 * @return return the custom application widgets folder
	 */
	public static String getApplicationMyWidgetsFolder() {
		return getApplicationDocumentsFolder()
				+ MessageUtils.lookupMessage("app.myWidgets.folder");
	}

	/**
	 * get the custom application Program Library folder
	 * 
	 * @return return the custom application Program Library folder
	 */
	public static String getApplicationProgramLibraryFolder() {
		return getApplicationDocumentsFolder()
				+ MessageUtils.lookupMessage("app.programLibrary.folder");
	}

	/**
	 * get the custom application screen captures folder
	 * 
	 * @return return the custom application screen captures folder
	 */
	public static String getApplicationDocumentsScreenCapturesFolder() {

		final String screenCapturesDocumentFolder = getApplicationDocumentsFolder()
				+ MessageUtils
						.lookupMessage("Prompt.StartScreenCaptureDir")
				+ File.separatorChar;

		final File desitnationDir = new File(screenCapturesDocumentFolder);
		if (!desitnationDir.exists()) {
			desitnationDir.mkdirs();
		}

		return screenCapturesDocumentFolder;
	}

	/**
	 * get application support folder
	 * 
	 * @return return the application support folder
	 */
	public static String getAppSupportFolder() {
		String appSupport = "";

		if (KSMACPLATFORM) {

			try {
				appSupport = macFindFolder(KSMACDOMAINUSER,
						KSMACFOLDERCODEAPPLICATIONSUPPORT, true);
			} catch (FileNotFoundException e) {
				LOG.log(Level.SEVERE, e.getMessage(), e);

				appSupport = (KSHOMEFOLDERPATH + "/Library/Application Support");
			}

		} else {

			appSupport = getPreferencesFolder();

		}
		return appSupport;
	}

	/**
	 * get system application support folder
	 * 
	 * @return return the system application support folder
	 */
	public static String getSystemAppSupportFolder() {
		String appSupport = "";

		if (KSMACPLATFORM) {

			try {
				appSupport = macFindFolder(KSMACDOMAINLOCAL,
						KSMACFOLDERCODEAPPLICATIONSUPPORT, true);
			} catch (FileNotFoundException e) {
				LOG.log(Level.SEVERE, e.getMessage(), e);

				appSupport = "/Library/Application Support";
			}

		} else {

			// The commonFilesDir system property overrides the fixed default, which has no drive
			// letter and so resolves against the current drive.
			appSupport = System.getProperty(COMMON_FILES_DIR_PROPERTY);
			if (appSupport == null) {
				appSupport = COMMON_FILES_DEFAULT;
			}

		}
		return appSupport;
	}

	/**
	 * get the app log folder path
	 * 
	 * @return the log folder with a slash at the end
	 */
	public static String getAppLogFolderPath() {
		return getApplicationPreferencesFolder() + "logs" + File.separatorChar;
	}

	public static String getApplicationSupportFolder() {
		return getAppSupportFolder() + File.separatorChar
				+ MessageUtils.lookupMessage("documentSaveDialog.startupDir")
				+ File.separatorChar;
	}

	/**
	 * Converts a macintosh data type string into a macOSType. Eg. "TEXT" ->
	 * 'TEXT'. A macOSType is a 4-character string embedded into an integer.
	 * 
	 * @param typeString
	 * @return The 4 Character string as an integer, 0 if the string IS invalid.
	 */
	public static int getIntFromMacOsType(String typeString) {

		// Anything other than exactly four characters maps to 0 rather than throwing.
		if ((typeString == null) || (typeString.length() != 4)) {
			return 0;
		}
		int output = 0;
		// Uses the platform default charset, so the four bytes match the characters only for
		// single-byte text such as ASCII.
		byte[] intNoSign = typeString.getBytes();
		for (int i = 0; i < 4; i++) {
			// The first character lands in the highest byte, big-endian: "docs" gives 0x64 << 24 |
			// 0x6F << 16 | 0x63 << 8 | 0x73 = 0x646F6373. The mask keeps a negative byte from
			// sign-extending over the higher bytes.
			output |= (intNoSign[i] & 0xFF) << (3 - i) * 8;
		}

		return output;
	}

	/**
	 * Check file length.
	 *
	 * @param file
	 *            {@link File} object.
	 * @return <code>true</code> if length is valid.
	 */
	public static boolean isFileLengthValid(final File file) {

		if (null == file || !file.exists()) {
			return false;
		}

		final String absoulutePath = file.getAbsolutePath();
		final String fileName = file.getName();

		// On Mac both the absolute path (1024) and the file name (255) are limited; on other
		// platforms only the absolute path (255) is checked. A missing or null file is never
		// valid.
		if (isMac() && absoulutePath.length() <= ABSOLUTE_PATHLENGTH_ON_MAC
				&& fileName.length() <= FILELENGTH_ON_MAC) {
			return true;
		}

		if (!isMac() && absoulutePath.length() <= ABSOLUTE_PATHLENGTH_ON_WINDOWS) {
			return true;
		}

		return false;
	}

	public static void open(final File dir) throws IOException {
		final String locationAsString = dir.getPath();

		// On Windows the path is quoted inside one command string so spaces stay part of it.
		if (!isMac()) {
			Runtime.getRuntime().exec(
					"rundll32 SHELL32.DLL,ShellExec_RunDLL " + "\""
							+ locationAsString + "\"");
		} else {

			// path passed as one argument so spaces in it are kept
			Runtime.getRuntime().exec(new String[] { "open", locationAsString });
		}
	}

	public static Color getLafBackground() {
		Color background = null;

		if (isMac()) {
			background = UIManager.getColor("window");
		} else {
			background = UIManager.getColor("controlHighlight");
		}

		return background;
	}

	/**
	 * The Mac value is a fixed dark grey; other platforms use the look-and-feel highlight colour,
	 * which may be null if undefined.
	 */
	public static Color getLafBackgroundLight() {
		Color background = null;

		if (isMac()) {
			background = new Color(20, 20, 20);
		} else {
			background = UIManager.getColor("controlHighlight");
		}

		return background;
	}

	public static boolean isJava16OrBetter() {
		String fullVersion = System.getProperty("java.version");

		// This assumes this is java
		String[] splitVersion = fullVersion.split("\\.");
		try {
			// From Java 9 on the version starts with the feature number, such as "11.0.2", so a
			// first part above 1 means new enough; a first part like "9-ea" fails to parse and
			// falls through to the second part.
			if (Integer.parseInt(splitVersion[0]) > 1) {
				return true;
			}
		} catch (NumberFormatException nfe) {
			if (LOG.isLoggable(Level.WARNING)) {
				LOG.warning("isJava16OrBetter threw a NumberFormatException when parsing "
						+ splitVersion[0]);
			}
		}

		if (splitVersion.length < 2) {
			return false;
		}

		// For old-style versions such as "1.6.0_22" the second part is the release: 6 or more
		// passes here.
		try {
			if (Integer.parseInt(splitVersion[1]) < 6) {
				return false;
			}
		} catch (NumberFormatException nfe) {
			if (LOG.isLoggable(Level.WARNING)) {
				LOG.warning("isJava16OrBetter threw a NumberFormatException when parsing "
						+ splitVersion[1]);
			}
			return false;
		}
		return true;
	}

	public static boolean isJava17OrBetter() {
		String fullVersion = System.getProperty("java.version");

		// This assumes this is java
		String[] splitVersion = fullVersion.split("\\.");
		try {
			if (Integer.parseInt(splitVersion[0]) > 1) {
				return true;
			}
		} catch (NumberFormatException nfe) {
			if (LOG.isLoggable(Level.WARNING)) {
				LOG.warning("isJava17OrBetter threw a NumberFormatException when parsing "
						+ splitVersion[0]);
			}
		}

		if (splitVersion.length < 2) {
			return false;
		}

		try {
			// For "1.7.0_80" the second part 7 passes; "1.6.0_45" fails.
			if (Integer.parseInt(splitVersion[1]) < 7) {
				return false;
			}
		} catch (NumberFormatException nfe) {
			if (LOG.isLoggable(Level.WARNING)) {
				LOG.warning("isJava17OrBetter threw a NumberFormatException when parsing "
						+ splitVersion[1]);
			}
			return false;
		}
		return true;
	}

	/**
	 * Checks the 'java.version' system property against the supported version.
	 * 
	 * Java 1.7 or later is always supported. Otherwise the digit after the
	 * first period is taken as the major version and must be at least 6; the
	 * part after the last underscore is taken as the update version and must
	 * be at least 22.
	 * 
	 * @return true if the expected 'java.version' is found and matches our
	 *         supported Java version settings.
	 */
	public static boolean isJavaVersionSupported() {
		try {
			if (isJava17OrBetter()) {
				return true;
			}

			String fullVersion = System.getProperty("java.version");

			int firstPeriod = fullVersion.indexOf(".");

			// Takes the single character after the first period: "1.6.0_22" gives 6 and update 22.
			// Both must meet the thresholds; any parse failure returns false.
			int majorVersion = Integer.valueOf(fullVersion.substring(
					firstPeriod + 1, firstPeriod + 2));

			// Without an underscore lastIndexOf gives -1, so the whole version string is parsed
			// and usually throws NumberFormatException, which returns false.
			int updateVersion = Integer.valueOf(fullVersion
					.substring(fullVersion.lastIndexOf("_") + 1));

			if (majorVersion < SUPPORTED_HIGH_JAVA_VERSION || updateVersion < SUPPORTED_LOW_JAVA_VERSION) {
				return false;
			} else {
				return true;
			}
		} catch (NumberFormatException nfe) {
			LOG.log(Level.WARNING, "isJavaVersionSupported threw a "
					+ "NumberFormatException", nfe);
			return false;
		}
	}

	/**
	 * Absolute length including file name on Windows.
	 */
	public static final int ABSOLUTE_PATHLENGTH_ON_WINDOWS = 255;

	/**
	 * File name length.
	 */
	public static final int FILELENGTH_ON_MAC = 255;

	/**
	 * The maximum length of absulute path in Mac OSx.
	 */
	public static final int ABSOLUTE_PATHLENGTH_ON_MAC = 1024;

	static final int SUPPORTED_HIGH_JAVA_VERSION = 6;
	static final int SUPPORTED_LOW_JAVA_VERSION = 22;

}
