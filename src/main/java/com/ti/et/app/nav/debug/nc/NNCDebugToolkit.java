/*
 * Debug toolbar for the NNC network that adds the admin-tool toggle and gives it a lazily fetched,
 * cached commproxy server.
 */
package com.ti.et.app.nav.debug.nc;

import com.ti.education.nav.shinycommproxy.ShinyCommproxyServer;
import com.ti.et.app.nav.debug.NavDebugToolkit;
import com.ti.et.phoenix.network.NNCNetwork;
import com.ti.et.phoenix.network.Network;

import javax.swing.JToolBar;

/**
 * A class to provide some useful actions in the ToolBar
 * 
 * @see NavDebugToolkit for Generic actions
 */
public  class NNCDebugToolkit extends NavDebugToolkit {

	private static final long serialVersionUID = 1L;
	private static ShinyCommproxyServer shinyCommproxyServer;
	
	/**
	 * The server is looked up on the first call and kept in a static field. Synchronized so that
	 * concurrent first calls do one lookup. The cast needs Network's instance to be an NNCNetwork.
	 */
	static synchronized ShinyCommproxyServer getShinyCommproxyServer() {
		if (null == shinyCommproxyServer)
			shinyCommproxyServer = ((NNCNetwork)Network.getInstance()).getNNCShinyNetworkComponent().getShinyCommproxyServer();
		
		return shinyCommproxyServer;
	}
	
	@Override
	protected void addSpecificActions2ToolBar4Navs(final JToolBar toolBar)
	{
		toolBar.add(new EnableNNCAdmintTool());
	}
}
