// Stand-in for the handheld link library (commproxy, Manage Handhelds helpers): where a command
// to one handheld stands.
package com.ti.et.education.commproxy.mhh.utils;

public enum OperationResult {
	SENDING_REQUEST,
	VERIFYING_RESULT,
	WAITING_FOR_REBOOT,
	NETWORK_ERROR,
	SUCCESS,
	NOT_SUPPORTED,
	ERROR
}
