// Stand-in for the handheld link library (commproxy, Manage Handhelds helpers): the bookkeeping
// of one Manage Handhelds send: which handhelds are being worked on, which succeeded, which do
// not support the command (and whether their OS is compatible) and which failed with which code.
package com.ti.et.education.commproxy.mhh.utils;

import com.ti.et.education.commproxy.INodeID;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceManagerStatus {

	private final List<INodeID> working = new ArrayList<INodeID>();
	private final List<INodeID> succeeded = new ArrayList<INodeID>();
	private final Map<INodeID, Boolean> notSupported = new LinkedHashMap<INodeID, Boolean>();
	private final Map<INodeID, Integer> errors = new LinkedHashMap<INodeID, Integer>();
	private volatile boolean stopRequested;

	private void clear(INodeID node) {
		working.remove(node);
		succeeded.remove(node);
		notSupported.remove(node);
		errors.remove(node);
	}

	public synchronized void addToWorkingList(INodeID node) {
		clear(node);
		working.add(node);
	}

	public synchronized void addToSuccessList(INodeID node) {
		clear(node);
		succeeded.add(node);
	}

	/**
	 * @param compatible whether the handheld's OS is compatible with this software
	 */
	public synchronized void addToNotSupportedList(INodeID node, boolean compatible) {
		clear(node);
		notSupported.put(node, compatible);
	}

	public synchronized void addToErrorList(INodeID node, int code) {
		clear(node);
		errors.put(node, code);
	}

	public synchronized List<INodeID> getWorkingList() {
		return new ArrayList<INodeID>(working);
	}

	public synchronized List<INodeID> getSuccessList() {
		return new ArrayList<INodeID>(succeeded);
	}

	public synchronized Map<INodeID, Boolean> getNotSupportedList() {
		return new LinkedHashMap<INodeID, Boolean>(notSupported);
	}

	public synchronized Map<INodeID, Integer> getErrorList() {
		return new LinkedHashMap<INodeID, Integer>(errors);
	}

	public synchronized boolean isFinished() {
		return working.isEmpty();
	}

	/**
	 * Asks every command of this send to stop.
	 */
	public void requestStop() {
		stopRequested = true;
	}

	public boolean isStopRequested() {
		return stopRequested;
	}
}
