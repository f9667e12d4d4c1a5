/*
 * Static helpers that copy files and folders between devices through IFile streams and report to
 * an IProgressObserver. copyFiles resolves the target folder and then calls copy for each item.
 * copy recurses into folders, converts convertible disk files, picks a free name with uniqueChild
 * and streams the bytes with copyContent. Any FileManagementException thrown for an item is caught
 * at the top level, logged and reported as that item's failure, so one bad item does not stop the
 * others.
 */
package com.ti.et.fileManagement.implementation;

import com.ti.et.fileConversion.exports.IFileConversionAPI;
import com.ti.et.fileConversion.implementation.FileConversionAPIException;
import com.ti.et.fileManagement.exports.FileManagementException;
import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.fileManagement.exports.IProgressObserver;
import com.ti.et.fileManagement.exports.IStatus;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Copies files and folders between devices (computer and handhelds), file by file, telling a
 * progress observer about each one.
 */
public final class CopyFiles {

	private static final Logger LOGGER = Logger.getLogger(CopyFiles.class.getName());

	private static final int BUFFER_SIZE = 64 * 1024;

	private CopyFiles() {
	}

	/**
	 * Copies the files into the target folder. A name that is already there gets a number
	 * ("doc(2).tns"); files the converter can convert are converted first.
	 *
	 * @param fileArray the files and folders to copy
	 * @param targetFile the target folder (or a file, whose folder is taken)
	 * @param progressObserver told about each file, may be null
	 * @param resourceManagement gives the messages of the errors, may be null
	 * @param fileConversion converter of other formats, may be null
	 */
	public static void copyFiles(IFile[] fileArray, IFile targetFile, IProgressObserver progressObserver,
			IResourceManagement resourceManagement, IFileConversionAPI fileConversion) {
		// A null observer is replaced so that every later call can be made without null checks.
		IProgressObserver observer = progressObserver == null ? new NullProgressAdapter() : progressObserver;
		// This returns before operationStarted, so with a null array or a null target the observer
		// hears nothing at all.
		if (fileArray == null || targetFile == null) {
			return;
		}
		// A file target means its folder: target /docs/a.tns copies into /docs. A root with no
		// parent is used as it is.
		IFile targetDir = targetFile.isDirectory() || targetFile.getParent() == null ? targetFile
				: targetFile.getParent();
		observer.operationStarted(fileArray.length);
		for (IFile source : fileArray) {
			// Cancel is checked only between top-level items; items already copied are kept, and
			// operationDone still runs.
			if (observer.isCanceled()) {
				break;
			}
			observer.fileStarted(source);
			try {
				copy(source, targetDir, observer, fileConversion);
				observer.fileDone(source);
			} catch (FileManagementException e) {
				LOGGER.log(Level.WARNING, "Cannot copy " + source.getFullPath() + ": " + e.getMessage());
				// The failure goes to the observer with its message replaced by the resource text,
				// when such text exists.
				observer.fileFailed(source, withMessage(e.getStatus(), resourceManagement));
			}
		}
		observer.operationDone();
	}

	/**
	 * Writes the content of one file over another one.
	 */
	public static void saveSingleFileToFile(IFile saveInFile, IFile saveToFile, IProgressObserver progressObserver) {
		// Unlike copyFiles, this does no conversion, picks no unique name and looks up no resource
		// message; the bytes go straight into saveToFile.
		IProgressObserver observer = progressObserver == null ? new NullProgressAdapter() : progressObserver;
		observer.operationStarted(1);
		observer.fileStarted(saveInFile);
		try {
			copyContent(saveInFile, saveToFile);
			observer.fileDone(saveInFile);
		} catch (FileManagementException e) {
			LOGGER.log(Level.WARNING, "Cannot save " + saveInFile.getFullPath() + " to " + saveToFile.getFullPath());
			observer.fileFailed(saveInFile, e.getStatus());
		}
		observer.operationDone();
	}

	private static void copy(IFile source, IFile targetDir, IProgressObserver observer,
			IFileConversionAPI fileConversion) throws FileManagementException {
		// doesExist also checks the device (DiskFile.checkDevice), so an unreachable device fails
		// here too.
		if (!source.doesExist()) {
			throw new FileManagementException(new Status(IStatus.ERROR_NOT_FOUND, source.getName()));
		}
		if (source.isDirectory()) {
			// Copying a folder into itself or into one of its subfolders, say /a into /a/b, would
			// keep meeting the new copy, so it is refused.
			if (isInside(targetDir, source)) {
				throw new FileManagementException(new Status(IStatus.ERROR_NOT_SUPPORTED,
						"Cannot copy " + source.getName() + " into itself"));
			}
			// The new folder is made before its children are copied, and an existing name gets a
			// number (DiskFile: docs, docs2). A child that fails leaves the folder partly filled.
			IFile newDir = targetDir.mkUniqueChildDir(source.getName());
			for (IFile child : source.listFiles(false, null)) {
				if (observer.isCanceled()) {
					return;
				}
				// A child failure propagates and ends the whole top-level item as failed. A cancel
				// returns normally instead, so that item is then reported as done.
				copy(child, newDir, observer, fileConversion);
			}
			return;
		}
		// The target name comes from the converted file, whose name may differ from the source's.
		IFile from = convertIfNeeded(source, fileConversion);
		IFile target = uniqueChild(targetDir, from.getName());
		copyContent(from, target);
	}

	private static IFile convertIfNeeded(IFile source, IFileConversionAPI fileConversion)
			throws FileManagementException {
		// Only disk-backed sources can be converted, because the converter works on java.io.File.
		// Converter failures become ERROR_NOT_SUPPORTED.
		if (fileConversion != null && source instanceof DiskFile
				&& fileConversion.isConvertible(((DiskFile) source).getLocalFile())) {
			try {
				File converted = fileConversion.convertFile(((DiskFile) source).getLocalFile());
				return new HostFile(converted);
			} catch (FileConversionAPIException e) {
				throw new FileManagementException(new Status(IStatus.ERROR_NOT_SUPPORTED, e.getMessage()));
			}
		}
		return source;
	}

	/**
	 * Walks from dir up through its parents, dir itself included, comparing with equals (for
	 * DiskFile: same class, same device and same local path).
	 */
	private static boolean isInside(IFile dir, IFile folder) {
		for (IFile f = dir; f != null; f = f.getParent()) {
			if (f.equals(folder)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The number goes before the extension: if doc.tns is taken, the name is doc(2).tns, then
	 * doc(3).tns. A name without an extension, notes, gives notes(2). In .cfg the dot is at index
	 * 0, so it gives .cfg(2).
	 */
	private static IFile uniqueChild(IFile dir, String name) throws FileManagementException {
		IFile target = dir.getChild(name);
		int dot = name.lastIndexOf('.');
		String base = dot > 0 ? name.substring(0, dot) : name;
		String ext = dot > 0 ? name.substring(dot) : "";
		int n = 2;
		while (target.doesExist()) {
			target = dir.getChild(base + "(" + n++ + ")" + ext);
		}
		return target;
	}

	private static void copyContent(IFile from, IFile to) throws FileManagementException {
		byte[] buffer = new byte[BUFFER_SIZE];
		// The input opens before the output, and try-with-resources closes both even on failure.
		// Open failures pass through unchanged as FileManagementException.
		try (InputStream in = from.openInputStream(); OutputStream out = to.openOutputStream()) {
			int read;
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			// Read, write and close failures all become ERROR_IO.
			throw new FileManagementException(new Status(IStatus.ERROR_IO, e.getMessage()));
		}
	}

	private static IStatus withMessage(IStatus status, IResourceManagement resourceManagement) {
		if (resourceManagement == null) {
			return status;
		}
		// The key ends in the error code, for example fileManagement.error.3 for ERROR_IO. A null
		// result or ### means there is no text, and the original status is kept.
		String message = resourceManagement.lookupMessage("fileManagement.error." + status.getError());
		if (message == null || message.equals("###")) {
			return status;
		}
		return new Status(status.getError(), message);
	}
}
