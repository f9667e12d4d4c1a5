package com.ti.et.phoenix.network;

import java.util.List;

/**
 * Network of the laptop classroom: the handheld link (Navnet) and the class server.
 */
public class NNCNetwork extends Network {

	/**
	 * No initializer on purpose. The field is set from the Network constructor, before this
	 * class's field initializers run, and an initializer would overwrite it.
	 */
	private NNCShinyNetworkComponent nncShinyNetworkComponent;

	@Override
	protected void createNetworkComponents(List<INetworkComponent> netwComps) {
		// The handheld link is added first, so it starts before the class server.
		netwComps.add(new TENavnetNetworkComponent());
		// Kept in a field so getNNCShinyNetworkComponent returns the instance that was added.
		nncShinyNetworkComponent = new NNCShinyNetworkComponent();
		netwComps.add(nncShinyNetworkComponent);
	}

	public NNCShinyNetworkComponent getNNCShinyNetworkComponent() {
		return nncShinyNetworkComponent;
	}

	@Override
	protected String getPrefixName() {
		return "NNC";
	}
}
