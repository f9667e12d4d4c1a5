package com.ti.et.phoenix.app.controller.version;

import com.ti.eps.pxconnect.app.DeviceInfo;
import com.ti.eps.pxconnect.app.IPXDevice;
import com.ti.eps.pxconnect.app.PXDevice;
import com.ti.et.fileManagement.exports.FileManagementException;
import com.ti.et.fileManagement.exports.IDevice;
import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.fileManagement.factory.FileManagementFactory;
import com.ti.et.fileManagement.implementation.HostDevice;
import com.ti.et.phoenix.app.directories.FolderActionManager;
import com.ti.et.phoenix.utils.PlatformManagement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DeviceOSUtils {
    /** Class logger */
    private static final Logger LOGGER = Logger.getLogger(DeviceOSUtils.class.getName());
    
    /** Pattern used to validate the format of version numbers */
    private static final String VERSION_NUMBER_PATTERN = "^[0-9_]+((\\.(-\\.)*-?|-(\\.-)*\\.?)[0-9_]+)*$";
    
    /** Pattern used to validate part of a filename before extension with version number plus extension */
    private static final String VERSION_NUMBER_WITH_EXT_PATTERN = "^[0-9_]+((\\.(-\\.)*-?|-(\\.-)*\\.?)[a-zA-Z0-9_]+)*$";
    
    /** Default version value (when no version is found) */
    public static final String NO_VERSION = "0.0.0.0";
    
    /** Char "-" used for splitting the filename */
    public static final String DASH_CHAR = "-";
    
    /** Char "." used as separator in the filename */
    public static final String DOT_CHAR = ".";
    
    private static DeviceOSUtils instance = null;
    private IFile downloadsFolder = null;
    
    /**
     * Lazy singleton with no synchronization: concurrent first calls can each build their own
     * instance. The constructor is public, so other instances can exist as well.
     */
    public static DeviceOSUtils getInstance() {
        if (instance == null) {
            instance = new DeviceOSUtils();
        }
        
        return instance;
    }
    
    /**
     * Resolves the downloads folder once; later changes to the documents folder are not seen by
     * this instance.
     */
    public DeviceOSUtils() {
        this.downloadsFolder =
            HostDevice.getInstance().getFile(PlatformManagement.getApplicationDocumentsFolder() + FolderActionManager.getFolderName("downloads"));
    }
    
    /**
     * @return the folder the downloaded OS files are looked up in
     */
    public IFile getDownloadsFolder() {
        return downloadsFolder;
    }
    
    public static final String TCC = ".tcc";
    public static final String TCO = ".tco";
    public static final String TNC = ".tnc";
    public static final String TNO = ".tno";
    
    /** Supported OS file extensions */
    String []supportedOS = {TCC, TCO, TNC, TNO};
    
    /**
     * Checks if the OS extension of the device is one of the supported OS extensions.
     * @param device - IDevice device where the OS extension could be found.
     * @return true if the OS extension of the device is supported.
     */
    public boolean isSupportedDevice(IDevice device) {
        // Only devices whose type is 3 are checked. Any other type is reported as unsupported
        // without reading its device info.
        boolean deviceSupported = false;
        if (device.getDeviceType() == IDevice.HANDHELD) {
            String deviceExtensions = getDeviceExtension(device);
            if (deviceExtensions != null) {
                for (String extension : supportedOS) {
                    // The whole extension string reported by the device must equal one supported
                    // extension exactly; a list containing several extensions will not match.
                    if (deviceExtensions.equals(extension)) {
                        deviceSupported = true;
                        break;
                    }
                }
            }
        }
        LOGGER.log(Level.FINEST, "Device Supported: " + deviceSupported);
        return deviceSupported;
    }
    
    /**
     * Checks if the OS version of the TI-Spire SW is compatible with the OS version installed
     * on the connected device.
     * @param device - IDevice device which OS Compatibility will be checked with the TI-NSpire SW OS.
     * @return true if the installed hand held OS is compatible.
     */
    public boolean isInstalledDeviceOSCompatible(IDevice device) {
        boolean osCompatible = false;
        if (device.getDeviceType() == IDevice.HANDHELD)
            osCompatible = VersionUtils.areVersionsCompatible(getDeviceVersion(device), VersionUtils.getSoftwareVersion());
        LOGGER.log(Level.FINEST, "OS version Compatible: " + osCompatible);
        return osCompatible;
    }
    
    /**
     * Checks if the OS version installed on the connected device is greater than the OS version of the TI-NSpire SW.
     * @param device - IDevice device to compare OS version with the SW.
     * @return true if the OS version installed on the connected device is greater than the OS version of the TI-NSpire SW.
     */
    public boolean isDeviceOSGreater(IDevice device) {
        boolean osGreater = false;
        if (device.getDeviceType() == IDevice.HANDHELD) 
            osGreater = VersionUtils.compareMajorMinor(getDeviceVersion(device), VersionUtils.getSoftwareVersion());
        LOGGER.log(Level.FINEST, "Device OS Greater: " + osGreater);
        return osGreater;
    }
    
    /**
     * Checks if the OS version installed on the connected device is from an old version, comparing with SW version.
     * @param device - IDevice device to compare OS version with the SW.
     * @return true if the OS version is from an old version.
     */
    public boolean isDeviceOSTooLow(IDevice device) {
        boolean deviceOSTooLow = false;
        // Too low means neither compatible nor of a greater major.minor version. Both checks read
        // the device version again.
        if ((device.getDeviceType() == IDevice.HANDHELD) && (!isInstalledDeviceOSCompatible(device)) && (!isDeviceOSGreater(device)) ){
            deviceOSTooLow = true;
        }
        return deviceOSTooLow;
    }
    
    /**
     * Checks if the OS version installed on the connected device/s is from an old version, comparing with SW version.
     * @return true if one of the OS version of any of the connected devices is from an old version.
     */
    public boolean areInstalledDevicesOSTooLow() {
    	boolean atLeastOneDeviceOSTooLow = false;
        // An empty or null device list gives false.
        IDevice[] devices = FileManagementFactory.getFileManagement().enumerateConnectedDevices();
        if (devices != null && devices.length > 0) {
         	for (IDevice device : devices) {
        		if(isDeviceOSTooLow(device)){
        			atLeastOneDeviceOSTooLow = true;
        			break;
        		}
        	}
        }
        return atLeastOneDeviceOSTooLow;
    }
    
    /**
     * Gets the OS version of the connected device as a String.
     * @param device - IDevice device to get OS version.
     * @return OS version of the connected device as a String.
     */
    public String getDeviceVersion(IDevice device) {
        String versionString = null;
        // getDeviceType() is called before the null check below, so a null device throws here
        // rather than returning null.
        if (device.getDeviceType() == IDevice.HANDHELD) {
        	if (device != null) {
        		DeviceInfo deviceInfo = device.getDeviceInfo();
        		if(deviceInfo != null){
        			versionString = deviceInfo.getStringVersion(true);
        		}
        	}
        }
        return versionString;
    }
    
    /**
     * Gets the SW extensions of the connected device as a String.
     * @param device - IDevice device to get OS extensions.
     * @return OS extensions of the connected device as a String.
     */
    public String getDeviceExtension(IDevice device) {
        String deviceOSExtensions = null;
        // As in getDeviceVersion, the device is dereferenced before its null check.
        if (device.getDeviceType() == IDevice.HANDHELD) {
            if (device != null) {
                DeviceInfo deviceInfo = device.getDeviceInfo();   
                if (deviceInfo != null) {
                    deviceOSExtensions = deviceInfo.getValidOSExtensions();
                }
            }
        }
        return deviceOSExtensions;
    }
    
    /**
     * Gets the SW extensions of the connected device as a String.
     * Used for devices using PXCap interface.
     * @param device - IPXDevice device to get OS extensions.
     * @return OS extensions of the connected device as a String.
     */
    public String getPXDeviceExtension(IPXDevice device) {
        String deviceOSExtensions = null;
        if (device != null) {
            // The cast assumes every IPXDevice passed in is a PXDevice; any other implementation
            // throws ClassCastException.
            DeviceInfo deviceInfo = ((PXDevice)device).getDeviceInfo();
            if (deviceInfo != null) {
                deviceOSExtensions = deviceInfo.getValidOSExtensions();
            }
        }
        return deviceOSExtensions;
    }
    
    /**
     * Gets the name of the most recent OS file compatible with the TI-NSpire SW inside the given folder.
     * @param directory - folder which is going to be looked up.
     * @param extension - OS extension of the files to consider.
     * @return the name of the most recent OS file compatible with the TI-NSpire SW, or null in other case.
     */
    public String getMostRecentCompatibleDownloadedOSFileName(IFile directory, String extension) {
        String fileName = null;
        String myExtension = extension;
        String auxString = "";
        if (myExtension != null) {
            // Holds only names whose version is compatible with the software version, so the
            // result is the newest compatible file, not the newest file overall.
            List<String> lista = getCompatibleDownloadedOSFileNames(directory, extension);
            Object [] myStringArrayVersion = lista.toArray();
            // Parallel arrays: index i of the path array keeps the file name whose extracted
            // version sits at index i of the version array, so both must be swapped together.
            Object[] myStringArrayPath = new Object[myStringArrayVersion.length];
            if (myStringArrayVersion != null) {
                int n = myStringArrayVersion.length;
                if (n > 0) {
                    // Get the original version number for each OS file name, in order to compare them.
                    for (int i=0; i<n; i++) {
                        String pathFileName = (String) myStringArrayVersion[i];
                        myStringArrayPath[i] = pathFileName;
                        auxString = pathFileName;
                        String[] fileNameItems = auxString.split(DeviceOSUtils.DASH_CHAR);
                        for (int j=0; j<fileNameItems.length; j++){
                            String matchString = fileNameItems[j];
                            // The last dash-separated piece that matches wins. For
                            // "os-4.5.0.1180.tco", "4.5.0.1180.tco" is picked and then
                            // "4.5.0.1180" remains.
                            if(matchString.matches(VERSION_NUMBER_WITH_EXT_PATTERN)){
                                auxString = fileNameItems[j];
                            }
                        }
                        // auxString starts as the full file name, so it is never null here. If no
                        // piece matched, the whole name minus the extension is validated instead.
                        if (auxString != null)
                            auxString = auxString.replace(myExtension, "");
                        // Names that do not reduce to a clean version are ranked as NO_VERSION,
                        // which is never returned as a result.
                        if ( auxString.matches(VERSION_NUMBER_PATTERN)){
                            myStringArrayVersion[i] = auxString;
                        } else {
                            myStringArrayVersion[i] = NO_VERSION;
                        }
                    }
                    // Order the array of versions and filenames to obtain the most recent file name compatible with the OS SW.
                    String tmpVersion, tmpPath;
                    // Bubble sort that moves the greater version toward the end, assuming
                    // compareVersions(a, b) is true when a is newer. The last slot then holds the
                    // newest version.
                    for (int i=1; i<n; i++) {
                        for (int j=0; j<n-i; j++) {
                            if (VersionUtils.compareVersions((String) myStringArrayVersion[j],
                                                            (String)myStringArrayVersion[j+1])) {
                                tmpVersion = (String) myStringArrayVersion[j];
                                tmpPath = (String) myStringArrayPath[j];
                                myStringArrayVersion[j] = (String) myStringArrayVersion[j+1];
                                myStringArrayPath[j] = (String) myStringArrayPath[j+1];
                                myStringArrayVersion[j+1] = tmpVersion;
                                myStringArrayPath[j+1] = tmpPath;
                            }
                        }
                    }
                    // Take the file name of the most recent version, if a valid version was found.
                    String mostRecentVersion = (String) myStringArrayVersion[n-1];
                    String mostRecentPath = (String) myStringArrayPath[n-1];
                    // If every candidate was NO_VERSION the result stays null, even when
                    // compatible files exist.
                    if (mostRecentVersion != null && !mostRecentVersion.equals(NO_VERSION)) {
                            fileName = mostRecentPath;
                    }
                }
            }
        }
        
        LOGGER.log(Level.FINEST, "Most recent OS file name: " + fileName);
        return fileName;
    }
    
    /**
     * Gets the name of the most recent OS file compatible with the TI-NSpire SW downloaded into Transfer Tool Download folder.
     * @param device - IDevice device which OS will be compared with the ones into TT Download folder.
     * @return the name of the most recent OS file compatible with the TI-NSpire SW, or null in other case.
     */
    public String getMostRecentCompatibleDownloadedOSFileName(IDevice device) {
        String fileName = null;
        if (device.getDeviceType() == IDevice.HANDHELD) {
            fileName = getMostRecentCompatibleDownloadedOSFileName(downloadsFolder, getDeviceExtension(device));
        }
        return fileName;
    }
    
    /**
     * Gets the name of the most recent OS file compatible with the TI-NSpire SW downloaded into Transfer Tool Download folder.
     * Used for devices using PXCap interface.
     * @param device - IPXDevice device which OS will be compared with the ones into TT Download folder.
     * @return the name of the most recent OS file compatible with the TI-NSpire SW, or null in other case.
     */
    public String getMostRecentCompatibleDownloadedOSFileName(IPXDevice device) {
      // Unlike the IDevice overload, this one does not check the device type; a null device gives
      // a null extension and therefore a null result.
      return getMostRecentCompatibleDownloadedOSFileName(downloadsFolder, getPXDeviceExtension(device));
    }
    
    /**
     * Gets a list of the OS file names compatible with the TI-NSpire SW inside the given folder.
     * @param downloadDirectory - folder which is going to be looked up.
     * @param extension - OS extensions of the connected hand held.
     * @return the names of the OS files compatible with the TI-NSpire SW.
     */
    public List<String> getCompatibleDownloadedOSFileNames(IFile downloadDirectory, String extension) {
        List<String> list = new ArrayList<String>();
        if ((extension != null) && (downloadDirectory != null)) {
			// listFiles is assumed never to return null; a null array would throw in the loop.
			IFile[] files = downloadDirectory.listFiles(true, null);
			for (IFile file : files) {
				String fileExtension = file.getExtension();
				// Only files with the requested extension
				if (fileExtension != null && fileExtension.equals(extension)) {
					// Get the original version number for each OS file name, in order to compare them.					
					String versionNumber = getVersionNumberFromOSFileName(file.getName());
		            if (versionNumber != null) {
						// Keep only versions compatible with the software version.
						if (VersionUtils.areVersionsCompatible(versionNumber, VersionUtils.getSoftwareVersion())) {
							list.add(file.getName());
						}
					}
				}
			}
        }
        return list;
    }
    
    /**
     * Gets the name of the most recent OS file inside Transfer Tool Download folder.
     * Used for devices using PXCap interface.
     * @param device - IPXDevice device which OS will be compared with the ones into TT Download folder.
     * @return the name of the most recent OS, independently of the compatibility with the TI-Nspire OS.
     */
    public String getMostRecentDownloadedOSFileName(IPXDevice device) {
        return getMostRecentDownloadedOSFileName(downloadsFolder,getPXDeviceExtension(device));
    }
    
    /**
     * Gets the name of the most recent OS file inside the given folder.
     * @param downloadDirectory - folder which is going to be looked up.
     * @param extension - OS extensions of the connected hand held.
     * @return the name of the most recent OS, independently of the compatibility with the TI-Nspire OS.
     */
    private String getMostRecentDownloadedOSFileName(IFile downloadDirectory, String extension) {
        String mostRecentVersion = NO_VERSION;
        String mostRecentFileName = "";
        if ((extension != null) && (downloadDirectory != null)) {
			IFile[] files = downloadDirectory.listFiles(true, null);
			for (IFile file : files) {
				String fileExtension = file.getExtension();

				if (fileExtension != null && fileExtension.equals(extension)) {
					// Get the original version number for each OS file name, in
					// order to compare them.
					String versionNumber = getVersionNumberFromOSFileName(file.getName());
		            if (versionNumber != null) {
						if (VersionUtils.compareVersions(versionNumber, mostRecentVersion)) {
							mostRecentVersion = versionNumber;
							mostRecentFileName = file.getName();
						}
					}
				}
			}
        }
        return mostRecentFileName;
    }
    
    /**
     * Gets the OS version of a file, which is obtained separating the file name by "-" chars.
     * The last block matching a version number followed by an extension is used.
     * @param fileName - name of the file which version number is going to be obtained.
     * @return a String with the version number, excluding extension and other rubbish characters.
     */
    public String getVersionNumberFromOSFileName(String fileName) {
        String auxString = null;
        String versionOSFile = null;
         if ( fileName != null ) {
             String[] fileNameItems = fileName.split(DASH_CHAR);
             for(int i=0;i<fileNameItems.length;i++){
                 String matchString = fileNameItems[i];
                 if(matchString.matches(VERSION_NUMBER_WITH_EXT_PATTERN)){
                     auxString = fileNameItems[i];
                }
            }
            if (auxString != null && auxString.lastIndexOf(DOT_CHAR) >= 0)
                versionOSFile = auxString.substring(0,auxString.lastIndexOf(DOT_CHAR));
            else
                versionOSFile = NO_VERSION;
        } else
            versionOSFile = NO_VERSION;
        LOGGER.log(Level.FINEST, "Version number from OS file name: " + versionOSFile);
        return versionOSFile;
    }
    
    /**
     * Gets, for each supported OS extension, the most recent OS file compatible with the TI-NSpire SW
     * downloaded into the TI-Nspire updates download folder.
     * @return the most recent compatible OS files found.
     */
    public List<File> getMostRecentAll() {
    	List<File> list = new ArrayList <File>();
    	// This folder is built from the updates folder path, not the downloadsFolder field used by
    	// the other methods.
    	IFile myFile = HostDevice.getInstance().getFile(FolderActionManager.getTINspireUpdatesFolderPath() + File.separatorChar + FolderActionManager.getInternalName("downloads"));
    	try {
			if (myFile != null && myFile.doesExist()) {
				// At most one file is added per supported extension, in the order of supportedOS.
				for (String ext : supportedOS) {
					String mostRecent = getMostRecentCompatibleDownloadedOSFileName(myFile, ext);
					if (mostRecent != null) {
						list.add(new File(myFile.getFullPath() + File.separator + mostRecent));
					}
				}
			}
		} catch (FileManagementException e) {
			// Logged at FINEST, and an empty or partial list is returned instead of the exception.
			LOGGER.log(Level.FINEST, "Folder does not exist: " + myFile.getDisplayName());
		}
        return list;
    }

    
    /**
     * Checks if the Downloads folder is accessible, that is, it can be listed and is not empty.
     * @return true if Downloads folder is accessible.
     */
    public boolean isDownloadsFolderAccesible() {
        boolean accessible = false;
        try {
            if (this.downloadsFolder != null) {
                // An existing but empty folder also counts as not accessible.
                if (this.downloadsFolder.listFiles(true, null).length > 0) {
                        accessible = true;
                }
            } 
        } catch (Exception e) {
            // Any exception, including a null listing, yields false instead of propagating.
            LOGGER.log(Level.INFO, "Exception checking if downloads folder is accesible" + e);
        }
        return accessible;
    }
}
