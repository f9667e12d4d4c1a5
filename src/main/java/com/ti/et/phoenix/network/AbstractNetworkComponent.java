package com.ti.et.phoenix.network;

import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.phoenix.network.support.NetworkPrefs;

/**
 * Base of the network components: keeps the started link and gives access to the network
 * preferences.
 */
public abstract class AbstractNetworkComponent implements INetworkComponent {

	/**
	 * volatile, so a link set by start is seen by readers on other threads.
	 */
	private volatile ICommProxy commProxy;

	public void start() throws Exception {
		// If initialize throws, the link stays as it was, which is null the first time.
		commProxy = initialize();
	}

	public ICommProxy getICommproxy() {
		return commProxy;
	}

	/**
	 * Nothing to stop by default.
	 */
	public void shutdown() {
	}

	protected NetworkPrefs getNetworkPrefs() {
		return NetworkPrefs.getInstance();
	}

	protected String getLineBreak() {
		return System.lineSeparator();
	}
}
