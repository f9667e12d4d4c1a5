// Stand-in for the Class workspace (com.ti.et.classws.utils): checks made before a class starts.
package com.ti.et.classws.utils;

public interface IClassUtilities {

	/** True when the students can reach the class (a handheld link or a network is up). */
	boolean isNetworkAvailable();

	/** The base key (".title", ".text") of the message shown when no network is available. */
	String getNoNetworkAvailableResorceKey();
}
