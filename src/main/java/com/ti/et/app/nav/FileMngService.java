package com.ti.et.app.nav;

import com.ti.et.fileManagement.factory.FileManagementFactory;
import com.ti.et.fileManagement.implementation.FileManagement;

/**
 * Hands the application's file management (handheld and host files) to the classroom host
 * library, which uses it to send and collect class files.
 */
public class FileMngService {

    /**
     * @return the application's file management
     */
    public FileManagement getFileManagement() {
        // The factory's return value is cast, so anything other than a FileManagement fails here
        // with a ClassCastException.
        return (FileManagement) FileManagementFactory.getFileManagement();
    }
}
