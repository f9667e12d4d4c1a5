/*
 * Supplies the enter-press-to-test request for the shared PTT retry loop. It stores the settings
 * and the target PTT ID, and sendCommand() sends them, turning any exception into a recorded
 * network failure.
 */
package com.ti.et.app.managehh.utils;

import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.IPressToTestSettings;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;
import com.ti.et.education.commproxy.mhh.utils.DeviceManagerStatus;
import com.ti.et.education.commproxy.mhh.utils.OperationResult;

import java.util.logging.Level;
import java.util.logging.Logger;

public class EnterPTTCommand extends AbstractPTTGenericCommand {
	private static final Logger LOG = Logger.getLogger(EnterPTTCommand.class.getName());
	private final IPressToTestSettings pttSettings;
	
	public EnterPTTCommand(DeviceManagerStatus dmStatus,
			INodeID nodeID, ICommProxy comm, IPressToTestSettings pttSettings, int pttID, int timeout, int rebootWaitTime) {
		super(dmStatus, nodeID, comm, timeout);
		this.pttSettings = pttSettings;
		// Target ID; the loop finishes only when the node later reports this same PTT ID.
		this.pttID = pttID;
		this.rebootWaitTime = rebootWaitTime;
		changeNodesToWorkingList(dmStatus, nodeID);
	}

	@Override
	public int sendCommand() {
		int code = 0;
		try {
			// If this throws, code stays 0 and is still returned, so run() passes 0 to checkCode
			// instead of reaching its own catch.
			code = comm.sendEnterPTTCommand(this.nodeID, pttSettings, pttID);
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
			LOG.log(Level.INFO,"Manage Handhelds: sendEnterPTTCommand failed with commproxy call in sendCommand() " + e);
			// The generic catch does not touch isNodeAvailable.
			operationResult = OperationResult.NETWORK_ERROR;
			failure();
		}
		return code;
	}
}
