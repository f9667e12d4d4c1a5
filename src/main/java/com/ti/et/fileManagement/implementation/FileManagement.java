package com.ti.et.fileManagement.implementation;

import com.ti.eps.pxconnect.app.DeviceInfo;
import com.ti.eps.pxconnect.app.IPXFile;
import com.ti.eps.pxconnect.app.PXConnectApp;
import com.ti.eps.pxconnect.app.PXDevice;
import com.ti.eps.pxconnect.app.PXFile;
import com.ti.eps.pxconnect.app.PXHostFile;
import com.ti.eps.pxconnect.gui.deviceExplorer.SupportedFileTypes;
import com.ti.et.education.commproxy.INodeConnectionListener;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.IUnsupportedNodeID;
import com.ti.et.fileConversion.exports.IFileConversionAPI;
import com.ti.et.fileManagement.exports.ConnectedDevicesChangedListener;
import com.ti.et.fileManagement.exports.FileManagementException;
import com.ti.et.fileManagement.exports.IDevice;
import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.fileManagement.exports.IFileManagement;
import com.ti.et.fileManagement.exports.IProgressObserver;
import com.ti.et.fileManagement.exports.ISearchCriteria;
import com.ti.et.fileManagement.exports.IStatus;
import com.ti.et.fileManagement.factory.FileManagementFactory;
import com.ti.et.navnetcommproxy.NavNetCommProxy;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.web.handler.IWebHandler;

import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.filechooser.FileSystemView;

/**
 * File management implementation that tracks the connected devices and performs file operations on them.
 */
public class FileManagement implements IFileManagement, INodeConnectionListener {
	private IFileConversionAPI fileConversion = null;
	private IResourceManagement resourceManagement = null;
	
	private static NavNetCommProxy navNetCommProxy = null;
	private IWebHandler webHandler = null;

	private Map<INodeID, NspireDevice> iNodeIdToDevice = Collections.synchronizedMap(new HashMap<INodeID, NspireDevice>());
	final static Logger LOGGER = Logger.getLogger(FileManagement.class.getName());
	private EventListenerList listenerList = new EventListenerList();
    // When NspireDevice's propertychanged() is invoked, I need to invoke all of these listeners.
    private List<PropertyChangeListener> iDevicePropertyChangedListeners = 
    	Collections.synchronizedList(new LinkedList<PropertyChangeListener>());
	
	/**
	 * Delete files.
	 * 
	 * @param fileArray The files to be deleted.
	 * @param progressObserver Progress observers.
	 */
	public void deleteFiles(IFile[] fileArray,IProgressObserver progressObserver) {
		DeleteFiles.deleteFiles(fileArray,progressObserver,false,null);
	}

	/**
	 * Should the Move operation be allowed on this set of file.
	 * 
	 * @param fileArray Set of files to check if rejectable
	 * @return Indicates whether the move operation is to be allowed on this set of file
	 */
	public boolean shouldWeReject(IFile[] fileArray) {
		// An empty or missing selection is rejected. Only the device type of the first file is
		// checked for the early accept.
		if (fileArray == null	|| fileArray.length == 0)
			return true;

		// Always accept deleting from drive ...
		if (fileArray[0].getDevice().getDeviceType() == 3)
			return false;

		// Always accept deleting from web location ...
		if (fileArray[0].getDevice().getDeviceType() == 2)
			return false;

		for (IFile file : fileArray) {
			// The loop body returns on its first pass, so only the first file's path decides the
			// result; the rest of the array is never checked.
			return shouldWeRejectHostPath(file.getFullPath());
			//only check the first file
		}

		return false;
	}
	
	protected boolean shouldWeRejectHostPath(String filePath) {
		FileSystemView fsv = FileSystemView.getFileSystemView();
		File file = new File(filePath);
		if(PlatformManagement.isMac()) {
			if(filePath.equals("/") || filePath.equals("")) {
				//treat as request to move a drive
				return true;
			}
			// Matches a volume root such as /Volumes/Disk or /Volumes/Disk/, but not a path below
			// it such as /Volumes/Disk/a.
			if(filePath.matches("/Volumes/[^/]*/?$")) {
				//treat as request to move a drive
				return true;
			}
		} else {
			if (fsv.isComputerNode(file)	|| fsv.isDrive(file)
					|| fsv.isRoot(file)	|| fsv.isFileSystemRoot(file)
					|| fsv.isFloppyDrive(file)) {
				return true;
			}
			// The Java literal becomes the regex \\\\[^\\]*\\$, so a path like \\server\ (two
			// backslashes, one name, a trailing backslash) counts as a drive, while
			// \\server\share\ does not.
			if(filePath.matches("\\\\\\\\[^\\\\]*\\\\$")) {
				//regex means we match 2 backslashes, something which is not a backslash, then an ending backslash
				//treat as request to move a drive
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Should we treat the operation as a Move instead of copy.
	 * 
	 * @param fileArray Set of files to check
	 * @param targetFile The target file
	 * 
	 * @return Indicates whether the operation is to be treated as Move
	 */
	public boolean shouldWeTreatAsMove(IFile[] fileArray, IFile targetFile) {
		// A move needs both a source and a target. With either missing the operation is never
		// treated as a move, so moveFiles logs it and does nothing.
		if (fileArray == null || targetFile == null ||
				fileArray.length == 0)
			return false;

		// Never treat a web location source as a move ...
		if (fileArray[0].getDevice().getDeviceType() == 2)
			return false;

		// If same device, treat it as a file move 
		for (IFile file : fileArray) {
			// A single file on another file system makes the whole batch a copy rather than a
			// move.
			if (!areSrcDestOnSameFileSystem(file,targetFile))
				return false;
		}
		return true;
	}
	
	protected boolean areSrcDestOnSameFileSystem(IFile file, IFile targetFile) {
		if(null == file || null == targetFile)
			return false;
		
		// Only a device type of 3, or a type of 1 with matching host paths, can count as the same
		// file system. Other device types, or two different devices, always return false.
		if(file.getDevice().equals(targetFile.getDevice())) {
			// Only moves within the same device are supported.
			if (file.getDevice().getDeviceType() == 3) {
				return true;
			}
			else if(file.getDevice().getDeviceType() == 1) {
				
				return areHostPathsOnSameFileSystem(file.getFullPath(), targetFile.getFullPath());
			}
		} 
		return false;
	}
	
	protected boolean areHostPathsOnSameFileSystem(String sourcePath, String destPath) {
		final String slash = File.separator;
		final String VOLUMES_PATH = "/Volumes/";
		if(PlatformManagement.isMac()) {
			if(sourcePath.indexOf(VOLUMES_PATH) == 0 && destPath.indexOf(VOLUMES_PATH) == 0) {
				// see if they are on the same volume
				int slashIndex = sourcePath.indexOf(slash, VOLUMES_PATH.length());
				 // if there's no second slash, then it's a path like /Volumes/DriveName
				if(slashIndex < 0) slashIndex = sourcePath.length();
				int destSlashIndex = destPath.indexOf(slash, VOLUMES_PATH.length());
				if(destSlashIndex < 0) destSlashIndex = destPath.length();
				// Compares the volume names, e.g. "/Volumes/A/x" and "/Volumes/A" both give "A"
				// and count as the same file system, while "/Volumes/B/y" gives "B" and does not.
				if(sourcePath.substring(VOLUMES_PATH.length(),slashIndex).equals(
					destPath.substring(VOLUMES_PATH.length(), destSlashIndex))) {
					return true;
				}
				return false;
			} 
			// Two paths outside /Volumes are both taken to be on the boot volume, as long as both
			// are absolute.
			if(sourcePath.indexOf(VOLUMES_PATH) != 0 && destPath.indexOf(VOLUMES_PATH) != 0) {
				//both on either root drive or home drive 
				if(sourcePath.startsWith(slash) && destPath.startsWith(slash)) {
					return true;
				}
			}
			return false;
		} else {
			// not on Mac: check whether both paths share the same drive letter or UNC share
			int sourceSlash = sourcePath.indexOf(slash);
			// An index above 0 means there is a prefix before the first separator, e.g. "C:" in
			// "C:\x". The destination must start with that same prefix plus a separator.
			if(sourceSlash > 0) {
				// look for something like c:\\ which is a disk
				String driveLetter = sourcePath.substring(0, sourceSlash);
				if(destPath.startsWith(driveLetter + slash)) {
					return true;
				}
			} else if (sourcePath.startsWith("\\\\")) {
				// look for something like \\server and see if the destination is on the same share
				int nextSlash = sourcePath.indexOf(slash,2);
				if(nextSlash > 0 ) {
					String uncShare = sourcePath.substring(0,nextSlash);
					if(destPath.startsWith(uncShare + slash)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Move One or more files to the target directory.
	 * 
	 * @param fileArray The files to be moved.
	 * @param targetFile The target of the move operation.
	 * @param progressObserver Progress observer.
	 */
	public void moveFiles(IFile[] fileArray,IFile targetFile,	IProgressObserver progressObserver) {
		// These three checks must run before any copy, because a rejected call has to leave both
		// source and target untouched.
		if (fileArray == null || fileArray.length == 0) {
			// @msg severe message for log file
			LOGGER.severe("MoveFiles called with null or empty fileArray");
			return;
		}

		if (shouldWeReject(fileArray)) {
			// @msg severe message for log file
			LOGGER.severe("moveFiles was called but shouldWeReject returned true");
			return;
		}

		if (shouldWeTreatAsMove(fileArray,targetFile) == false) {
			// @msg severe message for log file
			LOGGER.severe("moveFiles was called but shouldWeTreatAsMove returned false");
			return;
		}
		
		// Do not notify user of files not being deleted if error occurs
		// during move operation.
		ProgressAdapterForCatchingErrors progressAdapter = new ProgressAdapterForCatchingErrors(
				progressObserver);
		
		// Moving is done as a copy followed by a delete. The adapter records errors and files that
		// cannot be deleted, so it must wrap the observer before the copy starts.
		copyFiles(fileArray, targetFile,  false,progressAdapter);

		// Delete the source files if there has been no errors.
		if (!progressAdapter.errorOccured() && !progressAdapter.cancelOccured())
			DeleteFiles.deleteFiles(fileArray,
					new NullProgressAdapter(),true,progressAdapter
							.getListOfNonDeletableFiles());
			
		
	}

	/**
	 * Copy/Transfer One or more files to the target directory.
	 * 
	 * @param fileArray The files to be copied or transferred to.
	 * @param targetFile The destination of the copy operation.
	 * @param convertFile Indicates whether to convert the files during file or transfer
	 * @param progressObserver Progress observers.
	 */
	public void copyFiles(IFile[] fileArray, IFile targetFile,
			boolean convertFile, IProgressObserver progressObserver) {
		CopyFiles.copyFiles(fileArray, targetFile, progressObserver,
				resourceManagement, fileConversion);
	}

	/**
	 * Convert and transfer the specified file to the destination file.
	 * 
	 * @param saveInFile The file to be saved
	 * @param saveToFile The destination of the save operation.
	 * @param progressObserver Progress observers.
	 */
	public void saveSingleFileToFile(IFile saveInFile, IFile saveToFile,
			IProgressObserver progressObserver) {
		CopyFiles.saveSingleFileToFile(saveInFile, saveToFile, progressObserver);

	}
	/**
	 * Enumerate the connected devices.
	 * 
	 * @return Array of IDevice of all the devices currently supported by this file management implementation.
	 */
	public synchronized IDevice[] enumerateConnectedDevices() {

        // Returns the NspireDevice instances kept in the INodeID -> NspireDevice map,
        // so each node keeps the same NspireDevice instead of a newly allocated one.
		Collection<NspireDevice> values = iNodeIdToDevice.values();
		List<NspireDevice> collectionList =  new ArrayList<NspireDevice>(values);
		// Sorting by the text of the node id keeps the device order stable between calls, whatever
		// order the map holds them in.
		Collections.sort(collectionList, new Comparator<NspireDevice>() {
			@Override
			public int compare(NspireDevice d1, NspireDevice d2) {
				return d1.getINodeID().toString().compareTo(d2.getINodeID().toString());
			}
		});
		return collectionList.toArray(new NspireDevice[collectionList.size()]);
	}
	
	public synchronized IDevice getIDevice(INodeID nodeID) {
		return iNodeIdToDevice.get(nodeID);
	}

	/**
	 * Screen capture is not provided by this implementation.
	 * 
	 * @param device The Device to capture
	 * @param status Status of the operation. 
	 * @return Always null.
	 */
	public BufferedImage getScreenCaptureImage (IDevice device, IStatus status) {
		return null;
	}

	/**
	 * Get the host device
	 *
	 */
	public IDevice hostAsDevice() {
		return HostDevice.getInstance();
	}


	/**
	 * Make a unique child directory.  That is make a unique directory (ie. newdir), if it exists 
	 * make another directory (ie. newdir2) until we find a directory that doesn't exist
	 * then create that directory
	 * 
	 * @param parent The parent directory the new directory will be created in.
	 * @param dirName The name of the new directory.
	 * @param status Status of the operation.
	 * 
	 * @return The new IFile or null if one could not be created, with the error set in status.
	 */
	public IFile mkUniqueChildDir(IFile parent, String dirName, IStatus status) {
		IFile retVal = null;
		try {
			retVal = parent.mkUniqueChildDir(dirName);
		}
		catch (FileManagementException e) {
			((Status)status).setError(e.getStatus().getError());
		}
	        return retVal;
	}  

	/**
	 * Rename a file.
	 * @param file The file to be rename.
	 * @param newName The new name of the file
	 * @param status Status of the operation.
	 */
	public void renameFile(IFile file, String newName, IStatus status) {
		try {
			file.rename(newName);
		}
		catch (FileManagementException e) {
			((Status)status).setError(e.getStatus().getError());
		}
	}

	/**
	 * Set the File Conversion API.  Needed to convert files between different types.   
	 * @param fileConversionAPI
	 */
	public void setFileConversionAPI(IFileConversionAPI fileConversionAPI) {
		fileConversion = fileConversionAPI;
	}
	
	/**
	 * Get the File Conversion API.  Needed to convert files between different types.   
	 * @return fileConversionAPI
	 */
	public IFileConversionAPI getFileConversionAPI() {
		return fileConversion;
	}
	
	/**
	 * Set the resource Management object
	 * @param rm The Resource Management object
	 */
	public void setResourceManagement(IResourceManagement rm) {
		resourceManagement = rm;
	}	
	
	/**
	 * Get the resource Management object
	 */
	public IResourceManagement getResourceManagement() {
		return resourceManagement;
	}	


	/**
	 * Do any shutdown of the interface
	 */
	public void shutDown() {
	    if(getCommProxy() != null)
	    {
	        getCommProxy().removeNodeConnectionListener(this);
	        getCommProxy().shutdown();
	    }
	}

	public void addConnectedDevicesChangedListener(ConnectedDevicesChangedListener listener) {
		listenerList.add(ConnectedDevicesChangedListener.class,listener);
	}
	
	public void removeConnectedDevicesChangedListener(ConnectedDevicesChangedListener listener) {
		listenerList.remove(ConnectedDevicesChangedListener.class,listener);
	}

	/**
	 * Get the directory listing
	 * @param dir file to get listing
	 * @param progressObserver What to report the progress to.
	 * 
	 * @return array of IFile for the files in the directory
	 */
	public IFile[] dirListing(IFile dir, IProgressObserver progressObserver) {
		return dir.listFiles(isNspireSupportedOnly(),progressObserver);
	}
	
	/**
	 * Get the directory listing. it have the list of file after searching the search criteria
	 * @param dir file to get listing
	 * @param progressObserver What to report the progress to.
	 * @param searchCriteria. There are two parameter file name and inner text
	 * 
	 * @return array of IFile for files that match the search criteria
	 */
	public  IFile[] dirListingPerSearchCriteria(IFile dir,IProgressObserver progressObserver,ISearchCriteria searchCriteria){
		return  dir.listFilesPerSearchCriteria(isNspireSupportedOnly(),progressObserver,searchCriteria);
	}

	/* (non-Javadoc)
	 * @see com.ti.et.fileManagement.exports.IFileManagement#enumerateWebLocations()
	 */
	public IDevice[] enumerateWebLocations() {
		// Needs the web handler to be set first.
		return webHandler.enumerateWebLocations();
	}
	
	public IFile createFromIPXFile(IPXFile iPXFile) {
		if (iPXFile instanceof PXHostFile) {
			return FileManagementFactory.hostFileFactory(iPXFile.getFullPath());
		} 
		if (iPXFile instanceof PXFile) {
			PXDevice pxDevice = (PXDevice)iPXFile.getDevice();
			// Builds a new NspireDevice instead of using the mapped one, so it does not carry the
			// registered property listeners.
			return new NspireDeviceFile(new NspireDevice(pxDevice.getINodeID()), iPXFile.getFullPath());
		} 
		LOGGER.severe("Asking to create an IFile from a unknown type of IPXFile");
		return null;
	}
	
	/**
	 * Set the WebHandler
	 * @param wh
	 */
	public void setWebHandler(IWebHandler wh){
		webHandler = wh;
	}
	
	/**
	 * Get the WebHandler
	 * @return the WebHandler
	 */
	public IWebHandler getWebHandler(){
		return webHandler;
	}

	public void setCommProxy(NavNetCommProxy cp) 
	{
	    // The listener is removed from the old proxy first, so this object is never registered on
	    // two proxies at once. The parameter must not be null, because the new proxy is
	    // dereferenced right away.
	    if(navNetCommProxy != null)
	    {
	        navNetCommProxy.removeNodeConnectionListener(this);
	    }
	    navNetCommProxy = cp;
        navNetCommProxy.addNodeConnectionListener(this);
        
        NspireDevice.setConnectivityAPI (cp);
        NspireDeviceFile.setConnectivityAPI(cp);
        // Unlike the connect and disconnect callbacks, this notification runs on the caller's
        // thread.
        fireConnectedDevicesChanged();
	}
	
    public NavNetCommProxy getCommProxy () {
        return navNetCommProxy;
    }
    
    public void addIDevicePropertyChangedListener (PropertyChangeListener listener) {
        iDevicePropertyChangedListeners.add(listener);
        for (IDevice device : enumerateConnectedDevices()) {
            device.addPropertyChangedListener(listener);
        }
    }
    
    public void removeIDevicePropertyChangedListener (PropertyChangeListener listener) {
        synchronized(iDevicePropertyChangedListeners)
        {
            iDevicePropertyChangedListeners.remove(listener);
        }
            
        // With the lifetime of the devices independent of the lifetime of the changelisteners,
        // we have to track the devices and manually remove the property changed listener ourselves.
        for (IDevice device : FileManagement.this.enumerateConnectedDevices()) {
            device.removePropertyChangedListener(listener);
        }
    }
    
    public void unsupportedNodeConnected(IUnsupportedNodeID nodeID) {
    	// unsupported devices are not displayed
	}

	public void unsupportedNodeDisconnected(IUnsupportedNodeID nodeID) {
    	// unsupported devices are not displayed
	}
	
	public DeviceInfo getDevInfo(INodeID iNodeID){
		// Uses the cached node info, and needs the comm proxy to be set already.
		return new DeviceInfo(getCommProxy().getNodeInfoCached(iNodeID));
	}
    
    public void nodeConnected(com.ti.et.education.commproxy.INodeID iNodeID)
    {
        // Record the iNodeID->NspireDevice mapping if not already present, and invoke refresh
        if (iNodeIdToDevice.containsKey(iNodeID))
        {
            LOGGER.warning("deviceConnectionEvent \"CONNECT\" provided INodeID: " + iNodeID + " and already mapped");
        }
        else
        {
            NspireDevice device = new NspireDevice(iNodeID);
            device.setDeviceInfo(getDevInfo(iNodeID));
            // Need to add all listeners to this
            synchronized (iDevicePropertyChangedListeners)
            {
                for (PropertyChangeListener listener : iDevicePropertyChangedListeners)
                {
                    device.addPropertyChangedListener (listener);
                }
            }
            iNodeIdToDevice.put (iNodeID, device);
        }
        
        // Notify listeners on the Swing event thread.
        SwingUtilities.invokeLater(new Runnable ()
        {
            public void run()
            {
                fireConnectedDevicesChanged();
            }
        });
     
    }
    
    public IDevice getDummyDevice(INodeID iNodeID)
    {
        // The device is not added to the map and gets no property listeners.
        NspireDevice device = new NspireDevice(iNodeID);
        device.setDeviceInfo(getDevInfo(iNodeID));
        return device;
    }
        
    
    public synchronized void nodeDisconnected(INodeID iNodeID)
    {
    
        // Remove the iNodeID->NspireDevice mapping, and invoke refresh
        if (iNodeIdToDevice.containsKey(iNodeID))
        {
            IDevice device = null;
            // The mapping is kept while the proxy still reports the node as connected, so a late
            // disconnect event cannot remove a device that is live.
            if ((null != navNetCommProxy) && (navNetCommProxy.isConnected (iNodeID)))
            {
                LOGGER.warning("Trying to remove a connected node");
            }
            else
            {
                device = iNodeIdToDevice.remove(iNodeID);
            }

            // Remove all listeners in this
            if (device != null)
            {
                ((NspireDevice)device).setNonResponsive();
                synchronized (iDevicePropertyChangedListeners)
                {
                    for (PropertyChangeListener listener : iDevicePropertyChangedListeners)
                    {
                        device.removePropertyChangedListener(listener);
                    }
                }
            }
        }
        else
        {
            LOGGER.severe("deviceConnectionEvent \"DISCONNECT\" provided INodeID: " + iNodeID + " and NOT already mapped");
        }

        // Notify listeners on the Swing event thread.
        SwingUtilities.invokeLater(new Runnable ()
        {
            public void run()
            {
                fireConnectedDevicesChanged();
            }
        });
    }
	
	/**
	 * Fire one time event that lets registered listeners know that the list 
	 * of connected devices has changed.
	 */
	private void fireConnectedDevicesChanged() {
		// getListeners returns a snapshot array, so listeners that remove themselves during the
		// loop do not disturb it.
		ConnectedDevicesChangedListener[] listeners = listenerList.getListeners(ConnectedDevicesChangedListener.class);
		// Call in reverse, so the listeners can call actions that might remove themselves.
	    for (int iListener = listeners.length - 1; iListener >= 0; iListener--)
			listeners[iListener].connectedDevicesChanged();
	}
	
	/**
	 * Is the file, in concept, supported.  This does not require the device to be currently connected.
	 */
	public boolean isFileSupported(IFile file) {
		boolean result = false;
		if(null != file)
			result = SupportedFileTypes.isDocumentFileTypeSupported(file.getName()); 
		
		return result;
	}
	
	public boolean isNSpireDocumentFile(IFile file) {
		boolean result = false;
		if(null != file)
			result = SupportedFileTypes.isDocumentFileType(file.getName()); 

		return result;
	}
	
	/**
	 * @return Return True if CAS Color OS File. False otherwise
	 */
	public boolean isNSpireCASColorOSFile(IFile file) {
		boolean result = false;
		if(null != file) {
			String ext = file.getExtension();
			if(null != ext) {
				result = ext.equalsIgnoreCase(".tcc");			
			}
		}
		return result;
	}
	
	/**
	 * @return Return True if Non-CAS Color OS File. False otherwise
	 */
	public boolean isNSpireNonCASColorOSFile(IFile file) {
		boolean result = false;
		if(null != file) {
			String ext = file.getExtension();
			if(null != ext) {
				result = ext.equalsIgnoreCase(".tco");			
			}
		}
		return result;
	}

	/**
	 * @return Return True if CAS CM OS File. False otherwise
	 */
	public boolean isNSpireCASCmOSFile(IFile file) {
		boolean result = false;
		if(null != file) {
			String ext = file.getExtension();
			if(null != ext) {
				result = ext.equalsIgnoreCase(".tmc");			
			}
		}
		return result;
	}

	/**
	 * @return Return True if Non-CAS CM OS File. False otherwise
	 */
	public boolean isNSpireNonCASCmOSFile(IFile file) {
		boolean result = false;
		if(null != file) {
			String ext = file.getExtension();
			if(null != ext) {
				result = ext.equalsIgnoreCase(".tmo");			
			}
		}
		return result;
	}

	/**
	 * @return Return True if Lab Cradle file. False otherwise
	 */
	public boolean isNSpireLabCradleOSFile(IFile file) {
		boolean result = false;
		if(null != file) {
			String ext = file.getExtension();
			if(null != ext) {
				result = ext.equalsIgnoreCase(".tlo");			
			}
		}
		return result;
	}

	/**
	 * @return Return True if it is one of the NSpire OS file. False otherwise
	 */
	public boolean isNSpireOSFile(IFile file) {
		boolean result = false;
		
		if( isNSpireCASColorOSFile(file) || 
		    isNSpireNonCASColorOSFile(file) || 
			isNSpireCASCmOSFile(file) || 
			isNSpireNonCASCmOSFile(file) || 
			isNSpireLabCradleOSFile(file)
		) {
			result = true;			
		}
		return result;
	}
	
	 /**
     * Is Nspire Supported files only to be shown
     * @return true if only Nspire supported files are to be shown
     */
    public boolean isNspireSupportedOnly() {
    	return PXConnectApp.getInstance().isNspireSupportedOnly();
	}

    /**
     * Allow to tell Nspire Supported files only to be shown
     * @param supportedOnly
     */
	public void setNspireSupportedOnly(boolean supportedOnly) {
		PXConnectApp.getInstance().setNspireSupportedOnly(supportedOnly);
	}

    
    
}
