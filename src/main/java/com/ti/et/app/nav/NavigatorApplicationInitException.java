package com.ti.et.app.nav;

/**
 * Thrown while the classroom workspace starts when it cannot work (e.g. its class database is
 * held by another running instance). Unchecked, so it leaves the workspace constructor as is;
 * Application recognises it by name and reports the multiple-instances error.
 */
public class NavigatorApplicationInitException extends RuntimeException {

    /**
     * Fixed, since exceptions are Serializable.
     */
    private static final long serialVersionUID = 1L;

    public NavigatorApplicationInitException(String message) {
        // The message is the only payload and is what gets reported.
        super(message);
    }
}
