// Stand-in for the handheld link library (commproxy): told when a network interface (a comm
// proxy) is ready, or failed to start.
package com.ti.et.education.commproxy;

public interface NspireNetworkInterfaceAvailabilityListener {

	void nspireNetworkInterfaceAvailable(ICommProxy commProxy);

	void nspireNetworkInterfaceInitException(String interfaceName, Throwable e);
}
