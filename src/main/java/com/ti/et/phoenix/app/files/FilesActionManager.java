/*
 * Copies files between directories and extracts locale-specific zip entries, marking results
 * read-only. Source and target live in the static fields fromFile and toFile:
 * copyFilesWithExtension rewrites them for each file before calling writeFile, and
 * setReadOnlyFiles() acts on whatever toFile holds at that moment, so calls share state. The
 * static updateFiles flag, set through setUpdateFiles, decides whether extraction replaces
 * existing files. copyInputStream performs the byte transfer for both copying and extraction and
 * closes both streams.
 */
package com.ti.et.phoenix.app.files;

import com.ti.et.phoenix.app.directories.FolderActionManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FilesActionManager {

    private static final Logger LOG = Logger.getLogger(FilesActionManager.class.getName());

    /**
     * Static, so each constructor call replaces the source for all instances.
     */
    private static File fromFile;

    private static File toFile;

    private static boolean updateFiles;

    public FilesActionManager(File fromFileVar, File toFileVar) {
        fromFile = fromFileVar;
        toFile = toFileVar;
    }

    /**
     * Requires a readable regular source file. When the target already exists it is made writable
     * first, because earlier copies were set read-only, and its parent directory is checked.
     */
    public void writeFile() throws IOException {

        if (!fromFile.isFile()) throw new IOException("FileCopy: " + "can't copy directory: ");

        if (!fromFile.canRead()) {
            throw new IOException("FileCopy: source file is unreadable: ");
        }

        if (toFile.exists()) {
            if (!toFile.canWrite()) toFile.setWritable(true);

            String parent = toFile.getParent();
            // A target with no parent part resolves against the working directory.
            if (parent == null) parent = System.getProperty("user.dir");
            File dir = new File(parent);
            if (!dir.exists()) throw new IOException("FileCopy: " + "destination directory doesn't exist: " + parent);
            if (dir.isFile()) throw new IOException("FileCopy: " + "destination is not a directory: " + parent);
            if (!dir.canWrite()) throw new IOException("FileCopy: "
                                                       + "destination directory is unwriteable: " + parent);

        }

        // FileOutputStream creates or truncates the target before the copy starts.
        FileInputStream from = new FileInputStream(fromFile);
        FileOutputStream to = new FileOutputStream(toFile);

        copyInputStream(from, to);

        setReadOnlyFiles();

    }

    public static void setReadOnlyFiles() {
        if (toFile.exists()) {
            if (toFile.canWrite()) {
                toFile.setReadOnly();
            }
        }
    }

    /**
     * Marks every entry in the directory read-only by routing each one through the static toFile.
     */
    public static void setReadOnlyFiles(File directory) {
        File dest;
        String[] list = getFilesInside(null, directory);

        for (int i = 0; i < list.length; i++) {
            dest = new File(directory + File.separator + list[i]);
            toFile = dest;
            setReadOnlyFiles();
        }
    }

    /**
     * aCopy.writeFile reads the static fields, so setting fromFile and toFile inside the loop
     * decides which file is copied. An exception on one file stops the remaining files.
     */
    public static void copyFilesWithExtension(File fromDirectory, File toDirectory, List<String> filesWithExtension)
                                                                                                                    throws IOException {
        int i;
        fromFile = fromDirectory;
        toFile = toDirectory;
        FilesActionManager aCopy = new FilesActionManager(fromDirectory, toDirectory);
        String[] list = getFilesInside(filesWithExtension, fromDirectory);

        for (i = 0; i < list.length; i++) {
            fromFile = new File(fromDirectory + File.separator + list[i]);
            toFile = new File(toDirectory + File.separator + list[i]);
            LOG.log(Level.FINEST, "Copying source file: " + fromFile + " to final location: " + toFile);

            aCopy.writeFile();

        }
    }

    /**
     * A null list returns all entries; otherwise only names ending in "." plus an extension,
     * matched case-sensitively, so "a.tns" passes ["tns"] and "a.TNS" does not.
     */
    public static String[] getFilesInside(final List<String> filesWithExtension, File fromDirectory) {
        String[] list;
        if (filesWithExtension == null) {
            list = fromDirectory.list();

        } else {
            FilenameFilter filter = new FilenameFilter() {
                public boolean accept(File file, String name) {
                    boolean acepted = false;
                    for (String fileExt : filesWithExtension) {
                        acepted = name.endsWith("." + fileExt);
                        if (acepted) {
                            break;
                        }
                    }
                    return acepted;
                }
            };
            list = fromDirectory.list(filter);

        }
        return list;
    }

    /**
     * Extracts only entries whose first path segment equals getLocale(), flattened to the last
     * segment. Example with locale "en": "en/sub/x.tns" becomes extractTo/x.tns, while "fr/x.tns"
     * is skipped. An IOException stops extraction and is logged.
     */
    public static void unzipExamplesFile(String zipFileName, String extractTo) {
        ZipFile zipFile = null;
        final Enumeration zipEntries;
        ZipEntry zipEntry;
        File extractDestination;
        BufferedOutputStream buff;
        String[] entryNames;
        String entryName;
        InputStream in;

        try {
            zipFile = new ZipFile(zipFileName);
            zipEntries = zipFile.entries();
            String language = FolderActionManager.getLocale();
            while (zipEntries.hasMoreElements()) {
                zipEntry = (ZipEntry) zipEntries.nextElement();
                if (zipEntry.isDirectory()) continue;
                entryNames = zipEntry.getName().split("/");
                if (entryNames[0].equals(language)) {
                    entryName = extractTo + File.separatorChar + entryNames[entryNames.length - 1];
                    extractDestination = new File(entryName);
                    // Existing files are kept unless updateFiles is set, in which case they are
                    // deleted and rewritten.
                    if (updateFiles && extractDestination.exists()) {

                        extractDestination.setWritable(true);
                        extractDestination.delete();
                    }
                    if (!extractDestination.exists()) {
                        buff = new BufferedOutputStream(new FileOutputStream(entryName));
                        in = zipFile.getInputStream(zipEntry);
                        copyInputStream(in, buff);

                    }
                }
            }

        } catch (IOException e) {
            FolderActionManager.logConstructorFolder("Error unzipping file: " + e.getMessage(), null);
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    FolderActionManager.logConstructorFolder("Error closing zip file: " + e.getMessage(), null);
                }
            }
        }
    }

    public static void copyInputStream(InputStream in, OutputStream out) throws IOException {
        if (in == null || out == null) {
            return;
        }
        in = new BufferedInputStream(in);
        out = new BufferedOutputStream(out);

        // Reads in 100 KB chunks until read returns -1.
        byte[] buffer = new byte[100 * 1024];
        int len = in.read(buffer);
        while (len >= 0) {
            out.write(buffer, 0, len);
            len = in.read(buffer);
        }
        // Both streams are closed here, so callers must not reuse them.
        in.close();
        out.close();
        in = null;

    }

    /**
     * Static flag that affects every later unzipExamplesFile call.
     */
    public static void setUpdateFiles(boolean updateFiles) {
        FilesActionManager.updateFiles = updateFiles;
    }

}
