// Stand-in for the classroom network manager: keeps the help page its dialogs point to.
package com.ti.et.nm.integration.controller;

public class NetworkManagerAdapter {

	private static volatile String helpURL;

	private NetworkManagerAdapter() {
	}

	public static void setHelpURL(String url) {
		helpURL = url;
	}

	public static String getHelpURL() {
		return helpURL;
	}
}
