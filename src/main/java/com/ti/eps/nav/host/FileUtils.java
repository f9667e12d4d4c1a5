package com.ti.eps.nav.host;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * File helpers of the classroom host: the temporary transfer folders, and the database backup
 * (delete a folder tree, copy the files changed since a date).
 */
public final class FileUtils {

    private static final Logger LOGGER = Logger.getLogger(FileUtils.class.getName());

    /**
     * Name of the folder, under the system temporary folder, that holds the transfer folders.
     */
    private static final String TRANSFERS_FOLDER = "NavigatorTransfers";

    private FileUtils() {
    }

    /**
     * Returns the root folder of the temporary transfer folders, creating it when missing.
     */
    public static File getTransfersTmpRootLocation() {
        // The root is returned even when it could not be created; the failure then shows up when a
        // folder is created under it.
        File root = new File(System.getProperty("java.io.tmpdir"), TRANSFERS_FOLDER);
        if (!root.exists() && !root.mkdirs()) {
            LOGGER.log(Level.WARNING, "Cannot create the transfers folder " + root);
        }
        return root;
    }

    /**
     * Creates a new, empty folder with a unique name under the transfers root.
     *
     * @return the folder, or null when none could be created
     */
    public static File generateUniqueTmpFolder() {
        try {
            // Files.createTempDirectory adds a random part after the "tmp" prefix, so parallel
            // transfers never share a folder. Callers must check for the null returned on failure.
            return Files.createTempDirectory(getTransfersTmpRootLocation().toPath(), "tmp").toFile();
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, "Cannot create a temporary folder", e);
            return null;
        }
    }

    /**
     * Deletes a file or a folder with everything in it.
     *
     * @return true when nothing is left of it
     */
    public static boolean deleteDirTree(File dir) {
        // A null or missing target counts as already deleted, so deleting twice is harmless.
        if (dir == null || !dir.exists()) {
            return true;
        }
        // Children go first because File.delete fails on a folder that is not empty. A child that
        // cannot be deleted leaves its folder non-empty, so the last delete fails and false is
        // returned.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirTree(child);
            }
        }
        return dir.delete();
    }

    /**
     * Copies every file of the tree src that was modified after the given date into the same
     * place under dst, creating folders as needed.
     */
    public static void copyRecentFiles(File src, File dst, Date since) throws IOException {
        if (src.isDirectory()) {
            File[] children = src.listFiles();
            // listFiles returns null for an unreadable folder, which is then skipped without an
            // error.
            if (children == null) {
                return;
            }
            for (File child : children) {
                copyRecentFiles(child, new File(dst, child.getName()), since);
            }
        } else if (src.lastModified() > since.getTime()) {
            File parent = dst.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // COPY_ATTRIBUTES keeps the source modification time on the copy.
            Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.COPY_ATTRIBUTES);
        }
    }
}
