// Stand-in for the Class workspace (com.ti.et.classws.utils): a class can start when the handheld
// link (the -Dapp.handhelds folder) is there or a network interface other than loopback is up.
package com.ti.et.classws.utils;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ti.et.navnetcommproxy.NavNetCommProxy;

public final class ClassUtilities implements IClassUtilities {

	private static final Logger LOGGER = Logger.getLogger(ClassUtilities.class.getName());

	private static final ClassUtilities INSTANCE = new ClassUtilities();

	private ClassUtilities() {
	}

	public static IClassUtilities getInstance() {
		return INSTANCE;
	}

	@Override
	public boolean isNetworkAvailable() {
		File handhelds = NavNetCommProxy.getHandheldsRoot();
		if (handhelds != null && handhelds.isDirectory()) {
			return true;
		}
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (ni.isUp() && !ni.isLoopback()) {
					return true;
				}
			}
		} catch (SocketException e) {
			LOGGER.log(Level.WARNING, "Could not list the network interfaces", e);
		}
		return false;
	}

	@Override
	public String getNoNetworkAvailableResorceKey() {
		return "dialog.class.noNetworkAvailable";
	}
}
