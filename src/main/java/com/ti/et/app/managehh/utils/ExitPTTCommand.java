/*
 * Supplies the leave-press-to-test request for the shared PTT retry loop. Success is confirmed
 * when the node reports PTT ID 0.
 */
package com.ti.et.app.managehh.utils;

import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;
import com.ti.et.education.commproxy.mhh.utils.DeviceManagerStatus;
import com.ti.et.education.commproxy.mhh.utils.OperationResult;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ExitPTTCommand extends AbstractPTTGenericCommand {
	private static final Logger LOG = Logger.getLogger(ExitPTTCommand.class.getName());
	
	public ExitPTTCommand(DeviceManagerStatus dmStatus,
			INodeID nodeID, ICommProxy comm, int timeout, int rebootWaitTime) {
		super(dmStatus, nodeID, comm, timeout);
		// The base class reads a PTT ID of zero as a node outside press-to-test. With 0, the
		// first-success reboot wait happens only if the node was in PTT when run() started.
		this.pttID = 0;
		this.rebootWaitTime = rebootWaitTime;
		changeNodesToWorkingList(dmStatus, nodeID);
	}
	
	@Override
	public int sendCommand() {
		int code = 0;
		try {
			// Any exception is logged and recorded as a failure here and 0 is returned, so run()
			// still classifies a code.
			code = comm.sendLeavePTTCommand(this.nodeID);
		}
		catch(NodeCommException e)
		{
			LOG.log(Level.INFO,"NodeCommException posible reseting calculator. NODE "+this.nodeID);
			operationResult = OperationResult.NETWORK_ERROR;
			isNodeAvailable = true;
			failure();
		}
		catch(NodeNotResponsiveException e) {
			LOG.log(Level.INFO, "NodeNotResponsiveException " + e);						
			operationResult = OperationResult.NETWORK_ERROR;
			isNodeAvailable = true;
			failure();
		}
		catch(Exception e) {
			LOG.log(Level.INFO,"Manage Handhelds: sendEnterPTTCommand failed with commproxy call" + e);
			operationResult = OperationResult.NETWORK_ERROR;
			failure();
		}
		return code;
	}
}
