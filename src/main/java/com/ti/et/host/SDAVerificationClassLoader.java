package com.ti.et.host;

import java.net.URL;
import java.net.URLClassLoader;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.logging.Logger;

/**
 * This class can verify classes loaded are properly signed with the custom CA
 * certificate. Note that normally, this class should only load SDA classes and
 * associated exception types.
 * <b><i>This class is deprecated. Use the {@link com.ti.et.host.sda.security.SDAVerificationClassLoader} instead</i></b>
 */
@Deprecated
public final class SDAVerificationClassLoader extends URLClassLoader {

    // TODO Should probably integrate with a debug framework so this can be enabled with a system property
    /** Enables the verification of classes **/
    private static final boolean VERIFY = true;

    /** Package identifier, only this package will be verified at loading **/
    private static final String SDA_PKG = "com.ti.eps.sda";
    
	/**
	 * Logger named after this class, so its level can be set apart from the one in the security
	 * package.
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
        // No URLs of its own: every class comes from the parent loader, and this loader only adds
        // the signer check on top.
        super(new URL[] {}, SDAVerificationClassLoader.class.getClassLoader());
        // Static field, so a second instance replaces the key for every instance that already
        // exists.
        pk = publicKey;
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
                // Delegating to the parent means the returned class is defined by the parent, so
                // findLoadedClass above will not find it on a later call and each call verifies
                // again.
                c = getParent().loadClass(className);
                if (c == null) {
                	LOG.severe("Error loading class " + className);
                	throw new ClassNotFoundException();
                }
                // Do a chain of verification for all classes loaded in this SDA classloader
                if (VERIFY && className.startsWith(SDA_PKG)) {
                    LOG.fine("trying to verify (" + className + ")");
                    verifyClass(c);
                }
                LOG.info("after loading System class " + className);
                return c;
            }
        } catch (Exception e) {
            LOG.severe("Error loading class " + className + ": " + e);
            throw new ClassNotFoundException();
        }
        
    }

	private static void verifyClass(Class<?> c) throws ClassNotFoundException {
	    boolean verified = false;
	    // getSigners is null for an unsigned class, which leaves verified false and rejects the
	    // class.
	    Certificate[] signers = (Certificate[]) c.getSigners();
	    if (signers != null) {
	        for (Certificate signer : signers) {
	            try {
	                // One signer certificate verifying against the key is enough; a failure on one
	                // signer only moves on to the next.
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

}
