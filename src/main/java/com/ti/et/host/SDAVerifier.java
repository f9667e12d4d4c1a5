/*
 * Finds a CA public key in a keystore file and loads a fixed list of SDA class names through an
 * SDAVerificationClassLoader built with that key, so each class in the loader's checked package
 * has its signers verified. On macOS the keystore path is built from the java.library.path entry;
 * elsewhere a relative path is used. Loading stops at the first class that cannot be loaded or
 * verified. Key lookup and load failures are logged and rethrown as SecurityException.
 */
package com.ti.et.host;

import com.ti.et.phoenix.utils.PlatformManagement;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * This class is in charge of forcing the class loading of all SDA classes which will
 * have associated signers information. That enables verification through
 * {@link SDAVerificationClassLoader}
 * <b><i>This class is deprecated. Use the {@link com.ti.et.host.sda.security.SDAVerifier} instead</i></b>
 */
@Deprecated
public final class SDAVerifier {

    // Name of the certificate alias in the keystore
    private static final String CERT_ALIAS = "ca";
    // Keystore file path
    private static final String KS_PATH ="ks" + File.separator + "sda-dist.store";

    private static final Logger LOG = Logger.getLogger(SDAVerifier.class.getName());

    private SDAVerifier() {
        // Utility class, no instances
    }

	/**
	 * Meant to run before any SDA class is used. It returns normally only if the key was found and
	 * every listed class loaded and, where checked, verified.
	 */
	@Deprecated
    public static void verifyClasses() throws SecurityException {
        try {
            LOG.info("Load and verify SDA classes");

            String ks = null;
            PublicKey pk = null;
            // On macOS the keystore is expected under the directory chosen by resolveMacPath, for
            // example "/X.app/Contents/MacOS" gives "/X.app/Contents/MacOS/ks/sda-dist.store".
            if (PlatformManagement.isMac()) {
                String macClasspath = resolveMacPath(System.getProperty("java.library.path"));

                // Joins the directory and KS_PATH with exactly one separator, whether or not the
                // directory already ends with "/".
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
                // A relative path, so FileInputStream resolves it against the process working
                // directory.
                pk = getPublicKeyByAlias(KS_PATH, CERT_ALIAS);
            }

            // The loader keeps its key in a static field, so building this instance replaces the
            // key used by every SDAVerificationClassLoader of that class.
            SDAVerificationClassLoader cl = new SDAVerificationClassLoader(pk);

            LOG.fine("Load and verify SDA classes");
            // Load and verify ALL SDA classes
            cl.loadClass("com.ti.eps.sda.exception.SDAException");
            cl.loadClass("com.ti.eps.sda.exception.SDAExceptionHandler");
            cl.loadClass("com.ti.eps.sda.exception.SDAExpirationException");
            cl.loadClass("com.ti.eps.sda.exception.SDALoaderException");
            cl.loadClass("com.ti.eps.sda.exception.SDAMigrationException");
            cl.loadClass("com.ti.eps.sda.exception.SDAPreferencesException");
            cl.loadClass("com.ti.eps.sda.gui.LicensePanel");
            cl.loadClass("com.ti.eps.sda.gui.SDADialog");
            cl.loadClass("com.ti.eps.sda.gui.SDAEULADialog");
            cl.loadClass("com.ti.eps.sda.gui.SDATestDialogs");
            cl.loadClass("com.ti.eps.sda.gui.WizardPanel");
            cl.loadClass("com.ti.eps.sda.license.SDACompanionLicense");
            cl.loadClass("com.ti.eps.sda.license.SDAConcurrentLicense");
            cl.loadClass("com.ti.eps.sda.license.SDALicense");
            cl.loadClass("com.ti.eps.sda.license.SDALocalLicense");
            cl.loadClass("com.ti.eps.sda.license.SDARemoteLicense");
            cl.loadClass("com.ti.eps.sda.license.SDASingleLicense");
            cl.loadClass("com.ti.eps.sda.license.SDATrialLicense");
            cl.loadClass("com.ti.eps.sda.license.SDAVolumeLicense");
            cl.loadClass("com.ti.eps.sda.migrate.SDAMigrator");
            cl.loadClass("com.ti.eps.sda.migrate.SDAProgress");
            cl.loadClass("com.ti.eps.sda.prefs.SettingPreferences");
            cl.loadClass("com.ti.eps.sda.prefs.SDALicensePrefs");
            cl.loadClass("com.ti.eps.sda.prefs.SDAPrefRules");
            cl.loadClass("com.ti.eps.sda.prefs.DeploymentPreferences");
            cl.loadClass("com.ti.eps.sda.prefs.SDAProperties");
            cl.loadClass("com.ti.eps.sda.prefs.PropertiesCreator");
            cl.loadClass("com.ti.eps.sda.SDAClientIdentifier");
            cl.loadClass("com.ti.eps.sda.SDAFactory");
            cl.loadClass("com.ti.eps.sda.SDAHeartbeatThread");
            cl.loadClass("com.ti.eps.sda.SDAHeartbeatTimerTask");
            cl.loadClass("com.ti.eps.sda.SDAInstallerProperties");
            cl.loadClass("com.ti.eps.sda.SDALicenseMgr");
            cl.loadClass("com.ti.eps.sda.SDALMAccess");
            cl.loadClass("com.ti.eps.sda.SDALoader");
            cl.loadClass("com.ti.eps.sda.SDALogConfig");
            cl.loadClass("com.ti.eps.sda.SDAMessages");
            cl.loadClass("com.ti.eps.sda.SDAProperties");
            cl.loadClass("com.ti.eps.sda.SDAStatus");
            cl.loadClass("com.ti.eps.sda.SDAUtil");
            cl.loadClass("com.ti.eps.sda.SDAValidationEvent");
            cl.loadClass("com.ti.eps.sda.SDAValidationListener");
            cl.loadClass("com.ti.eps.sda.vendor1.SDAStatus");
            cl.loadClass("com.ti.eps.sda.vendor1.SDAVendor1FactoryImpl");
            cl.loadClass("com.ti.eps.sda.vendor1.SDAVendor1Impl");
            cl.loadClass("com.sfnt.rms.LSAPIHelper");
        } catch (CertificateException e) {
            LOG.severe("Class failed verification: " + e.getMessage());
            throw new SecurityException(e);
        } catch (ClassNotFoundException e) {
        	LOG.severe("Class not found: " + e.getMessage());
        	throw new SecurityException(e);
		}
    }


	/**
	 * The path is split on ":" and the last element containing ".app" or ".App" is kept. For
	 * example, "/usr/lib:/X.app/Contents/MacOS" yields "/X.app/Contents/MacOS".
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
		    // With no ":" the whole value is taken as the directory, even if it has no ".app"
		    // part.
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
    private static PublicKey getPublicKeyByAlias(String keyStoreName, String alias) throws CertificateException {
        PublicKey result = null;
        KeyStore ks = null;

        LOG.fine("Loading from path: " + keyStoreName);
        LOG.fine("Get public key for alias" );
        // An empty or null alias raises IllegalArgumentException. verifyClasses does not catch it,
        // so it propagates unchanged, but it only ever passes the constant "ca".
        if (alias != null && alias.length() != 0) {
            // General key store access
            try {
                // The store is read as the platform default keystore type with a null password.
                ks = KeyStore.getInstance(KeyStore.getDefaultType());
                ks.load(new FileInputStream(keyStoreName), null);
            }
            // No matter the exception, just throw CertificateException
            catch (Exception e) {
                // Any failure in creating or reading the store, such as a missing file or wrong
                // format, becomes the same CertificateException and the original cause is dropped.
                throw new CertificateException("Invalid keystore");
            }

            try {
                Certificate cert = ks.getCertificate(alias);
                if (cert != null) {
                    PublicKey pk = cert.getPublicKey();
                    if (pk != null) {
                        result = pk;
                        LOG.fine("Public key for alias: " + result);
                    }
                }
                // Covers both an alias with no certificate and a certificate without a public key.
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
}
