package com.ti.et.host.sda.security;

import java.net.URL;
import java.net.URLClassLoader;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.logging.Logger;

/**
 * This class can verify classes loaded are properly signed with the custom CA
 * certificate. Note that normally, this class should only load SDA classes and
 * associated exception types.
 * 
 *  <i> It is mandatory to provide the Public Key before to call to loadClass(); otherwise a ClassNotFound Exception is raised</i>
 *
 */
public final class SDAVerificationClassLoader 
extends URLClassLoader {

	// TODO Should probably integrate with a debug framework so this can be enabled with a system property
	/** Enables the verification of classes **/
	private static final boolean VERIFY = true;

	/** Package identifier, only this package will be verified at loading **/
	private static final String SDA_PKG = "com.ti.et";

	/**
	 * Logger named after this class, so its level is set apart from the deprecated loader.
	 */
	private static final Logger LOG = Logger.getLogger(SDAVerificationClassLoader.class.getName());

	/* The public key to be used for verification is kept as a static member 
	 * instead of an instance one.
	 */
	private static PublicKey pk = null;

	/**
	 * Constructor
	 * @param publicKey key used to verify the signers of loaded classes
	 */
	public SDAVerificationClassLoader(PublicKey publicKey) {
		// Empty URL list: classes always come from the parent loader, and this loader only adds
		// the check.
		super(new URL[] {}, SDAVerificationClassLoader.class.getClassLoader());
		// The key is static, so creating another instance changes it for all instances.
		setPk(publicKey);
	}

	/**
	 * Load classes as needed. Loaded classes are verified only if the class are within our own
	 * package (SDA_PKG) and verification is enabled (VERIFY).
	 */
	@Override
	public synchronized Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {

		try {
			Class<?> c = findLoadedClass(className); // check the cache
			if (c != null) {
				return c;
			} else {
				// The class is defined by the parent, so findLoadedClass does not cache it here
				// and repeated calls verify again.
				c = getParent().loadClass(className);
				if (c == null) {
					LOG.severe("Error loading class " + className);
					throw new ClassNotFoundException();
				}
				// Do a chain of verification for all classes loaded in this SDA classloader
				if (VERIFY && className.startsWith(SDA_PKG)) {
					LOG.finest("trying to verify (" + className + ")");
					verifyClass(c);
				}
				LOG.finest("Success -- Class loaded and verified." + className);
				return c;
			}
		} catch (Exception e) {
			LOG.severe("Error loading class " + className);
			LOG.severe(e.getMessage());
			throw new ClassNotFoundException();
		}

	}

	private static void verifyClass(Class<?> c) throws ClassNotFoundException {
		boolean verified = false;
		// Unsigned classes give null signers and are rejected.
		Certificate[] signers = (Certificate[]) c.getSigners();

		if (signers != null) {
			for (Certificate signer : signers) {
				try {
					// The first signer that verifies against the key accepts the class; exceptions
					// from the others are ignored.
					signer.verify(pk);
					verified = true;
					break;
				} catch (Exception e) {
					// Try another cert
				}
			}
		}

		if (!verified) {
			LOG.severe("Error verifying class " + c.getName());
			throw new ClassNotFoundException("Class not signed");
		}
	}
	
	/**
	 * This method must be necessarily called before to call to loadClass to indicate which Public Key is to be used by the verifier.
	 * @param key
	 */
	private static void setPk(PublicKey key) {
		pk = key;
	}
}
