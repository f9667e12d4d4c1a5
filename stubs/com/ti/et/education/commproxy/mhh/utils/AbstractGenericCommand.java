// Stand-in for the handheld link library (commproxy, Manage Handhelds helpers): one command sent
// to one handheld on its own thread, retried until it succeeds, the send is stopped or the
// timeout (milliseconds, 0 = none) passes; the outcome goes into the DeviceManagerStatus.
package com.ti.et.education.commproxy.mhh.utils;

import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.NodeInfo;

import java.util.logging.Logger;

public abstract class AbstractGenericCommand implements Runnable {
	private static final Logger LOGGER = Logger.getLogger(AbstractGenericCommand.class.getName());
	/** Pause between two tries after a failure, in milliseconds. */
	private static final int RETRY_WAIT = 500;

	protected final DeviceManagerStatus dmStatus;
	protected final INodeID nodeID;
	protected final ICommProxy comm;
	protected final int timeout;
	private final long startTime;
	protected volatile OperationResult operationResult = OperationResult.SENDING_REQUEST;
	protected volatile boolean stopRequesting;
	protected volatile boolean isNodeAvailable;

	public AbstractGenericCommand(DeviceManagerStatus dmStatus, INodeID nodeID, ICommProxy comm, int timeout) {
		this.dmStatus = dmStatus;
		this.nodeID = nodeID;
		this.comm = comm;
		this.timeout = timeout;
		this.startTime = System.currentTimeMillis();
	}

	protected void changeNodesToWorkingList(DeviceManagerStatus status, INodeID node) {
		status.addToWorkingList(node);
	}

	/**
	 * @return true when the send was stopped or the timeout passed; a handheld still working is
	 *         then recorded as failed
	 */
	protected boolean shouldStop() {
		boolean stop = dmStatus.isStopRequested()
				|| (timeout > 0 && System.currentTimeMillis() - startTime > timeout);
		if (stop && dmStatus.getWorkingList().contains(nodeID)) {
			LOGGER.info("Command for " + nodeID + " stopped while " + operationResult);
			dmStatus.addToErrorList(nodeID, 0);
		}
		return stop;
	}

	protected void success() {
		operationResult = OperationResult.SUCCESS;
		stopRequesting = true;
		dmStatus.addToSuccessList(nodeID);
	}

	/**
	 * A try failed; the command waits a little and tries again.
	 */
	protected void failure() {
		LOGGER.info("Command for " + nodeID + " failed while " + operationResult);
		sleepThread(RETRY_WAIT);
	}

	protected void notSupportedError(boolean compatible) {
		operationResult = OperationResult.NOT_SUPPORTED;
		stopRequesting = true;
		dmStatus.addToNotSupportedList(nodeID, compatible);
	}

	protected void supportedError(int code) {
		operationResult = OperationResult.ERROR;
		stopRequesting = true;
		dmStatus.addToErrorList(nodeID, code);
	}

	protected void sleepThread(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			stopRequesting = true;
		}
	}

	protected boolean isCodeSuccessful(int code) {
		return code == 1 || code == 2;
	}

	protected boolean isCodeNotSupported(int code) {
		return code == NodeInfo.CODE_NOT_SUPPORTED;
	}

	protected boolean isCodeSupported(int code) {
		return code == NodeInfo.CODE_WRITE_FAILED;
	}

	public INodeID getNodeID() {
		return nodeID;
	}

	public OperationResult getOperationResult() {
		return operationResult;
	}

	public boolean isNodeAvailable() {
		return isNodeAvailable;
	}

	/**
	 * Stops this command after its current try.
	 */
	public void stopRequesting() {
		stopRequesting = true;
	}
}
