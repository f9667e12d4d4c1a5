package com.ti.et.phoenix.utils;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * User Property Management
 */
public class UserPropertyManagement {

	/**
	 * Logger
	 */
	private static final Logger LOG = Logger.getLogger(UserPropertyManagement.class.getName());

	/**
	 * User Properties to save and retrieve session values.
	 */
	private static Properties s_properties = null;

	/** Name of the properties file */
	private static final String PREF_FILE_NAME     = "preferences.properties";

	/** Name of locale properties file */
	public final static String  LOCALE_FILE_NAME   = "locale.properties";


	/**
	* Load user properties from the file
	*/
	public static boolean loadUserProperties() {

		// Both loaders share this one Properties object, so locale keys and user keys end up in
		// the same map and a later load overwrites earlier values with the same key.
		if (null == s_properties)
		{
			s_properties = new Properties();
		}

		try
		{
			// Load merges into the existing map instead of replacing it, so keys removed from the
			// file stay in memory until removed here; the stream is closed after loading.
			FileInputStream in = new FileInputStream(getUserDataPath() + PREF_FILE_NAME);
			try
			{
				s_properties.load(in);
			}
			finally
			{
				in.close();
			}
			return true;
		}
		catch ( Exception e )
		{
			// Any failure, including a missing file on first run, is reported only as false;
			// earlier in-memory values are kept.
			return false;
		}

	} // loadUserProperties


	/**
	* Load user properties from the locale.properties file
	*/
	public static boolean loadLocaleProperties() {

		if (null == s_properties)
		{
			s_properties = new Properties();
		}

		try
		{
			// Keys read here also become user properties, and the next store writes them into the
			// preferences file. The stream is closed after loading.
			FileInputStream in = new FileInputStream(AppLaunchUtils.getAppHome() + LOCALE_FILE_NAME);
			try
			{
				s_properties.load(in);
			}
			finally
			{
				in.close();
			}
			return true;
		}
		catch ( Exception e )
		{
			return false;
		}

	} // loadLocaleProperties


	/**
	* Store user properties to the file
	*/
	public static boolean storeUserProperties() {

		if (null == s_properties)
		{
			// Nothing has been loaded yet, so there is nothing to write and the file is left
			// untouched.
			return false;
		}

		try
		{
			File pref = new File(getUserDataPath() + PREF_FILE_NAME);
			if (!pref.exists()) //check to see if the containing directory exists and if not create it
			{
				if (!pref.getParentFile().exists() && !pref.getParentFile().mkdirs())
				{
					return false;
				}
				if (!pref.createNewFile() )
				{
					return false;
				}
			}
			FileOutputStream propsFile = new FileOutputStream(pref);
			// store rewrites the whole file from the map, so every setter persists all keys, not
			// just the one changed.
			s_properties.store(propsFile, null);
			propsFile.close();
			return true;

		}
		catch (IOException e)
		{
			return false;
		}

	} // storeUserProperties


	/**
	* Sets Properties values.
	*/
	public static void setUserProperty(String key, String value) {

		// Throws NullPointerException if no load has run yet, because s_properties is created only
		// by the load methods.
		s_properties.put(key, value);
		UserPropertyManagement.storeUserProperties();

	} // setUserProperty


	/**
	* Gets Properties values.
	*/
	public static String getUserProperty(String key) {

		// Every read reloads from disk, so values edited in the file show up without a restart,
		// but unsaved in-memory values with the same key are overwritten.
		loadUserProperties();
		return (String) s_properties.get(key);

	} // getUserProperty


	/**
	* Removes a Property value.
	*/
	public static void removeUserProperty(String key) {

		s_properties.remove(key);
		UserPropertyManagement.storeUserProperties();

	} // removeUserProperty


	/**
	 * Get Locale property value.  This uses the Mac default locale if available.
	 * Otherwise, it uses the 'locale.properties'.
	 * @return      value
	 * @param key   key
	 */
	public static String getLocaleProperty(String key) {

		String country    = null;
		String appLocale  = null;

		String localeStr      = null;

		country = Locale.getDefault().getCountry();

		if ( PlatformManagement.isMac() == true )
		{
			//user default language language untouched for Mac
			appLocale = Locale.getDefault().getLanguage();
			  // The language code "nb" is mapped to "no" so Norwegian is looked up under the same
			  // code the other paths use.
			  if (appLocale.equals(new Locale("nb","","").getLanguage()))
				{
					appLocale=new Locale("no","","").getLanguage();
				}
		}
		else
		{
			loadLocaleProperties();

			// Here the key names an entry in locale.properties; its value is treated as a language
			// code.
			appLocale = (String) s_properties.get(key);
			if (appLocale == null)
			{
				appLocale = Locale.getDefault().getLanguage();
			}
		}

		//Following is need to handle language with two countries such as nl,BE and
		//English GB don't want to change the language, but change local which
		//should support translation
		if ((appLocale.toLowerCase().startsWith("en")) && (country.equals("GB")))
		{
			// Only these four language and country pairs get a country suffix, for example "en"
			// with country "GB" becomes "en_GB"; every other pair returns the bare language.
			localeStr = appLocale.toLowerCase().substring(0, 2) + "_" + country;//it will result in en_GB
		}
		else if ((appLocale.toLowerCase().startsWith("nl")) && (country.equals("BE")))
		{
			localeStr = appLocale.toLowerCase().substring(0, 2) + "_" + country;
		}
		else if ((appLocale.toLowerCase().startsWith("zh")) && (country.equals("CN")))
		{
			localeStr = appLocale.toLowerCase().substring(0, 2) + "_" + country;
		}
		else if ((appLocale.toLowerCase().startsWith("zh")) && (country.equals("TW")))
		{
			localeStr = appLocale.toLowerCase().substring(0, 2) + "_" + country;
		}
		else
		{
			localeStr = appLocale;
		}

		return localeStr;

	} // getLocaleProperty


	/**
	 * Get String preference.
	 * @param key         preference key
	 * @param defaultValue     default value
	 * @return value
	 */
	public static String getString(String key, String defaultValue) {

		String value = UserPropertyManagement.getUserProperty(key);

		return  ((value == null) ? defaultValue : value);

	} // getString


	/**
	* Set int preference.
	* @param key
	* @param value
	*/
	public static void setInteger(String key, int value) {

		s_properties.put(key, Integer.toString(value) );
		UserPropertyManagement.storeUserProperties();

	} // setInteger


	/**
	* Get int preference.
	* @param key
	* @param defaultVal
	* @return   Stored value
	*/
	public static int getInteger(String key, int defaultVal) {
		// load properties
		loadUserProperties();
		int ret = defaultVal;
		// Missing keys and unparsable values both return defaultVal; a parse failure is only
		// logged at FINEST.
		String value = (String) s_properties.get(key);
		if (value != null)
		{
			try
			{
				ret = Integer.parseInt(value);
			}
			catch (NumberFormatException e) {
				LOG.finest("Ignoring the NumberFormatException when parsing " + key + " value was '" + value + "'");
			}

		}
		return ret;

	} // getInteger



	/**
	* Set long preference.
	* @param key
	* @param value
	*/
	public static void setLong(String key, long value) {

		s_properties.put(key, Long.toString(value) );
		UserPropertyManagement.storeUserProperties();

	} // setLong


	/**
	* Get long preference.
	* @param key
	* @param defaultVal
	* @return   Stored value
	*/
	public static long getLong(String key, long defaultVal) {
		loadUserProperties();
		long ret = defaultVal;
		String value = (String) s_properties.get(key);
		if (value != null)
		{
			try
			{
				ret = Long.parseLong(value);
			}
			catch (NumberFormatException e) {
				LOG.finest("Ignoring the NumberFormatException when parsing " + key + " value was '" + value + "'");
			}
		}
		return ret;

	} // getLong


	/**
	* Set array of integers
	* @param key,   properties key
	* @param values, array of required values
	*/
	public static void setIntArray(String key, int[] values) {

		// Values are joined by commas with no trailing separator, for example {3, 10, 7} becomes
		// "3,10,7", and an empty array becomes "".
		String result = "";
		for(int i=0; i<values.length; i++) {
			if(i>0) result+=",";
			result+=values[i];
		}
		setUserProperty(key, result);

	} // setIntArray


	/**
	* Get array of integers
	* @param key
	* @return  stored array
	*/
	public static int[] getIntArray(String key) {

		String resultStr = getUserProperty(key);

		if (null == resultStr || resultStr.length() == 0) {
			// A missing key or an empty stored string gives an empty array rather than null.
			return new int[0];
		}

		// Any non-integer element makes parseInt throw NumberFormatException.
		String[] strings = resultStr.split(",");
		int [] result = new int[strings.length];

		for (int i=0; i<strings.length; i++) {
			result[i] = Integer.parseInt(strings[i]);
		}

		return result;

	} // getIntArray


	/**
	 * Get User Data Path
	 * @return String userDataPath
	 */
	public static String getUserDataPath() {

		String appDataPath = PlatformManagement.getApplicationPreferencesFolder();

		File appDataDir = new File(appDataPath);
		if ( false == appDataDir.exists() )
		{
			// The mkdirs result is ignored; if creation fails, the path is still returned and the
			// later file access fails.
			appDataDir.mkdirs();
		}

		return appDataPath;

	} // getUserDataPath

	/**
	* Gets Locale.
	* <p>
	* @return language
	*/
	public static String getLocale() {
	    String language = getUserProperty("locale");

	    // Numeric codes "1" to "6" are translated to language codes; an absent or empty value
	    // means "en", and any other string is returned unchanged.
	    if (language == null || language.equals("") || language.equalsIgnoreCase("1")) {
		language = "en";
	    }
	    else if (language.equalsIgnoreCase("2")) {
		language = "da";
	    }
	    else if (language.equalsIgnoreCase("3")) {
		language = "de";
	    }
	    else if (language.equalsIgnoreCase("4")) {
		language = "fr";
	    }
	    else if (language.equalsIgnoreCase("5")) {
		language = "it";
	    }
	    else if (language.equalsIgnoreCase("6")) {
		language = "no";
	    }

	    return language;
	}

	/**
	 * Set Locale Language
	 * @param   language  the selected language
	 */
	public static void setLocale(String language) {
		setUserProperty("locale", language );
	}


	/**
	* Gets LocaleCountry.
	* <p>
	* @return
	*/
	public static String getLocaleCountry() {
		return getUserProperty("country");
	}


	/**
	 * Set Locale Country
	 * @param   language  the selected country
	 */
	public static void setLocaleCountry(String language) {
		setUserProperty("country", language );
	}

	/**
	* Gets library path from class path
	* <p>
	* @return application library path
	*/
	static public String getLibraryPath() {

		String libPath = "";
		try
		{
			URI jarURI = UserPropertyManagement.class.getProtectionDomain().getCodeSource().getLocation().toURI();
			File fileRef = new File (jarURI.getPath());
			libPath = fileRef.getParentFile().getAbsolutePath() + File.separatorChar;
			// Only "%20" is turned back into a space; URI.getPath has normally decoded escapes
			// already.
			libPath = libPath.replaceAll("%20", " ");
		}
		catch (URISyntaxException ex)
		{
			libPath = "";
		}

		return libPath;

	} // getLibraryPath

	/**
	* Find the template file. First check the current directory, then the library path,
	* then the application's lib folder; otherwise write a default starter page.
	* <p>
	* @return File opened if exists
	*/

	public static File openTemplateFile(String templateFileName) {

		File templateFile = new File(new File("."), templateFileName);

		if (!templateFile.exists())
		{
			File libPath = new File(getLibraryPath());

			templateFile = new File(libPath, templateFileName);

			LOG.log(Level.FINE,"Template file to Load "+templateFile );

			if ( !templateFile.exists() )
			{
				libPath = new File(AppLaunchUtils.getAppHome(), "lib");
				templateFile = new File(libPath, templateFileName);
				LOG.log(Level.FINE,"Template to Load "+templateFile );
			}

			if (!templateFile.exists())
			{
				// If all three lookups fail, a default page is written to "starterpage.html" in
				// the working directory, whatever template name was asked for.
				templateFile = new File("starterpage.html");
				FileWriter writer;
				try
				{
					writer = new FileWriter(templateFile);
					BufferedWriter out = new BufferedWriter(writer);

					out.write("<html><head><title><title-text></title><script type=\"text/javascript\" src=\"createiframe.js\"></script></head>"
									+ "<body><h2><top-text></h2><player-applet><h3><bottom-text></h3></body></html>");
					out.close();
				}
				catch ( IOException e )
				{
					LOG.log(Level.SEVERE,e.getMessage(),e);
				}
			}
		}

		return templateFile;

	}

	public static String readFileAsString(String filePath) throws java.io.IOException{
		// The file length is cast to int, so the buffer is sized from the file length at this
		// moment.
		byte[] buffer = new byte[(int) new File(filePath).length()];
		BufferedInputStream f = null;
		try {
			f = new BufferedInputStream(new FileInputStream(filePath));
			// A single read call may fill less than the whole buffer; unread bytes stay zero.
			f.read(buffer);
		} finally {
			if (f != null) {
				try {
					f.close();
				} catch (IOException e) {
					LOG.log(Level.FINEST,"readFileAsString threw IOException when closing file", e);
				}
			}
		}
		// Bytes are decoded with the platform default charset.
		return new String(buffer);
	}

} // UserPropertyManagement
