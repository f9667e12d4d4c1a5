/*
 * Drives a press-to-test enter or exit request until the node confirms it. run() reads the node's
 * PTT ID once, then loops, sending the subclass request and classifying each return code in
 * checkCode(). When a reboot is expected, the first success code only waits rebootWaitTime and the
 * request is sent again. Later successes read the node's PTT ID back and finish only if it equals
 * pttID. Subclasses set pttID and rebootWaitTime in their constructors.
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

public abstract class AbstractPTTGenericCommand  extends AbstractGenericCommand {
	private static final Logger LOG = Logger.getLogger(AbstractPTTGenericCommand.class.getName());
	protected int rebootWaitTime;
	protected int pttID;
	/**
	 * True if the node reported a nonzero PTT ID when run() began; it stays true if that query
	 * throws.
	 */
	private boolean isHhInPtt = true;
	/**
	 * Makes the reboot wait after a success code happen at most once per command.
	 */
	private boolean isFirstLoopSuccess = true;

	public AbstractPTTGenericCommand(DeviceManagerStatus dmStatus,
			INodeID nodeID, ICommProxy comm, int timeout) {
		super(dmStatus, nodeID, comm, timeout);
	}

	public void run() {
		boolean finished = false;
		try {
			isHhInPtt = comm.getNodeInfo(nodeID).getPTTID() != 0;
		}
		catch (NodeCommException e) {
			LOG.log(Level.INFO,"NodeCommException getting node info with node " + nodeID);
		}
		catch(NodeNotResponsiveException e) {
			LOG.log(Level.INFO, "NodeNotResponsive Exception getting node info with node "+ nodeID);
		}
		catch(Exception e) {
			LOG.log(Level.INFO,"Unknown Exception getting node info with node " + nodeID);
		}
		while (!shouldStop() && !stopRequesting && !finished) {
			try {
				operationResult = OperationResult.SENDING_REQUEST;
				// finished turns true only through sentSuccessfuly(); every other outcome sends
				// the request again until a stop condition holds.
				finished = checkCode(sendCommand());
			} catch (Exception e) {
				LOG.log(Level.INFO,"Manage Handhelds: sendEnterPTTCommand failed with commproxy call in run() " + e);
				failure();
			}
		}
	}
	
	public abstract int sendCommand();

	protected boolean checkCode(int code) {
		boolean result = false;
		try {			
			if (isCodeSuccessful(code)) {
				// Example: entering with pttID 5 sleeps on the first success, sends again, then
				// checks that the node reports 5. Exiting (pttID 0) from a node that was not in
				// PTT skips the wait and verifies at once.
				if(isFirstLoopSuccess && (isHhInPtt || pttID!=0)) {
					isFirstLoopSuccess = false;
					sleepThread(rebootWaitTime);
					isNodeAvailable = true;
				}
				else { 
					result = sentSuccessfuly(comm.getNodeInfo(nodeID).getPTTID());
				}
			}
			else if (isCodeNotSupported(code)) {
				boolean compatible = true;
				try {
					IDevice device = ((FileManagement) FileManagementFactory.getFileManagement()).getIDevice(nodeID);
					compatible = DeviceOSUtils.getInstance().isInstalledDeviceOSCompatible(device);
				}catch(Exception e) {
					LOG.log(Level.INFO,"FileManagementFactory is not initialized");
				}
				notSupportedError(compatible);
			}
			else if (isCodeSupported(code)) {
				supportedError(code);
			}
			else {
				LOG.log(Level.INFO, "Command return code not available : "  + code + " : NodeID:  " + this.nodeID);
				// An unrecognised code returns false, so run() sends again.
				isNodeAvailable = false;
			}
		}
		catch(NodeCommException e) {
			LOG.log(Level.INFO,"NodeCommException error getting node info with node " + nodeID);
			isNodeAvailable = true;
			failure();
		}
		catch(NodeNotResponsiveException e) {
			LOG.log(Level.INFO, "NodeNotResponsive Exception error getting node info with node "+ nodeID);
			isNodeAvailable = true;
			failure();
		}
		return result;
	}

	protected boolean sentSuccessfuly(int nodePTTID) {
		boolean result = false;
		operationResult = OperationResult.VERIFYING_RESULT;
		// A mismatch means the node is not yet in the requested mode, so this waits and lets run()
		// send again.
		if(pttID == nodePTTID) {
			result = true;
			success();
		}
		else {
			operationResult = OperationResult.WAITING_FOR_REBOOT;
			LOG.log(Level.INFO,"Waiting for reboot: "+nodeID);
			sleepThread(rebootWaitTime);
		}
		return result;
	}
	
}
