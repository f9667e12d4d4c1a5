/*
 * Supplies the SE network with a Navnet component and a Shiny component, keeping the Shiny one in
 * a field so callers can reach it.
 */
package com.ti.et.phoenix.network;

import java.util.List;

public class SENetwork extends Network {
	
	private SEShinyNetworkComponent  seShinyNetworkComponent;

	@Override
	protected void createNetworkComponents(List<INetworkComponent> netwComps) {
		netwComps.add(new SENavnetNetworkComponent());
		seShinyNetworkComponent = new SEShinyNetworkComponent();
		netwComps.add(seShinyNetworkComponent);
	}
	
	/**
	 * Returns null until createNetworkComponents has run.
	 */
	public SEShinyNetworkComponent getSEShinyNetworkComponent (){
		return seShinyNetworkComponent;
	}

	@Override
	protected String getPrefixName() {
		return "SE";
	}
}
