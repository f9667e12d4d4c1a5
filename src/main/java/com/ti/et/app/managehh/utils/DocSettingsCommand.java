/*
 * Pushes one document-settings object to a node and retries until the node answers with code 1 or
 * 2 or a stop is requested. The constructor adds the node to the working list. run() sends the
 * same settings on every attempt, records network errors as failures, and hands each returned code
 * to checkCode().
 */
package com.ti.et.app.managehh.utils;

import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.ISettings;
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

public class DocSettingsCommand extends AbstractGenericCommand {
	private static final Logger LOG = Logger.getLogger(DocSettingsCommand.class.getName());
	/**
	 * Sent unchanged on every retry.
	 */
	private final ISettings settings;

	public DocSettingsCommand(DeviceManagerStatus dmStatus,  INodeID nodeID, ICommProxy comm, ISettings settings, int timeOut) {
		super(dmStatus, nodeID, comm, timeOut);
		this.settings = settings;
		changeNodesToWorkingList(dmStatus,nodeID);
	}

	public void run() {
		// The initial 0 is outside the exit set {1, 2}, so the loop body runs at least once.
		int code = 0;
		while(!this.shouldStop() && isCodeNotSuccessful(code) && !stopRequesting){
			try {
				operationResult = OperationResult.SENDING_REQUEST;
				code = comm.sendSettingsCommand(nodeID, settings);
				// Set before the code is classified; checkCode itself only reports success or the
				// kind of error.
				isNodeAvailable = true;
				checkCode(code);				
			}
			catch(NodeCommException e) {
				LOG.log(Level.WARNING,"Run sendSettingsCommand NodeCommException : "+e.getMessage());
				operationResult = OperationResult.NETWORK_ERROR;
				isNodeAvailable = true;
				failure();
			}
			catch(NodeNotResponsiveException e) {
				LOG.log(Level.WARNING,"Run sendSettingsCommand NodeNotResponsiveException: "+e.getMessage());
				operationResult = OperationResult.NETWORK_ERROR;
				isNodeAvailable = true;
				failure();
			}
			catch(Exception e) {
				LOG.log(Level.WARNING,"Run sendSettingsCommand Exception: failed with commproxy call");
				operationResult = OperationResult.NETWORK_ERROR;
				failure();
			}
		}
	}

	public void checkCode(int code) {
		if (isCodeSuccessful(code)) {
			LOG.log(Level.INFO,"DocSettings for node " + nodeID + " were configured succefully");
			success();
		} 
		else if (isCodeNotSupported(code)){
			boolean compatible = true;
			// If FileManagement is not available or the OS check throws, compatible remains true.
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
	 * True for every code except 1 and 2. For example, 2 returns false and stops run(), while 0
	 * returns true.
	 */
	private boolean isCodeNotSuccessful(int code) {
		boolean result = false;
		if( (code != 1) &&(code!=2)) {
			result = true;
		}
		return result;
	}
}
