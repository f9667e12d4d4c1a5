package com.ti.et.phoenix.network;

import com.ti.education.nav.shinycommproxy.ShinyCommproxyServer;
import com.ti.et.education.commproxy.ICommProxy;

import java.util.logging.Logger;

/**
 * Network component of the laptop classroom: the class server the students' computers connect to.
 * It has no node link of its own, so it gives none.
 */
public class NNCShinyNetworkComponent extends AbstractNetworkComponent {

	private static final Logger LOGGER = Logger.getLogger(NNCShinyNetworkComponent.class.getName());

	private volatile ShinyCommproxyServer shinyCommproxyServer;

	@Override
	public String getName() {
		return "CE Shiny Server";
	}

	@Override
	public ICommProxy initialize() throws Exception {
		// The port defaults to 5000. A negative or non-numeric setting also gives 5000.
		final int port = getNetworkPrefs().getInt("shinycommproxy.server.port", 5000, false);
		LOGGER.info("Loading " + getName() + " with the following settings " + getLineBreak()
				+ "Port = " + port);
		shinyCommproxyServer = new ShinyCommproxyServer(port);
		// No node link: for a null return, Network adds no link and reports no availability.
		return null;
	}

	/**
	 * @return the class server, or null before the component was started
	 */
	public ShinyCommproxyServer getShinyCommproxyServer() {
		return shinyCommproxyServer;
	}
}
