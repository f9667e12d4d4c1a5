package com.ti.et.phoenix.network;

import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.navnetcommproxy.NavNetCommProxy;

/**
 * Network component of the handheld link (handhelds in cradles, on the hub or on USB).
 */
public abstract class AbstractNavnetNetworkComponent extends AbstractNetworkComponent {

	@Override
	public ICommProxy initialize() throws Exception {
		// The handheld link is one shared instance, not one built per component.
		return NavNetCommProxy.getInstance();
	}

	@Override
	public void shutdown() {
		ICommProxy commProxy = getICommproxy();
		// Null when start never ran or failed; there is nothing to stop then.
		if (commProxy != null) {
			((NavNetCommProxy) commProxy).shutdown();
		}
	}
}
