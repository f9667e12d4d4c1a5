package com.ti.et.phoenix.publisher.controller;

import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.utils.PlatformManagement;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * In this class carry out the location of mapped files to link with absolute
 * path.
 * For UNC paths (includes /, //, \ or \\) a mapped path is searched.
 * Then both paths UNC and mapped ones are converted to URI format
 * to work in cross-platform.
 */
public class PublishViewAbsoluteLinks {

	private static final Logger LOG = Logger.getLogger(PublishViewAbsoluteLinks.class.getName());
	
	/** Drawing window */
	private DocController wnd;
	/** Mapped Path */
	private String mappedFormat = "noMappedPath";

	/**
	 * Constructor
	 * 
	 * @param wnd
	 * 				Document Window
	 */
	public PublishViewAbsoluteLinks(DocController wnd) {
		super();
		this.wnd = wnd;
	}

	/**
	 * Method to indicate what method to use to create the URI
	 * 
	 * @param address
	 * 					file location
	 */
	public String absoluteFiles(String address) {
		String uri = "";
		String initialKey = "file:";
		boolean isMappedDisk = false;
		// Every resolution resets the upgrade flag on the publish view panel before the address is
		// processed.
		wnd.getPublishViewPanel().setUpgradeVersion(false);
		
		if (!PlatformManagement.isMac()) {
			// On Windows the mapped-drive lookup runs on the raw address; on Mac it runs after
			// conversion to a URI path, with the "file:" prefix stripped.
			mappedAddress(address, isMappedDisk);
			if (address.startsWith(initialKey))
				uri = addressStartsWithFile(address);
			else
				uri = absoluteFileWithProtocol(address);
		} else {
			if (address.startsWith(initialKey))
				uri = addressStartsWithFile(address);
			else
				uri = absoluteFileWithProtocol(address);
			String mappedPath = uri;
			if (mappedPath.startsWith(initialKey))
				mappedPath = mappedPath.substring(initialKey.length());
			mappedAddress(mappedPath, isMappedDisk);
		}
		
		File file = new File(address);
		PublishViewUtilities.correctSyntax(new File(file.getParent()).toURI().relativize(file.toURI()).getPath());
		return uri;
	}

	/**
	 * Method for creating the URI path in case that the initial address is in
	 * UNC format just add "/" and for local path just convert this path
	 * to URI format
	 * 
	 * This method has the mapped path in Mac "/Volumes/.../" format and in
	 * Windows "\\\\..." format.
	 */
	public String absoluteFileWithProtocol(String address) {
		
		int initialUNCPath = 0;
		
		String protocolNotUNCformat = "^(\\w\\w\\w:((//)|(\\\\)))";
		String UNCformat = "^((//)|(\\\\))";

		// In the case the filename has a protocol or is an UNC path.
		boolean protocolNotUNC = PublishViewUtilities.isCharSequenceInString(address, protocolNotUNCformat);
		boolean UNC = PublishViewUtilities.isCharSequenceInString(address, UNCformat);
	
		if (PlatformManagement.isMac()) {
			if (protocolNotUNC || UNC) {
				if (protocolNotUNC)
					initialUNCPath += "xxx://".length();
				else if (UNC) {
					initialUNCPath += "//".length();
					// A UNC address on Mac is itself kept as the mapped form.
					mappedFormat = address;
				}
				address = getAddressWithoutInitialChars(address, initialUNCPath);
				return new File(address).toURI().toString();
			}
			return new File(address).toURI().toString();
		} else {
			if (protocolNotUNC) {
				address = address.substring("xxx:".length()).replace("/", "\\");
				return new File(address).toURI().toString();
			}
			return new File(address).toURI().toString();
		}
	}

	/**
	 * Method that searches drive letter to link network path, if exist return
	 *  the mapped path searched.
	 */
	public void mappedAddress(String address, boolean isMappedShare) {
		if (PlatformManagement.isMac()) {
			// getParent returns null for an address with no parent directory, which makes this
			// line throw.
			String parentOfFile = new File(address).getParent().toString();
			Runtime runtime = Runtime.getRuntime();
			Process process = null;
			BufferedReader reader = null;
			String lineAux;
			String[] splitLineAux = null;
			try {
				process = runtime.exec("df -h");
				InputStream inputStream = process.getInputStream();
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				reader = new BufferedReader(inputStreamReader);
				while (null != (lineAux = reader.readLine())) {
					splitLineAux = lineAux.split("\\s+");
					// A network mount in df output has a "/Volumes" mount point in the last column
					// and "user@server/share" in the first.
					if (splitLineAux[splitLineAux.length-1].startsWith("/Volumes") && splitLineAux[0].contains("@")) {
						String lastWordAux = splitLineAux[splitLineAux.length-1];
						String substringAux = "";
						if (lastWordAux.length()<=parentOfFile.length())
							substringAux = parentOfFile.substring(0, lastWordAux.length());
						// The mount point must be a prefix of the file's parent folder; the first
						// such mount wins.
						if (splitLineAux.length > 2 && substringAux.startsWith(lastWordAux)) {
							isMappedShare = true;
							break;
						}
					}
				}
			} catch (IOException e) {
				LOG.log(Level.SEVERE, e.getMessage(), e);
			}
			
			if (isMappedShare) {
				mappedFormat = "";
				// Replace "Volumes" with the server name of the mounted share
				String[] splitAddress = splitLineAux[0].split("@");
				splitAddress = splitAddress[1].split("/");
				address = address.replaceFirst("Volumes", splitAddress[0]);
				mappedFormat = "\\" + address;
			}
		} else {
			Runtime runtime = Runtime.getRuntime();
			Process process = null;
			BufferedReader reader = null;
			String lineAux;

			try {
				process = runtime.exec("net use");
				InputStream inputStream = process.getInputStream();
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				reader = new BufferedReader(inputStreamReader);
				while (null != (lineAux = reader.readLine())) {
					String[] splitLineAux = lineAux.split("\\s+");
					// Matches the address's two-character drive letter, e.g. "Z:", against the
					// local column of "net use"; a matching line replaces it with the remote path.
					if (splitLineAux.length > 2 && splitLineAux[1].equals(address.substring(0, 2))) {
						address = address.replace(splitLineAux[1], splitLineAux[2]);
						isMappedShare = true;
					}
				}
			} catch (IOException e) {
				LOG.log(Level.SEVERE, e.getMessage(), e);
			}
			
			if (isMappedShare) {
				mappedFormat = "";
				address = address.replace("\\\\", "/").replace("\\", "/");
				String[] splitAddress = address.split("/");
				// Skips the two empty elements left by the leading "//", so "//srv/share/a" gives
				// "/Volumes/share/a".
				for (int i = 2; i < splitAddress.length; i++) {
					mappedFormat += "/" + splitAddress[i];
				}
				mappedFormat = "/Volumes" +mappedFormat;
			}
		}
	}

	/**
	 * Method to add UNC/Mapped path to link files that have the pattern
	 * "file:\\"
	 */
	public String addressStartsWithFile(String address) {
		String uri = address;

		if (PlatformManagement.isMac()) {
			if (uri.startsWith("file://")) {
				uri = uri.replaceFirst("//", "/");
			}
		} else {
			if (uri.startsWith("file:\\\\")) {
				// On Windows every doubled backslash is collapsed, not only the one after "file:".
				uri = uri.replace("\\\\", "\\");
			}
		}
		return uri;
	}

	/**
	 * Method to obtain address without initial characters to format the address in new
	 * setup
	 */
	private String getAddressWithoutInitialChars(String address, int beginIndex) {
		String auxFilename = "";
		// The element before the first "/" (the host) is discarded, so "host/share/f" becomes
		// "/Volumes/share/f".
		String[] filenameSplited = address.substring(beginIndex).split("/");
		for (int i = 1; i < filenameSplited.length; i++) {
			auxFilename += "/" + filenameSplited[i];
		}
		auxFilename = "/Volumes" + auxFilename;
		return auxFilename;
	}

	/**
	 * Getter method for mappedFormat String
	 */
	public String getMappedFormat() {
		// Stays "noMappedPath" until a mapping or Mac UNC address has been found by this instance.
		return mappedFormat;
	}

}
