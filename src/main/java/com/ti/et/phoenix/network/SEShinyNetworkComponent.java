/*
 * Reads the Shiny comm-proxy settings from network preferences, logs all of them, then builds and
 * starts the client that serves as this component's comm proxy. A typed getter hands that client
 * back by casting the stored proxy.
 */
package com.ti.et.phoenix.network;

import com.ti.education.nav.shinycommproxy.ShinyCommproxyClient;
import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.network.support.NetworkPrefs;

import java.util.logging.Logger;

/**
 * Network Component implementation for the shiny-comm-proxy within SE
 *
 */
public class SEShinyNetworkComponent extends AbstractNetworkComponent {
	private static final Logger LOGGER = Logger.getLogger(SEShinyNetworkComponent.class.getName());
	
	@Override
	public String getName() {
		return "SE Shiny Client";
	}

	@Override
	public ICommProxy initialize() throws Exception {
		
		final NetworkPrefs prefs = getNetworkPrefs();
		final String appTitle = ProductConfig.getAppTitle();
		// Each preference falls back to the default given here when it is unset, so with no
		// settings the client searches interfaces every 2500 ms and uses a 60000 ms connection
		// timeout.
		final boolean isLocalHost = prefs.getBoolean("shinycommproxy.uselocalhost", false);
		final String listeningService = prefs.getString("shinycommproxy.service.name", "ti-navigator");
		final int findNetworkInterfacesTimeIntervalMs = prefs.getInt("shinycommproxy.findinterfaces.timeintervalms", 2500, false);
		final int connectionTimeoutMs = prefs.getInt("shinycommproxy.connection.timeoutms", 60000, false);
		final boolean setIdentifyHost = prefs.getBoolean("shinycommproxy.client.identifyhost", false);
		final boolean useIp = prefs.getBoolean("shinycommproxy.client.useip", false);
		final boolean isProcessUnauthenticatedEvents = prefs.getBoolean("shinycommproxy.client.processunauthenticatedevents",
				false);
		
		LOGGER.info("Loading " + getName() + " for " + appTitle
				+ " with the following settings " + getLineBreak()
				+ "Listening service = " + listeningService + getLineBreak()
				+ "Using local Host = " + isLocalHost + getLineBreak()
				+ "Finding Network Interfaces Time Interval (ms) = " + findNetworkInterfacesTimeIntervalMs + getLineBreak()
				+ "Connection time out (ms) = " + connectionTimeoutMs + getLineBreak()
				+ "Identify Host = " + setIdentifyHost + getLineBreak()
				+ "Use IP Addr = " + useIp + getLineBreak() 
				+ "RequestUnauthenticatedEvents = " + isProcessUnauthenticatedEvents);
		
		// Arguments are positional and three trailing booleans share a type, so their order must
		// follow the ShinyCommproxyClient constructor exactly.
		ShinyCommproxyClient shinyCommProxyClient = new ShinyCommproxyClient(appTitle, listeningService, isLocalHost, 
				findNetworkInterfacesTimeIntervalMs, connectionTimeoutMs, setIdentifyHost, useIp, isProcessUnauthenticatedEvents);
		// The client is started before it is returned, so the caller gets a running proxy; an
		// exception from start leaves initialize through its throws clause.
		shinyCommProxyClient.start();
		
		return shinyCommProxyClient;
	}

	/**
	 * A stored proxy of any other type makes this cast throw ClassCastException.
	 */
	public ShinyCommproxyClient getShinyCommproxyClient() {
		return (ShinyCommproxyClient) getICommproxy();
	}

}
