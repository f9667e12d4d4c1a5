package com.ti.et.host.sda.security;

import com.ti.et.phoenix.utils.PlatformManagement;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.AccessController;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Logger;

/**
 * This class is in charge of forcing the class loading of all SDA classes which will
 * have associated signers information. That enables verification through
 * {@link SDAVerificationClassLoader}
 *
 */
public final class SDAVerifier {

	// Name of the certificate alias in the keystore
	private static final String CERT_ALIAS = "ca";
	// Keystore file path
	private static final String KS_PATH = "ks" + File.separator + "sda-dist.store";

	/**
	 * Static and never cleared, so each call to verifyClasses appends the same entries again.
	 */
	private static final List<String> classExceptions = new ArrayList<String>();
	
	private static final Logger LOG = Logger.getLogger(SDAVerifier.class.getName());
	

	private SDAVerifier() {
		// Utility class, no instances
	}

	/**
	 * Verify the integrity of the signed jars included in the SDA installation
	 * Fails if one of the jars integrity couldn't be validated
	 */
	public static void verifyClasses() 
	throws SecurityException {
		
		new SDAVerifier();
		try {
			LOG.info("Load and verify SDA classes");

			String ks = "";
			PublicKey pk;
			if (PlatformManagement.isMac()) {
				// On Mac the library path is expected to be a single directory; its parent plus
				// "Resources" holds the keystore.
				String libPath =  System.getProperty("java.library.path");
				Path root = Paths.get(libPath).getParent();
				Path microscopeRoot = root.resolve("Resources");
				
				String macClasspath = microscopeRoot.toString();
				
				if (macClasspath.endsWith("/")) {
					ks = macClasspath + KS_PATH;
				}
				else {
					ks = macClasspath +
							File.separator +
							KS_PATH;
				}
				pk = getPublicKeyByAlias(ks, CERT_ALIAS);
			} else {
				pk = getPublicKeyByAlias(KS_PATH, CERT_ALIAS);
			}

			// create the class loader as a privileged action
			final PublicKey publicKey = pk; // must declare final

			// The constructor throws nothing checked, so a PrivilegedActionException is not
			// expected from this call.
			SDAVerificationClassLoader cl = AccessController.doPrivileged(new PrivilegedExceptionAction<SDAVerificationClassLoader>() {
				@Override
				public SDAVerificationClassLoader run() 
						throws IOException, CertificateException {
					return new SDAVerificationClassLoader(publicKey);
				}
			});
			
			// adding global/local class exception(s)
			addJarClassExceptions();
			
			// Get list of jars to check
			List<String> jarlist = getJarsToVerifyList();
			
			/* get classpath 
			 * cl.getURLs() returns an empty array
			 */
			File jardir =  null;
			// Same parent directory as for the keystore, but the jars sit in "Java" beside it.
			if (PlatformManagement.isMac()) {
				// "java.library.path" --> microscope ROOT/App/Contents/MacOS
				// jardir --> microscope ROOT/App/Contents/Java
				String libPath =  System.getProperty("java.library.path");
				Path root = Paths.get(libPath).getParent();
				Path microscopeRoot = root.resolve("Java");
				jardir = microscopeRoot.toFile();
			}
			else {
				// jardir --> $microscope ROOT/lib/
				jardir = new File("lib" + File.separator);
			}
			
			// Jars that are missing or unreadable are logged and skipped, so only jars that exist
			// are checked.
			for (URL url : getClasspathURLs(jardir,jarlist)){
				JarFile jf = null;
				try{					
					// check if all the class entries are in-tact
					jf = new JarFile(new File(url.toURI()));
					try{						
						for (Enumeration<JarEntry> e = jf.entries(); e.hasMoreElements();)
						{
							JarEntry je = e.nextElement();
							String entryName = je.getName();
							// change path from foo/bar.class to foo.bar.class
							entryName = entryName.replace('/', '.');
							// strip off ".class"
							String className = entryName.replaceAll(".class$","");
							// check for file names with $ (inner) classes.
							// exclude those
							// verify any protected classes,
							// skip directories or non-class entries
							if ((!je.isDirectory()) && (je.getName().toLowerCase().endsWith(".class")) && (!className.contains("$"))) {
								if(!isClassFlaggedAsException(className)){
									LOG.finest("verifying --->" + className);
									try{
										// A class that fails verification throws
										// ClassNotFoundException, which ends the whole run as a
										// SecurityException.
										cl.loadClass(className,false);
									}catch(NoClassDefFoundError noClassDef){
										/*
										 * Can be thrown if the class is not on the classpath OR if the class it depends on is not on the classpath.
										 * Both cases are handled the same way.
										 */
										LOG.finest("Unable to link dependencies imported by class: " + className);
									}
								}
								else{
									LOG.finest("skipping --->" + className);
								}
							}
						}
					}finally{
						if(jf != null){
							jf.close();
						}
					}
				} catch (URISyntaxException e) {
					// Skip it, there is nothing to verify
					LOG.severe("JarFile wrong uri format"+e.getMessage());
				} catch (IOException e) {
					// jar could not be loaded, try to load the next one
					LOG.finest("JarFile not found. Unable to load from: " + url);
				}
			}
		} catch (CertificateException e) {
			LOG.severe("Class failed verification: " + e.getMessage());
			throw new SecurityException(e);
		} catch (PrivilegedActionException e) {
			LOG.severe("Error opening/closing InputStream."+e.getMessage());
			throw new SecurityException(e);
		} catch (ClassNotFoundException e) {
			LOG.severe("Class not found: " + e.getMessage());
			throw new SecurityException(e);
		} catch (IOException e) {
			LOG.severe("Error obtaining the Public Key certificate. " + e.getMessage());
			throw new SecurityException(e);
		}
	}

	private static boolean isClassFlaggedAsException(String className) {
		boolean toReturn = false;
		
		for(String exClassName : classExceptions){
			// Substring match: "com.ti.util" also excludes every name containing "com.ti.utils"
			// and any other name that contains it.
			if((null != className) && className.contains(exClassName)){
				toReturn=true;
				break;
			}
		}
		return toReturn;
	}

	/**
	 * Return list of jar files to be verified for Integrity checks.
	 * @return the names of the jars to verify
	 */
	private static List<String> getJarsToVerifyList() {

		List<String> jarlist = new ArrayList<String>();
		
		jarlist.add("abstractshiny.jar");
		jarlist.add("activation.jar");
		jarlist.add("analytics.jar");
		jarlist.add("commproxy.jar");
		jarlist.add("docfw.jar");
		jarlist.add("livepresenter.jar");
		jarlist.add("ManagementUtils.jar");
		jarlist.add("myfilesws.jar");
		jarlist.add("navbackend.jar");
		jarlist.add("navnet.jar");
		jarlist.add("navnetcommproxy.jar");
		jarlist.add("navws.jar");
		jarlist.add("networkmanager.jar");
		jarlist.add("nspirejdk.jar");
		jarlist.add("pxconnect.jar");
		jarlist.add("sda-lm.jar");
		jarlist.add("sfnt.jar");
		jarlist.add("sfntd.jar");
		jarlist.add("sfntg.jar");
		jarlist.add("sfnti.jar");
		jarlist.add("shinyclient.jar");
		jarlist.add("shinycommproxyclient.jar");
		jarlist.add("shinycommproxyclientdsktptestapp.jar");
		jarlist.add("shinycommproxycore.jar");
		jarlist.add("shinycommproxyserver.jar");
		jarlist.add("shinycommproxyserverdsktptestapp.jar");
		jarlist.add("shinyserver.jar");
		jarlist.add("slas-admin.jar");
		jarlist.add("transfertool.jar");
		jarlist.add("upgrade.jar");
		
		return jarlist;
	}

	/**
	 * Uses the last ':' element containing ".app" or ".App"; null when there are several elements
	 * and none matches.
	 */
	private static String resolveMacPath(String cp) {
		String macClasspath = null;
		if(cp.contains(":")){
			StringTokenizer st = new StringTokenizer(cp, ":");
			while(st.hasMoreTokens()){
				String pathelement = st.nextToken();
				if(pathelement.contains(".app") || pathelement.contains(".App")){
					macClasspath = pathelement;
				}
			}
		}
		else{
			macClasspath= cp;
		}
		return macClasspath;
	}

	/**
	 * Return the public key associated with the passed alias on the passed key store.
	 *
	 * @param keyStoreName key store path
	 * @param alias alias for the public key.
	 *
	 * @return the public key associated with the passed alias on the key store.
	 *
	 * @throws CertificateException if the key store does not contain a certificate
	 * with the provided alias name.
	 */
	private static PublicKey getPublicKeyByAlias(String keyStoreName, String alias) 
			throws CertificateException, IOException {
		
		PublicKey result = null;
		KeyStore ks = null;

		LOG.finest("Loading from path: " + keyStoreName);
		LOG.finest("Get public key for alias" );
		if (alias != null && alias.length() != 0) {
			// General key store access
			FileInputStream fis = null;
			try {
				ks = KeyStore.getInstance(KeyStore.getDefaultType());
				fis = new FileInputStream(keyStoreName);
				// A null password skips the keystore integrity check.
				ks.load(fis, null);
			}
			// No matter the exception, just throw CertificateException
			catch (Exception e) {
				throw new CertificateException("Invalid keystore");
			} finally {
				// Closed here so the stream does not leak when loading fails.
				if(null != fis){
					fis.close();
				}
			}

			try {
				Certificate cert = ks.getCertificate(alias);
				if (cert != null) {
					PublicKey pk = cert.getPublicKey();
					if (pk != null) {
						result = pk;
						LOG.finest("Public key for alias: " + result);
					}
				}
				// Thrown both when the alias is missing and when the certificate has no public
				// key.
				if (result == null) {
					throw new CertificateException("Certificate not found for alias");
				}
			} catch (KeyStoreException e) {
				throw new CertificateException("Invalid keystore");
			}
		} else {
			throw new IllegalArgumentException("alias must be specified");
		}

		return result;
	}

	/**
	 * Return the URLs for the set of jars specified in the list of jars passed.
	 * @param - jardir - directory location jars are expected to be.
	 * @param - jarlist - list of jars to append to the classpath
	 * @return an array of URLs specified by the list of libraries passed.
	 */
	private static URL [] getClasspathURLs(File jardir, List<String> jarlist) {
		List<URL> urlPathList = new ArrayList<URL>();


		for (String jar : jarlist) {
			URI uri;
			File jarFile = null;
			// check if we have absolute path, or if needs jardir prefix.
			jarFile = new File((jar));
			// Relative names are taken as relative to jardir; absolute entries are used as given.
			if(!jarFile.isAbsolute()){
				jarFile = new File(jardir, jar);
			}
			try {
				uri = jarFile.toURI();
				URL url = uri.toURL();
				urlPathList.add(url);
				LOG.finest("adding classpath entry for:" + url.toString());
			} catch (MalformedURLException e) {
				LOG.severe("Unable to create URI/URL for " + jar);
			}
		}

		URL cpurls[] = new URL[urlPathList.size()];
		urlPathList.toArray(cpurls);
		return cpurls;
	}
	
	private static void addJarClassExceptions(){
		
		// Classes and packages whose names contain one of these entries are skipped during verification
		classExceptions.add("com.ti.utils");
		classExceptions.add("com.ti.util");
		
		classExceptions.add("com.ti.et.lb.actions.LBActionOpenFile");
		classExceptions.add("IAssessmentAnalysisTool");
		classExceptions.add("com.ti.eps.nav.hostlink");
	}
}
