/*
 * Sends a clear-handheld request to one node and repeats it until the node returns code 1 or 2 or
 * the command is told to stop. The constructor puts the node on the working list, and checkCode()
 * sorts each returned code into success, not-supported or a supported error.
 */
package com.ti.et.app.managehh.utils;

import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;
import com.ti.et.education.commproxy.mhh.utils.AbstractGenericCommand;
import com.ti.et.education.commproxy.mhh.utils.DeviceManagerStatus;
import com.ti.et.education.commproxy.mhh.utils.OperationResult;
import com.ti.et.fileManagement.exports.IDevice;
import com.ti.et.fileManagement.factory.FileManagementFactory;
import com.ti.et.fileManagement.implementation.FileManagement;
import com.ti.et.phoenix.app.controller.version.DeviceOSUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Clears the scratchpad for the nodeID in the constructor.
 * 
 */
public class ClrScratchpadCommand extends AbstractGenericCommand {
	private static final Logger LOG = Logger.getLogger(ClrScratchpadCommand.class.getName());

	public ClrScratchpadCommand(DeviceManagerStatus dmStatus, INodeID node, ICommProxy comm, int timeOut) {
		super(dmStatus, node, comm, timeOut);
		changeNodesToWorkingList(dmStatus,node);
	}

	public void run() {
		// Starting at 0 makes isCodeNotSuccessful true, so at least one request is sent unless a
		// stop is already pending.
		int code = 0;
		while (!this.shouldStop() && isCodeNotSuccessful(code) && !stopRequesting) {
			try {
				operationResult = OperationResult.SENDING_REQUEST;
				code = comm.sendClearHandheldCommand(nodeID);
				isNodeAvailable = true;
				checkCode(code);	
			}
			catch(NodeCommException e) {
				LOG.log(Level.WARNING,"Run sendClearHandheldCommand NodeCommException: "+e.getMessage());
				operationResult = OperationResult.NETWORK_ERROR;
				isNodeAvailable = true;
				failure();
			}
			catch(NodeNotResponsiveException e) {
				LOG.log(Level.WARNING,"Run sendClearHandheldCommand NodeNotResponsiveException: "+e.getMessage());
				operationResult = OperationResult.NETWORK_ERROR;
				isNodeAvailable = true;
				failure();
			}
			catch(Exception e) {
				// Unlike the two node-specific catches, this one leaves isNodeAvailable unchanged.
				LOG.log(Level.WARNING,"Run sendClearHandheldCommand Exception: failed with  commproxy call");
				operationResult = OperationResult.NETWORK_ERROR;
				failure();
			}
		}
	}

	public void checkCode(int code){
		if (isCodeSuccessful(code)) {
			LOG.log(Level.INFO,"Scratchpad for node " + nodeID + " was cleaned succesfully");
			success();
		} 
		else if (isCodeNotSupported(code)) {
			boolean compatible = true;
			// Compatibility defaults to true when the file-management lookup or the OS check
			// throws, and that value decides how notSupportedError reports.
			try {
				IDevice device = ((FileManagement) FileManagementFactory.getFileManagement()).getIDevice(nodeID);
				compatible = DeviceOSUtils.getInstance().isInstalledDeviceOSCompatible(device);
			}catch(Exception e) {
				LOG.log(Level.INFO,"FileManagementFactory is not initialized");
			}
			notSupportedError(compatible);
		}
		else {
			supportedError(code);
		}
	}

	/**
	 * Only codes 1 and 2 end the retry loop: 1 gives false, while 0 or 3 give true. This is
	 * checked separately from isCodeSuccessful().
	 */
	private boolean isCodeNotSuccessful(int code) {
		boolean result = false;
		if( (code != 1) &&(code!=2)) {
			result = true;
		}
		return result;
	}
}
