/*
 * Base of the devices whose files live in a folder on the local disk, implementing IFile over
 * java.io.File. Subclasses supply create, which wraps a local File as a file of the same device,
 * and checkDevice, which throws when the device cannot be reached. Most operations that touch the
 * disk call checkDevice first, but listing, searching, isDirectory and length do not. Errors are
 * thrown as a FileManagementException carrying a Status code and a message. The wrapped file is
 * replaced by rename, and equals and hashCode follow it.
 */
package com.ti.et.fileManagement.implementation;

import com.ti.eps.pxconnect.gui.deviceExplorer.SupportedFileTypes;
import com.ti.et.fileManagement.exports.FileManagementException;
import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.fileManagement.exports.IProgressObserver;
import com.ti.et.fileManagement.exports.ISearchCriteria;
import com.ti.et.fileManagement.exports.IStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A file of a device whose files are kept in a folder of the local disk: the computer itself, or a
 * connected handheld (its folder under the handhelds folder).
 */
public abstract class DiskFile implements IFile {

	/** Extensions of the handheld's operating system files, which a handheld always takes */
	private static final List<String> OS_EXTENSIONS = Arrays.asList(".tcc", ".tco", ".tmc", ".tmo", ".tlo", ".tnc",
			".tno");

	/** The file on the local disk; a rename changes it */
	protected File file;

	protected DiskFile(File file) {
		this.file = file;
	}

	/**
	 * @return the file of this device at that place on the local disk
	 */
	protected abstract DiskFile create(File localFile);

	/**
	 * Checks that the device can be reached; throws when it cannot.
	 */
	protected abstract void checkDevice() throws FileManagementException;

	/**
	 * @return the file on the local disk that holds this file's data
	 */
	public File getLocalFile() {
		return file;
	}

	public String getName() {
		return file.getName();
	}

	public String getDisplayName() {
		return getName();
	}

	public String getExtension() {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// doc.tns gives .tns, while .profile (dot at index 0), file. (dot at the end) and a (no
		// dot) all give null.
		if (dot <= 0 || dot == name.length() - 1) {
			return null;
		}
		return name.substring(dot);
	}

	public boolean isDirectory() {
		return file.isDirectory();
	}

	public long length() {
		return file.length();
	}

	public IFile getChild(String name) {
		return create(new File(file, name));
	}

	public boolean doesExist() throws FileManagementException {
		// An unreachable device throws here instead of answering false.
		checkDevice();
		return file.exists();
	}

	public IFile[] listFiles(boolean nspireSupportedOnly, IProgressObserver progressObserver) {
		List<IFile> result = new ArrayList<IFile>();
		// This is null when the file is not a folder or cannot be read; the result is then empty
		// and the observer is told nothing at all.
		File[] children = file.listFiles();
		if (children != null) {
			// Sorting by path gives the listing a stable order.
			Arrays.sort(children);
			if (progressObserver != null) {
				// The announced count includes hidden and filtered children, so fileDone may be
				// called fewer times than announced.
				progressObserver.operationStarted(children.length);
			}
			for (File child : children) {
				if (progressObserver != null && progressObserver.isCanceled()) {
					break;
				}
				// Hidden entries are always left out; nspireSupportedOnly also drops unsupported
				// files, but never folders.
				if (child.isHidden() || (nspireSupportedOnly && !isSupported(child))) {
					continue;
				}
				IFile iFile = create(child);
				result.add(iFile);
				if (progressObserver != null) {
					progressObserver.fileDone(iFile);
				}
			}
			// operationDone runs after a cancel as well.
			if (progressObserver != null) {
				progressObserver.operationDone();
			}
		}
		return result.toArray(new IFile[result.size()]);
	}

	public IFile[] listFilesPerSearchCriteria(boolean nspireSupportedOnly, IProgressObserver progressObserver,
			ISearchCriteria searchCriteria) {
		List<IFile> result = new ArrayList<IFile>();
		// Collects files only, never folders, from this folder and from every non-hidden
		// subfolder. The observer gets fileDone calls but no operationStarted or operationDone.
		search(file, nspireSupportedOnly, progressObserver, searchCriteria, result);
		return result.toArray(new IFile[result.size()]);
	}

	private void search(File folder, boolean nspireSupportedOnly, IProgressObserver progressObserver,
			ISearchCriteria criteria, List<IFile> result) {
		File[] children = folder.listFiles();
		if (children == null) {
			return;
		}
		Arrays.sort(children);
		for (File child : children) {
			if (progressObserver != null && progressObserver.isCanceled()) {
				return;
			}
			if (child.isHidden()) {
				continue;
			}
			// Folders are searched whatever nspireSupportedOnly says; the filter applies only to
			// files.
			if (child.isDirectory()) {
				search(child, nspireSupportedOnly, progressObserver, criteria, result);
			} else if ((!nspireSupportedOnly || isSupported(child)) && matches(child, criteria)) {
				IFile iFile = create(child);
				result.add(iFile);
				if (progressObserver != null) {
					progressObserver.fileDone(iFile);
				}
			}
		}
	}

	private static boolean matches(File f, ISearchCriteria criteria) {
		if (criteria == null) {
			return true;
		}
		String name = criteria.getFileName();
		// The name filter is a case-insensitive substring test: the criterion tns matches Doc.TNS.
		if (name != null && !name.isEmpty()
				&& !f.getName().toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
			return false;
		}
		String text = criteria.getInnerText();
		if (text != null && !text.isEmpty()) {
			try {
				// The file becomes one char per byte (ISO-8859-1), and so does the wanted text
				// after UTF-8 encoding, so é, which is two bytes, is searched as two chars.
				// Lowercasing is applied to both sides alike, and the whole file is read into
				// memory.
				String content = new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
				String wanted = new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
				return content.toLowerCase(Locale.ROOT).contains(wanted.toLowerCase(Locale.ROOT));
			} catch (IOException e) {
				// An unreadable file does not match.
				return false;
			}
		}
		return true;
	}

	private static boolean isSupported(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String name = f.getName();
		int dot = name.lastIndexOf('.');
		// Handheld OS file extensions are accepted before SupportedFileTypes is asked.
		if (dot > 0 && OS_EXTENSIONS.contains(name.substring(dot).toLowerCase(Locale.ROOT))) {
			return true;
		}
		return SupportedFileTypes.isDocumentFileTypeSupported(name);
	}

	public IFile mkUniqueChildDir(String dirName) throws FileManagementException {
		checkDevice();
		checkName(dirName);
		File dir = new File(file, dirName);
		int n = 2;
		// If Folder is taken, the name becomes Folder2, then Folder3; unlike uniqueChild in
		// CopyFiles, it uses no brackets.
		while (dir.exists()) {
			dir = new File(file, dirName + n++);
		}
		// mkdirs also makes missing parents; a false result means the folder was not made.
		if (!dir.mkdirs()) {
			throw error(IStatus.ERROR_IO, "Cannot make the folder " + dir.getName());
		}
		return create(dir);
	}

	public void mkdir() throws FileManagementException {
		checkDevice();
		// An existing folder is not an error.
		if (!file.isDirectory() && !file.mkdirs()) {
			throw error(IStatus.ERROR_IO, "Cannot make the folder " + getName());
		}
	}

	public void rename(String newName) throws FileManagementException {
		checkDevice();
		checkName(newName);
		if (!file.exists()) {
			throw error(IStatus.ERROR_NOT_FOUND, getName() + " does not exist");
		}
		File target = new File(file.getParentFile(), newName);
		// A case-only rename, such as Doc.tns to doc.tns on a case-insensitive disk, finds the
		// target already existing. It is allowed when both paths are the same file.
		if (target.exists()
				&& !(target.getName().equalsIgnoreCase(file.getName()) && isSameFile(target, file))) {
			throw error(IStatus.ERROR_ALREADY_EXISTS, newName + " already exists");
		}
		if (!file.renameTo(target)) {
			throw error(IStatus.ERROR_IO, "Cannot rename " + getName() + " to " + newName);
		}
		// The object follows the renamed file, so its name, path, equals and hashCode change.
		file = target;
	}

	public void delete() throws FileManagementException {
		checkDevice();
		if (!file.exists()) {
			throw error(IStatus.ERROR_NOT_FOUND, getName() + " does not exist");
		}
		deleteTree(file);
	}

	private void deleteTree(File f) throws FileManagementException {
		// Children are deleted first because File.delete fails on a folder that is not empty. The
		// first failure stops the walk and leaves the rest in place.
		File[] children = f.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteTree(child);
			}
		}
		if (!f.delete()) {
			throw error(IStatus.ERROR_IO, "Cannot delete " + f.getName());
		}
	}

	public InputStream openInputStream() throws FileManagementException {
		checkDevice();
		try {
			return new FileInputStream(file);
		} catch (FileNotFoundException e) {
			throw error(IStatus.ERROR_NOT_FOUND, e.getMessage());
		}
	}

	public OutputStream openOutputStream() throws FileManagementException {
		checkDevice();
		try {
			// FileOutputStream creates the file or truncates it; a missing parent folder lands in
			// the catch as ERROR_IO.
			return new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			throw error(IStatus.ERROR_IO, e.getMessage());
		}
	}

	private static boolean isSameFile(File a, File b) {
		try {
			return Files.isSameFile(a.toPath(), b.toPath());
		} catch (IOException e) {
			return false;
		}
	}

	private static void checkName(String name) throws FileManagementException {
		// Rejects null, blank names, any path separator (as in a/b), and . or .., so that a name
		// cannot leave its folder.
		if (name == null || name.trim().isEmpty() || name.contains("/") || name.contains("\\")
				|| name.equals(".") || name.equals("..")) {
			throw error(IStatus.ERROR_INVALID_NAME, "Invalid name: " + name);
		}
	}

	protected static FileManagementException error(int code, String message) {
		return new FileManagementException(new Status(code, message));
	}

	@Override
	public boolean equals(Object obj) {
		// Two files are equal only for the same concrete class, an equal device and an equal local
		// File; File.equals compares paths, not contents.
		return obj != null && obj.getClass() == getClass() && ((DiskFile) obj).getDevice().equals(getDevice())
				&& ((DiskFile) obj).file.equals(file);
	}

	@Override
	public int hashCode() {
		// Uses only file, which fits equals, since equal objects share an equal file.
		return file.hashCode();
	}

	@Override
	public String toString() {
		return getFullPath();
	}
}
