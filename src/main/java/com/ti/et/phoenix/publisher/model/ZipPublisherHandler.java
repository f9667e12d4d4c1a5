package com.ti.et.phoenix.publisher.model;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.view.MainFrame;
import com.ti.et.phoenix.utils.MessageUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

/**
 * <p>This class contains the logic to perform the zip operation by using the default 
 * <code>java.util.zip.*</code> classes. However, stores will be done through a 
 * {@code TIZipOutputStream} which adds the<br>
 * information needed in the header of the final zip file.</p>
 *<p> In the same way, unzipping uses the <code>java.util.zip.*</code> classes on top of a
 *{@code TIZipInputStream}.</p>
 */
public class ZipPublisherHandler {

	private final static Logger LOG = Logger.getLogger(ZipPublisherHandler.class.getName());

	private static final int STREAM_BUFFER_SIZE = 65536;

	static int numberOfEntities = 0;

	static final int FORMAT_ERROR = -1;

	private static SwingWorker<Void, Void> TIZipWorker;
	
	private final static int WAIT_TIME = 100;

	/**
	 * This method is used  to get each ZIP entry until there aren't resources to zip.
	 * The progress only is updated if it has been a visible resource.
	 * @param sFileName - String containing the path to the file or folder to zip
	 * @param zos       - {@code ZipOutputStream} Zip Output Stream where zipped file will be written
	 * @param deep      - int Indicates whether or not it is necessary to mark the folder structure   
	 * @param dialog
	 * @param visibleResources
	 */
	private static void zipEntity(String sFileName, ZipOutputStream zos, int deep,
			PublishViewProgressDialog dialog, HashMap<String, String> visibleResources) throws Exception {
		FileInputStream in = null;
		ZipEntry entry = null;
		byte[] buffer = new byte[1024];
		int len = 0;
		String path = null;

		File f = new File(sFileName);
		if (f.isDirectory()) {
			String[] files = f.list();
			// deep counts directory levels from the starting path. Files reached at depth 2 or
			// more get their parent folder name prefixed to the entry path.
			deep++;
			if(null!= files) {
				for (int i = 0; i < files.length; i++) {
					// Inside a folder named tnsp_resource, only files whose names are keys of
					// visibleResources are zipped. In every other folder, all children are zipped.
					if(f.getName().equalsIgnoreCase("tnsp_resource")){
						if(visibleResources.containsKey(files[i])){
							zipEntity(f.getAbsolutePath() + "//" + files[i], zos, deep,
									dialog, visibleResources);
						}
					}
					else
						zipEntity(f.getAbsolutePath() + "//" + files[i], zos, deep,
							dialog, visibleResources);
				}
			}
		}
		else   {

			File f2 = new File(sFileName);
			in = new FileInputStream(f2);
			if (deep > 1) {
				// The entry name keeps only the immediate parent folder. Deeper levels are
				// flattened, so same-named files in different subfolders at that level produce
				// duplicate entry names.
				path = f2.getParentFile().getName() + "//" + f2.getName();
			}
			else {
				path = f2.getName();
			}
			File file = new File(sFileName);
			entry = new ZipEntry(path);
			// STORED entries need size, compressed size and CRC set before putNextEntry, so the
			// file is read twice: once here for the CRC and once below for the data.
			entry.setMethod(ZipEntry.STORED);//Uncompressed file
			entry.setCompressedSize(file.length());
			entry.setSize(file.length());
			entry.setCrc(getCrcValue(file));
			zos.putNextEntry(entry);
			len = in.read(buffer);
			while (len > 0) {
				zos.write(buffer, 0, len);
				len = in.read(buffer);
			}
			in.close();
			// Progress advances only for files whose name is a key of visibleResources. This
			// matches the dialog total, which is sized from visibleResources.size().
			if(visibleResources.containsKey(f2.getName()))
			dialog.progressUpdate();
		}
	}

	/**
	 * This method is used to get the CRC value from the file passed as argument.
	 * @param file - {@code File} File which CRC value is wanted
	 * @return CRC value
	 */
	public static long getCrcValue(File file){
		// On any read error the exception is logged and 0 is returned, so a failed read yields CRC
		// 0 rather than an exception.
		long result=0;
		int len = 0;
		try {
			BufferedInputStream  	bis = new BufferedInputStream(new FileInputStream(file));
			byte[] 			 		buffer = new byte[1024];
			CRC32 					crc = new CRC32();
			// Cyclical Redundancy Check
			crc.reset();
			len = bis.read(buffer);
			while (len > 0) {
				crc.update(buffer, 0, len);
				len = bis.read(buffer);
			}
			bis.close();
			result = crc.getValue();

		} catch (Exception e) {
			LOG.severe(e.getMessage());
		}
		return result;
	}

	/**
	 * This method extracts the given entry and, recursively, the following ones into the destination folder.
	 * The progress is updated for each entry.
	 * @param destFolder - String - Path of destination folder
	 * @param zipentry   - {@code ZipEntry} - Entity from where the contents are taken 
	 * @param zis        - {@code ZipInputStream} - Zip Input Stream where zipped file is read
	 * @param dialog
	 * 
	 */
	private static void unzipEntity(String destFolder, ZipEntry zipentry, ZipInputStream zis, 
			PublishViewProgressDialog dialog) throws IOException {
		FileOutputStream fos = null;
		byte[] buffer = new byte[1024];
		int read = 0;
		File fileRaw = null;

		try {

			if (zipentry.isDirectory()) {
				dialog.progressUpdate();
				fileRaw = new File(destFolder + File.separator + zipentry.getName());
				// Entries whose canonical path would fall outside destFolder are not created. For
				// example, a name like ../x resolves above the base and is only logged.
				if (isInsideFolder(destFolder, fileRaw))
					fileRaw.mkdir();
			}
			else {
				dialog.progressUpdate();
				fileRaw = new File(destFolder + File.separator + zipentry.getName());
				if (isInsideFolder(destFolder, fileRaw)) {
					String pathToFile = destFolder + File.separator + zipentry.getName();
					// Only the last missing parent folder is created with mkdir, not the full
					// chain. Deeper missing folders depend on directory entries that came earlier
					// in the archive.
					String folder = pathToFile.substring(0, pathToFile.lastIndexOf(File.separator));
					File folderFile = new File(folder);
					if(!folderFile.exists())
						folderFile.mkdir();
					// The file is opened without append mode, so extracting over an existing file
					// replaces its contents.
					fos = new FileOutputStream(fileRaw, false);
					read = zis.read(buffer);
					// Cancelling stops the copy midway, leaving a partially written file.
					while (read > 0 && !dialog.isCancelled()) {
						fos.write(buffer, 0, read);
						read = zis.read(buffer);
					}
					fos.flush();
					fos.close();
				}
				else {
					LOG.severe("Zip entry outside of the destination folder: " + zipentry.getName());
				}
			}

			// Each following entry is handled by a recursive call, so stack depth grows with the
			// number of entries in the archive.
			if(!dialog.isCancelled()){
				ZipEntry entry = zis.getNextEntry();
				if (entry != null)
					unzipEntity(destFolder, entry, zis, dialog);
			}
		} catch (RuntimeException ex) {
			LOG.severe("Error when trying to unzip an entity.");
		}
	}

	private static boolean isInsideFolder(String folder, File target) throws IOException {
		String base = new File(folder).getCanonicalPath();
		String path = target.getCanonicalPath();
		// The separator is appended before the prefix test, so a sibling such as /a/bc is not
		// accepted as inside /a/b.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}

	/**
	 * Zips the given file or folder into a new TNSP file in a background worker while a progress dialog is shown.
	 * @param fileOrFolderToZip
	 * @param fileToCreate
	 * @param visibleresourceMap
	 * @param formatMajor
	 * @param formatMinor
	 * @return FALSE if the process was cancelled, TRUE otherwise
	 */
	public static boolean TI_ZipFile(String fileOrFolderToZip, final String fileToCreate, final HashMap<String, String> visibleresourceMap, 
			int formatMajor, int formatMinor){
		boolean result = true;
		final ZipOutputStream zipOutpost;
		FileOutputStream realOut;
		BufferedOutputStream bufferedOut;
		TIZipOutputStream TIzot;
		PublishViewProgressDialog progressDialog;
		final String path = fileOrFolderToZip;
		final File file;

		String message = MessageUtils.lookupMessage("publishView.progressBar.progress.text");
		String typeMessage = MessageUtils.lookupMessage("publishView.progressBar.saving.text");

		try {
			file = new File(fileToCreate);
			realOut = new FileOutputStream(file);
			bufferedOut = new BufferedOutputStream(realOut, STREAM_BUFFER_SIZE);
			TIzot = new TIZipOutputStream(bufferedOut, formatMajor, formatMinor);	
			zipOutpost = new ZipOutputStream(TIzot);

			Application application = Application.getINSTANCE();

			MainFrame frame = null;
			if (application != null){
				frame = application.getDocumentApp().getMainFrame();
			}

			progressDialog = new PublishViewProgressDialog(frame, message, 
					typeMessage, visibleresourceMap.size(), false);
			TIZipWorker = new SwingWorker<Void, Void>() {
				boolean zipError = false;
				@Override
				public Void doInBackground() {

					try {
						zipEntity(path, zipOutpost, 0, progressDialog, visibleresourceMap);
						zipOutpost.close();
						// The finished file is reopened to confirm the TNSP header. On failure,
						// done() closes the stream and deletes the file.
						if(!isTIPUBHeaderFile(fileToCreate)){
							LOG.severe("The TNSP file created is invalid.");
							zipError = true;
							return null;
						}
						realOut.close();
					} catch (IOException e) {
						LOG.severe(e.getMessage());
						zipError = true;
					}
					catch (Exception e) {
						LOG.severe("Error in the zip process.");
						zipError = true;
					} 

					return null;
				}
				@Override
				public void done() {
					if (zipError){
						progressDialog.setCancelProcess(true);
						// The realOut stream is closed again here; an earlier close inside
						// doInBackground may already have happened.
						errorForceStreamsToClose(file,realOut);
					}
					progressDialog.finishProgress();
					return;
				}
			};
			TIZipWorker.execute();

			// The dialog is shown with a modal flag of false, and this thread then polls every
			// WAIT_TIME ms until the worker finishes or the user cancels.
			progressDialog.setVisible(true);

			while (!progressDialog.isDone() && !progressDialog.isCancelled()) {
				Thread.sleep(WAIT_TIME);	
			}
			if(progressDialog.isCancelled()){
				result = false;
			}
		} 
		catch (Exception e) {
			LOG.severe("Error in the final process of zip a file.");
		}
	
		return result;
	}

	/**
	 * This method is used to return the <code>TIZipWorker</code> type {@code SwingWorker} used to manage the saving
	 * in a separte thread.
	 * @return The <code>TIZipWorker</code> type {@code SwingWorker}
	 */
	public static SwingWorker<Void, Void> getTIZipWorker() {
		return TIZipWorker;
	}

	/**
	 * Closes the output stream after a failed save, shows an error message and deletes the partially written file.
	 * @param file
	 * @param os
	 */
	private static void errorForceStreamsToClose(File file,OutputStream os){
		try {
			os.close();
		}
		catch (IOException e) {
			LOG.severe(e.getMessage());
		}
		finally {
			JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(),
					MessageUtils.lookupMessage("documentOpenDialog.error.notEnoughSpace"),
					MessageUtils.lookupMessage("documentSaveDialog.title"),
					JOptionPane.ERROR_MESSAGE);
			boolean b = file.delete();
			LOG.fine("The file: " + file.getAbsolutePath() + " attempted to save was deleted = " + b);
		}
	}
	
	/**
	 * This method uses the default {@code java.util.zip.*} classes to decompress the data of a TNSP file.
	 * @param fileName
	 * @param destFolder
	 * @param dialog
	 * @return 0 if it was successful, returns other value (different of 0) if un-zip operation 
	 * 		   had problems
	 */
	public static int TI_UnzipFile(String fileName, String destFolder, PublishViewProgressDialog dialog){
		TIZipInputStream tizis;
		InputStream br;
		BufferedInputStream bf;
		int result = 0;
		String message = MessageUtils.lookupMessage("publishView.progressBar.opening.text");
		try {
			br = new FileInputStream(fileName);
			bf = new BufferedInputStream(br, STREAM_BUFFER_SIZE);
			tizis = new TIZipInputStream(bf);
			// Return codes: 2 means an unsupported format version, 6 means the entries could not
			// be counted or an entry failed to extract, 7 means cancelled. Other exceptions are
			// logged and still return 0.
			if(tizis.checkTnspMajorVersion() == FORMAT_ERROR || tizis.checkTnspMinorVersion() == FORMAT_ERROR){
				result = 2;
			}
			else {
				try {
					numberOfEntities = TI_getNumberOfEntries(fileName);
					if(numberOfEntities == -1) {
						result = 6;
					}
					else {
						int visibles = dialog.getNumberOfIterations();
						// The entry count is added to the iterations already set on the dialog, so
						// a single bar can cover both earlier work and the extraction.
						dialog.setNumberOfIterations(visibles + numberOfEntities);
						dialog.setMessageInsideBar(message);
						ZipInputStream zis = new ZipInputStream(tizis);
						// A stream with no entries passes null here. That throws inside
						// unzipEntity, where it is logged.
						unzipEntity(destFolder, zis.getNextEntry(), zis, dialog);
						zis.close();
						br.close();
					}
				} catch (Exception e) {
					LOG.severe("Error in the unzip process.");
					result = 6;
				} 
				if(dialog.isCancelled()){
					result = 7;
				}
			}
		}
		catch(Exception e){
			LOG.severe("Error in the final process of unzip a file.");
		}
		return result;
	}

	/**
	 * This method checks if a file contains the specific TNSP Publish Header.
	 * @param fileName - String containing the file name to check the header.
	 * @return TRUE if it contains the specific header TNSP, returns FALSE in other oppossite way. 
	 */
	public static boolean isTIPUBHeaderFile(String fileName){
		TIZipInputStream tizis = null;
		InputStream br =null;
		boolean result = false;
		try {
			br = new FileInputStream(fileName);
			tizis = new TIZipInputStream(br);
		}
		catch (Exception e) {
			LOG.severe("Error when is checking if is TI publish doc header.");
		}

		if(null != tizis && tizis.TIZipIsAValidHeader()){
			result = true;
		}

		try {
			if (null != br)
			{
				br.close();
				// tizis is closed only when br opened. If the TIZipInputStream constructor failed,
				// tizis is null and only br is closed.
				tizis.close();	
			}
		} catch (IOException e) {
			LOG.severe("Error when in or out stream is closing at TI publish doc header.");
		}

		return result;
	}

	/**
	 * This method is used to get the number of entries of the zip file passed as argument, this is done by creating and
	 * opening a {@code ZipInputStream} Input Stream, if the header is invalid or an error occurs the number of entries is -1.
	 * @param fileName
	 */
	public static int TI_getNumberOfEntries(String fileName) {
		InputStream br;
		BufferedInputStream bf;
		TIZipInputStream tizis;
		int result = -1;
		try {
			br = new FileInputStream(fileName);
			bf = new BufferedInputStream(br, STREAM_BUFFER_SIZE);
			tizis = new TIZipInputStream(bf);
			if(tizis.TIZipIsAValidHeader()){
				result = getNumberOfEntries(tizis);
			}
			br.close();
			bf.close();
			tizis.close();
		}
		catch (Exception e) {
			LOG.severe("Error when trying to unzip an entity.");
		} 
		return result;
	}

	private static int getNumberOfEntries(TIZipInputStream tizis){
		// The count starts at 1, so the result is one more than the number of entries. For
		// example, 3 entries return 4.
		int	nof = 1;
		try {
			ZipInputStream zis = new ZipInputStream(tizis);
			while ((zis.getNextEntry() != null))
				nof++;
			zis.close();
		} catch (Exception e) {
			LOG.log(Level.SEVERE, "Error when trying to unzip an entity.", e);
			nof = -1;
		} 

		return nof;	
	}

}
